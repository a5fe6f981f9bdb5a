package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.Gdx;

/**
 * Empties the screen's history before fireChanged runs, so handlers see it already cleared.
 */
final class CleanupRunnable implements Runnable {
  final ColoringCanvas screen;

  CleanupRunnable(final ColoringCanvas screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    this.screen.history.clear();
    Gdx.b.h();
    this.screen.fireChanged();
  }
}
