/*
 * Base for the scan tasks that spread a flood fill row by row on FloodFill's executor. Each task
 * adds itself to owner.pendingTasks when it is built and removes itself through release(), which
 * subclasses call at the end of call(). Children queued through runLeft or runRight are counted
 * before their parent releases.
 */
package com.galratec.framework.coloring.floodfill;

import com.badlogic.gdx.utils.async.AsyncResult;
import com.badlogic.gdx.utils.async.AsyncTask;

abstract class FillTask implements AsyncTask {
  final FloodFill owner;
  /**
   * The current span's inclusive x bounds and the row it lies on; subclasses move the row and
   * replace the span as they scan.
   */
  protected int spanStart, spanEnd, row;

  public FillTask(final FloodFill owner, final int x0, final int x1,
      final int y) {
    this.owner = owner;
    this.spanStart = x0;
    this.spanEnd = x1;
    this.row = y;
    owner.pendingTasks.incrementAndGet();
  }

  final AsyncResult runLeft(final int x0, final int x1,
      final int y) {
    return this.owner.executor.submit(new LeftScanTask(this.owner,
        x0, x1, y));
  }

  final AsyncResult runRight(final int x0, final int x1,
      final int y) {
    return this.owner.executor.submit(new RightScanTask(this.owner,
        x0, x1, y));
  }

  protected final void release() {
    this.owner.pendingTasks.decrementAndGet();
  }
}
