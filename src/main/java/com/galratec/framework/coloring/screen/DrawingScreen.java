/*
 * Shows the coloring editor for one picture, optionally seeded with a saved colored image read
 * from a CIM file. The constructor switches to on-demand rendering, routes the back key to
 * DrawingBackListener along with the name of the screen it came from, builds the ColoringPanel and
 * selects its default color. show() displays the banner and re-lays out the drawing area, and
 * hide() disposes the panel when another screen takes over.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.galratec.framework.coloring.ColoringPanel;

public final class DrawingScreen extends ScreenAdapter {
	private final String name;
	private final ColoringPanel editor;
	private final Game game;

	public DrawingScreen(final String name, Game game,
						 final String prevScreen, final FileHandle imageFile) {
		this.game = game;
		this.name = name;
		// From here on, frames are drawn only when requested, which is why the constructor calls
		// requestRendering once the editor is built.
		Gdx.graphics.setContinuousRendering(false);
		Texture sample = null;
        if (imageFile != null && imageFile.exists()) {
        	// The pixmap is needed only to fill the texture, so it is freed right after the
        	// upload; the texture goes to the editor.
        	Pixmap pixmap = PixmapIO.readCIM(imageFile);
        	sample = new Texture(pixmap);
        	pixmap.dispose();
        }
		// Catching the back key keeps Android from closing the app, so DrawingBackListener gets
		// the key instead.
		Gdx.input.setCatchBackKey(true);
		final InputMultiplexer input = new InputMultiplexer();
		input.addProcessor(new DrawingBackListener(this, prevScreen, game));

		Gdx.input.setInputProcessor(input);
		editor = new ColoringPanel(this, this.name,
                sample);
		Gdx.graphics.requestRendering();
		editor.selectDefaultColor();
	}

	public final String getName() {
		return name;
	}

	public final void returnToMenu() {
        ColoringGame.getInstance().showInterstitial();
		ColoringGame.postScreen(new MainScreen(game));
	}

	@Override
	public final void resize(final int width, final int height) {
		editor.resize(width, height);
	}

	@Override
	public final void render(final float delta) {
		// Draws only in portrait (height greater than width); in landscape the frame is left as it
		// is.
		if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
			Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			editor.render();
		}
	}

	@Override
	public final void show() {
        ColoringGame.getInstance().showBanner();
		editor.drawingArea.invalidateHierarchy();
	}

	@Override
	public final void hide() {
		// Game.setScreen calls hide() when this screen is replaced, so the editor is freed then.
		editor.dispose();
	}

	@Override
	public final String toString() {
		return "DrawingScreen "+name;
	}
}
