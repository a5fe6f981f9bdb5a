package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Remove-button handler. On touchUp it deletes the saved file and fills the freed cell from the
 * next page so the page stays full.
 */
final class ThumbnailActionListener extends ClickListener {
	private final FileHandle door;
	private final Group group;
	private final int cellWidth;
	private final int cellHeight;
	private final GalleryScreen screen;
	private final ImageButton imageButton;

	ThumbnailActionListener(final GalleryScreen screen,
                            final ImageButton imageButton,
                            final Group group,
                            final FileHandle door,
                            final int width,
                            final int height) {
		this.door = door;
		this.group = group;
		cellWidth = width;
		cellHeight = height;
		this.screen = screen;
		this.imageButton = imageButton;
	}

	@Override
	public final void clicked(final InputEvent event, final float x,
			final float y) {
		if (event.getType() == InputEvent.Type.touchDown) {
			imageButton.setColor(Color.ORANGE);
		}
		if (event.getType() == InputEvent.Type.touchUp) {
				// the first file of the next page takes the place of the deleted one
				final int index = screen.page + screen.perPage;
				// Only the first file after the page is pulled in. If it is absent or unreadable
				// the cell is removed instead, and an unreadable replacement is also deleted from
				// disk and the list.
				if (index < screen.files.size) {
					FileHandle next = screen.files.get(index);
					if (next != null && next.exists()) {
						try {
							final Actor actor = screen.createThumbnail(next, cellWidth,
									cellHeight);
							final Cell<?> cell = screen.grid.getCell(group);
							cell.setActor(actor);
						} catch (final GdxRuntimeException ex2) {
							try {
								next.delete();
							} catch (final GdxRuntimeException ex) {
								// continue
							} finally {
								removeActor();
								screen.files.removeValue(next, true);
							}
						}
					} else
						removeActor();
				} else
					removeActor();
				// The replacement is chosen before this removal. Afterwards it sits at page +
				// perPage - 1, inside the current page, so the list matches the grid.
				// updateNavButtons then hides next if nothing remains.
				screen.files.removeValue(door, false);
				door.delete();
				screen.updateNavButtons();
			}		
	}

	private void removeActor() {
		screen.grid.removeActor(group);
	}
}
