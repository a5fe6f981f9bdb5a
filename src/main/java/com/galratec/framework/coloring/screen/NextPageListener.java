/*
 * Moves the gallery one page forward on a tap, then refreshes the arrows and rebuilds the grid.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextPageListener extends ClickListener {
	private final GalleryScreen screen;

	NextPageListener(final GalleryScreen value) {
		screen = value;
	}

	@Override
	public final void clicked(final InputEvent event, final float x,
			final float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			// Moves only when a file lies past this page: with 6 files, page 0 becomes 4, and page
			// 4 stays put because 8 is not below 6.
			if (screen.page + screen.perPage < screen.files.size)
				screen.page = screen.page + screen.perPage;
			screen.updateNavButtons();
			screen.reloadGrid();
		}
	}
}
