/*
 * Sends the Android back key to GalleryScreen.goBack() and consumes only that key, so other keys
 * pass on to any later processor.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

final class GalleryBackListener extends InputAdapter {
	private final GalleryScreen screen;

	GalleryBackListener(final GalleryScreen value) {
		screen = value;
	}

	@Override
	public final boolean keyUp(final int keycode) {
		boolean handled = false;
		if (keycode == Input.Keys.BACK) {
			handled = true;
			screen.goBack();
		}
		return handled;
	}
}
