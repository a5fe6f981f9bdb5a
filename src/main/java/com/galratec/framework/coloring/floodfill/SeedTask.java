/*
 * Starts a fill at the seed. It finds the span from the seed, which is the span containing the
 * seed or else the first match to its right. It then reports that span, draws it in the fill color
 * and queues a LeftScanTask and a RightScanTask from that row. If no span is found, nothing is
 * queued.
 */
package com.galratec.framework.coloring.floodfill;

import com.badlogic.gdx.utils.async.AsyncTask;

final class SeedTask implements AsyncTask {
  final FloodFill owner;
  private final int seedX;
  private final int row;

  SeedTask(final FloodFill owner, final int x, final int y) {
    this.owner = owner;
    owner.pendingTasks.incrementAndGet();
    this.seedX = x;
    this.row = y;
  }

  @Override
  public final Object call() {
    final int[] span = this.owner.findSpan(this.row, this.seedX,
        this.seedX);
    if (span != null) {
      final int x0 = span[0];
      final int x1 = span[1];

      this.owner.listener.onSpan(x0, x1, this.row);
      this.owner.pixmap.setColor(this.owner.fillColor);
      this.owner.pixmap.drawLine(x0, this.row, x1, this.row);
      this.owner.executor.submit(new LeftScanTask(this.owner,
          x0, x1, this.row));
      this.owner.executor.submit(new RightScanTask(this.owner,
          x0, x1, this.row));
    }
    // Both scans counted themselves in their constructors before this decrement, so the count
    // stays above zero.
    this.owner.pendingTasks.decrementAndGet();
    return null;
  }
}
