/*
 * Queued by ColoringGame.postScreen so the switch to the held screen runs on the render thread
 * between frames, through the running game's setScreen.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Screen;

final class ShowScreenTask implements Runnable {
	private final Screen screen;

	ShowScreenTask(final Screen value) {
		this.screen = value;
	}

	@Override
	public final void run() {
        ColoringGame.getInstance().setScreen(screen);
    }
}
