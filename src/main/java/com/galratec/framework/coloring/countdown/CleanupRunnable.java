package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.Gdx;

/**
 * Steps the screen's history back one snapshot before fireChanged runs, so handlers see it done.
 */
final class CleanupRunnable implements Runnable {
  final ColoringCanvas screen;

  CleanupRunnable(final ColoringCanvas screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    this.screen.bufferStack.popBuffer();
    Gdx.graphics.requestRendering();
    this.screen.fireChanged();
  }
}
