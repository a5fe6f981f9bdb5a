/*
 * Mirror of LeftScanTask that scans downward toward maxY. Each row's span is found from the
 * previous span's left edge, its overhanging parts are filled, and it is reported and carried down
 * until a row has none or the thread is interrupted.
 */
package com.galratec.framework.coloring.floodfill;

final class RightScanTask extends FillTask {
  final FloodFill owner3;

  public RightScanTask(final FloodFill owner, final int x0, final int x1,
      final int y) {
    super(owner, x0, x1, y);
    this.owner3 = owner;
  }

  @Override
  public final Object call() {
    int xl, xr;
    // Sets the pixmap's draw color before any fillSpan, so the lines use the fill color.
    this.owner3.pixmap.setColor(this.owner3.fillColor);
    while ((++this.row <= this.owner3.maxY) && !Thread.interrupted()) {
      final int[] spanE = this.owner3.findSpan(this.row,
          this.spanStart, this.spanEnd);
      if (spanE != null) {
        xl = spanE[0];
        xr = spanE[1];
        if (xl < (this.spanStart - 1)) {
          this.owner3.fillSpan(xl, this.spanStart, this.row);
        }
        if (xr > (this.spanEnd + 1)) {
          this.owner3.fillSpan(this.spanEnd + 1, xr, this.row);
        } else if (xr < (this.spanEnd - 1)) {
          this.owner3.fillSpan(xr, this.spanEnd, this.row - 1);
        }
      }
      if (spanE != null) {
        xl = spanE[0];
        xr = spanE[1];

        this.owner3.listener.onSpan(xl, xr, this.row);
        // An overhang more than a pixel past either old edge goes back upward in a LeftScanTask,
        // e.g. an old span of 10..20 and a new one of 10..30 sends 22..30.
        if (xl < (this.spanStart - 1)) {
          this.runLeft(xl, this.spanStart - 2, this.row);
        }
        if (xr > (this.spanEnd + 1)) {
          this.runLeft(this.spanEnd + 2, xr, this.row);
        } else if (xr < (this.spanEnd - 1)) {
          this.runRight(xr + 1, this.spanEnd, this.row - 1);
        }
        this.spanEnd = xr;
        this.spanStart = xl;
      } else {
        break;
      }
    }
    this.release();
    return null;
  }
}
