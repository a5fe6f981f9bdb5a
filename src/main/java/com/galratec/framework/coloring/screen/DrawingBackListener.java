/*
 * Handles the Android back key on the drawing screen: it consumes the key, asks the game for an
 * interstitial, then posts the screen the drawing was opened from.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

final class DrawingBackListener extends InputAdapter {
	private final DrawingScreen screen;
	private final Game game;
	private final String prevScreen;

	DrawingBackListener(final DrawingScreen screen, final String path, Game game) {
		this.screen = screen;
		this.prevScreen = path;
		this.game = game;
	}

	@Override
	public final boolean keyUp(final int keycode) {
		boolean handled = false;
		if (keycode == Input.Keys.BACK) {
			handled = true;
            ColoringGame.getInstance().showInterstitial();
			// "gallery" returns to the gallery and an empty string to the main screen; any other
			// value is taken as a category name.
			if (prevScreen.equals("gallery"))
				ColoringGame.postScreen(new GalleryScreen(game, prevScreen));
			else if (prevScreen.equals(""))
				ColoringGame.postScreen(new MainScreen(game));
			else
				ColoringGame.postScreen(new CategoryScreen(game, prevScreen));
		}
		return handled;
	}
}
