/*
 * Pressed-state twin of ActiveLanguageOverlay: MainScreen sets it as each category button's down
 * image, so the badge stays visible while the button is held.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galratec.framework.coloring.AssetCache;

final class ActiveLanguageOverlayDown extends TextureRegionDrawable {

	final MainScreen screen;
	final String languageCode;

	ActiveLanguageOverlayDown(MainScreen mainScreen, TextureRegion region, String languageCode) {
		super(region);
		this.screen = mainScreen;
		this.languageCode = languageCode;
	}

	@Override
	public final void draw(Batch batch, float x, float y, float width, float height) {
		super.draw(batch, x, y, width, height);
		
		String appId = ColoringGame.getInstance().getAppId();
		boolean wasRated = ColoringGame.wasRated();

		// Same test as MainScreen.isBadgeVisible, written inline: the badge shows only when the
		// category name equals the app id and the app has not been rated.
		if (appId.equals(languageCode) && !wasRated) {
			Texture texture = AssetCache.getEmptyTexture();
			float textureWidth = Gdx.graphics.getWidth() / 10;
			// Centring example: x=10, width=200 and side 96 give 100 + 10 - 48 = 62.
			float xPosition = width / 2 + (x - textureWidth / 2);
			float yPosition = height / 2 + (y - textureWidth / 2);

			batch.draw(new TextureRegion(texture), xPosition, yPosition,
					textureWidth, textureWidth);
		}
	}
}
