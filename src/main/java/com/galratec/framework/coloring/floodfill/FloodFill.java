/*
 * Scanline flood fill of a Pixmap on an AsyncExecutor: start() queues a SeedTask, which fills the
 * span at the seed and launches a LeftScanTask toward row 0 and a RightScanTask toward maxY. Each
 * scan finds the matching span on the next row, spawns further scans where that span overhangs,
 * and reports every span to the SpanListener. pendingTasks counts live tasks, so isIdle() reports
 * when the fill is done.
 */
package com.galratec.framework.coloring.floodfill;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.async.AsyncExecutor;

import java.util.concurrent.atomic.AtomicInteger;

public final class FloodFill implements Disposable {

  AsyncExecutor executor;
  AtomicInteger pendingTasks = new AtomicInteger(0);
  final int maxY;
  final int maxX;
  final int minX, minY;
  volatile Pixmap pixmap;
  SpanListener listener;
  int targetColor;
  int fillColor;

  public FloodFill(final Pixmap pixmap, final SpanListener listener) {
    this.minX = 0;
    this.minY = 0;
    this.executor = new AsyncExecutor(Runtime.getRuntime()
        .availableProcessors() + 1);
    this.pixmap = pixmap;
    this.pixmap.setColor(this.fillColor);
    this.listener = listener;
    this.maxY = pixmap.getHeight() - 1;
    this.maxX = pixmap.getWidth() - 1;
  }

  public final boolean isIdle() {
    return this.pendingTasks.get() == 0;
  }

  @Override
  public final void dispose() {
    this.executor.dispose();
  }

  public final void start(final int x, final int y, final int targetColor,
      final int fillColor) {
    // This count is held until SeedTask's constructor has counted itself, so isIdle() never sees
    // zero in between.
    this.pendingTasks.incrementAndGet();
    this.fillColor = fillColor;
    this.targetColor = targetColor;
    this.executor.submit(new SeedTask(this, x, y));
    this.pendingTasks.decrementAndGet();
  }

  private static boolean colorsSimilar(final int mainCol, final int col) {
    // The channels are the top three bytes of an RGBA8888 pixel, and alpha is ignored. Each
    // channel must differ by under 20, e.g. red 0xFF against 0xEE differs by 17 and matches.
    final int mainRed = (mainCol & 0xff000000) >>> 24;
    final int colRed = (col & 0xff000000) >>> 24;
    final int mainGreen = (mainCol & 0x00ff0000) >>> 16;
    final int colGreen = (col & 0x00ff0000) >>> 16;
    final int mainBlue = (mainCol & 0x0000ff00) >>> 8;
    final int colBlue = (col & 0x0000ff00) >>> 8;
    final int difTolerance = 20;
    return (Math.abs(mainRed - colRed) < difTolerance)
        && (Math.abs(mainGreen - colGreen) < difTolerance)
        && (Math.abs(mainBlue - colBlue) < difTolerance);
  }

  /**
   * Synchronized so that drawLine calls from worker threads run one at a time.
   */
  synchronized final void fillSpan(final int x0, final int x1, final int y) {
    this.pixmap.drawLine(x0, y, x1, y);
  }

  /**
   * Returns {x0, x1}, inclusive, for a run of target-similar pixels on row y found from minX, or
   * null. Returns null at once when the two colors are similar.
   */
  final int[] findSpan(final int y, final int minX, final int maxX) {
    int j, x0, x1;
    // A fill color similar to the target would still match once painted, so nothing is returned.
    if (colorsSimilar(this.targetColor, this.fillColor)) {
      return null;
    }
    if (colorsSimilar(this.pixmap.getPixel(minX, y), this.targetColor)) {
      if (minX > 0) {
        j = minX - 1;
        while (colorsSimilar(this.pixmap.getPixel(j, y), this.targetColor)
            && (j >= 0)) {
          j--;
        }
        // E.g. with matches at 3..7 and minX 5, the left walk stops at 2, giving x0 3, and the
        // right walk below ends x1 at 7.
        x0 = j + 1;
        j = minX + 1;
        x1 = j;
      } else {
        x0 = minX;
        x1 = minX;
      }
    } else {
      j = minX;
      if (j == maxX) {
        return null;
      }
      j++;
      while ((j <= maxX)
          && !colorsSimilar(this.pixmap.getPixel(j, y), this.targetColor)) {
        j++;
      }
      if (j > maxX) {
        return null;
      }
      x0 = j;
      j++;
      x1 = j;
    }
    while (colorsSimilar(this.pixmap.getPixel(x1, y), this.targetColor)
        && (x1 <= this.maxX)) {
      x1++;
    }
    x1--;
    return new int[]{ x0, x1 };
  }
}
