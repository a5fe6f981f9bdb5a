/*
 * Moves the gallery one page back on a tap, then refreshes the arrows and rebuilds the grid.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PrevPageListener extends ClickListener {
	private final GalleryScreen screen;

	PrevPageListener(final GalleryScreen value) {
		screen = value;
	}

	@Override
	public final void clicked(final InputEvent event, final float x,
			final float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			// Clamped at 0 so page never goes negative, e.g. page 4 goes to 0 and page 0 stays at
			// 0.
			if (screen.page - screen.perPage < 0)
				screen.page = 0;
			else
				screen.page = screen.page - screen.perPage;
			screen.updateNavButtons();
			screen.reloadGrid();
		}
	}
}
