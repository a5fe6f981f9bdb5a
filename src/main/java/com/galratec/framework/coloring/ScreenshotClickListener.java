/*
 * Handles the save button. On touch-up with no preview showing, it reads the screen pixels of the
 * drawing area, writes them as a CIM file in the image folder and shows them as an OutlinedImage
 * that grows, then shrinks and fades, before RemovePreviewAction takes it away. preview, texture
 * and zoomAction are shared with that action; preview stays non-null while the animation runs, so
 * clicks in that time only uncheck the save button and request a frame.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;
import com.galratec.framework.coloring.actions.RenderAction;

final class ScreenshotClickListener extends ClickListener {
	final ColoringPanel owner;
	OutlinedImage preview;
	Texture texture;
	Action zoomAction;

	ScreenshotClickListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			Pixmap pixmap;

			if (preview == null) {
				SoundManager.playStartSound();

				// Slashes become '@' so the name stays one file name: "animals/cat" gives
				// "animals@cat", saved as "animals@cat^.png.cim" inside the image folder.
				String filename = owner.context.getName().replace('/', '@');
				String path = AssetCache.getImageFolder() + filename + "^" + ".png" + ".cim";

				int bottomMargin = owner.bottomHeight;
				// Two cell sizes are left out of the capture. A height of 1280 with a cell size
				// of 100 gives 1080.
				int getHeight = Gdx.graphics.getHeight() - owner.getCellSize() * 2;
				int width = Gdx.graphics.getWidth();

				// Grab the drawing area between the top and bottom bars
				pixmap = new Pixmap(width, getHeight, Pixmap.Format.RGBA8888);
				// The read starts getCellSize() plus bottomHeight pixels above the bottom edge and
				// spans the full width; the last argument flips the rows so the pixmap runs top to
				// bottom.
				pixmap.getPixels().put(ScreenUtils.getFrameBufferPixels(0, owner.getCellSize() +
						bottomMargin, width, getHeight, true));

				Gdx.graphics.requestRendering();

				FileHandle file;

				// External storage is used when available, local storage otherwise, under the same
				// relative path.
				if (Gdx.files.isExternalStorageAvailable()) {
					file = Gdx.files.external(path);
				} else {
					file = Gdx.files.local(path);
				}

				// A failed write deletes any partial file and ignores a failed delete, so the
				// preview is still shown.
				try {
					PixmapIO.writeCIM(file, pixmap);
				} catch (GdxRuntimeException e) {
					if (file.exists()) {
						try {
							file.delete();
						} catch (GdxRuntimeException e1) {
							// Ignore.
						}
					}
				}

				try {
					texture = new Texture(pixmap);

					pixmap.dispose();

					preview = new OutlinedImage(texture);
					// Shown at three quarters size: a 1000 by 800 image becomes 750 by 600 and is
					// then centred on the screen.
					preview.setWidth(preview.getWidth() * 0.75F);
					preview.setHeight(preview.getHeight() * 0.75F);
					preview.setPosition((Gdx.graphics.getWidth() -
							preview.getWidth()) / 2.0f, (Gdx.graphics.getHeight() - preview.getHeight()) / 2.0f);
					preview.setColor(new Color(1.0F, 1.0F, 1.0F, 1.0F));
					preview.setOrigin(preview.getWidth() / 2.0F, preview.getHeight() / 2.0F);
					// The render action runs forever beside the sequence: scale to full size over
					// 0.2 s, then shrink to zero while fading out over 0.5 s, then
					// RemovePreviewAction, about 0.7 s after the click.
					zoomAction = Actions.parallel(Actions.forever(new RenderAction()),
							Actions.sequence(Actions.scaleTo(1.0F, 1.0F, .2F), Actions.sequence(Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.5F), Actions.fadeOut(0.5F)), new RemovePreviewAction(this))));
					preview.addAction(zoomAction);

					owner.stage.addActor(preview);
				} catch (Exception e) {
					Gdx.app.log("KS", e.toString());
					e.printStackTrace();
				}
			}

			// Runs on every touch-up, including those ignored while a preview is showing.
			owner.saveButton.setChecked(false);
			Gdx.graphics.requestRendering();
		}
	}
}
