/*
 * Opens a saved drawing for editing when its thumbnail is tapped: getTitle recovers the source
 * picture path from the file name, and the file itself supplies the colored image.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ThumbnailSelectListener extends ClickListener {
	private final FileHandle door;
	private final GalleryScreen screen;

	ThumbnailSelectListener(final GalleryScreen screen,
                            final FileHandle door) {
		this.screen = screen;
		this.door = door;
	}

	@Override
	public final void clicked(final InputEvent event, final float x,
			final float y) {
			// The gallery posts a DrawingScreen with its own name as the previous screen, so the
			// drawing's back key leads back here.
			if (event.getType() == InputEvent.Type.touchUp) {
				screen.openDrawing(GalleryScreen.getTitle(door),
						door);
			}
		}
}
