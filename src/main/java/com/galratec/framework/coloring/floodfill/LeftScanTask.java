/*
 * Scans upward toward row 0. On each row it finds the matching span from the previous span's left
 * edge, fills the parts that overhang the previous span, reports the span and spawns scans for
 * overhangs and gaps. It carries the span up until a row has none or the thread is interrupted.
 */
package com.galratec.framework.coloring.floodfill;

final class LeftScanTask extends FillTask {
  final FloodFill owner2;

  public LeftScanTask(final FloodFill owner, final int x0, final int x1,
      final int y) {
    super(owner, x0, x1, y);
    this.owner2 = owner;
  }

  @Override
  public final Object call() {
    int[] spanE;
    while ((--this.row >= 0) && !Thread.interrupted()) {
      spanE = this.owner2.findSpan(this.row, this.spanStart,
          this.spanEnd);
      if (spanE != null) {
        final int x0 = spanE[0];
        final int x1 = spanE[1];

        if (x0 < (this.spanStart - 1)) {
          this.owner2.fillSpan(x0, this.spanStart, this.row);
        }
        if (x1 > (this.spanEnd + 1)) {
          this.owner2.fillSpan(this.spanEnd + 1, x1, this.row);
        } else if (x1 < (this.spanEnd - 1)) {
          this.owner2.fillSpan(x1, this.spanEnd, this.row + 1);
        }
      }
      if (spanE != null) {
        final int x0 = spanE[0];
        final int x1 = spanE[1];

        this.owner2.listener.onSpan(x0, x1, this.row);
        // An overhang more than one pixel past the old left edge is scanned back downward by a
        // RightScanTask, e.g. an old span of 10..20 and a new one of 5..20 sends 5..8.
        if (x0 < (this.spanStart - 1)) {
          this.runRight(x0, this.spanStart - 2, this.row);
        }
        if (x1 > (this.spanEnd + 1)) {
          this.runRight(this.spanEnd + 2, x1, this.row);
        } else if (x1 < (this.spanEnd - 1)) {
          this.runLeft(x1 + 1, this.spanEnd, this.row + 1);
        }
        this.spanEnd = x1;
        this.spanStart = x0;
      } else {
        break;
      }
    }
    this.release();
    return null;
  }
}
