/*
 * Returns from the gallery to the main screen when the back button is tapped; ClickListener calls
 * clicked() from its touch-up handling, so the touchUp check passes for an ordinary tap.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GalleryExitListener extends ClickListener {
	private final GalleryScreen screen;

	GalleryExitListener(final GalleryScreen value) {
		screen = value;
	}

	@Override
	public final void clicked(final InputEvent event, final float x,
			final float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			screen.goBack();
		}
	}
}
