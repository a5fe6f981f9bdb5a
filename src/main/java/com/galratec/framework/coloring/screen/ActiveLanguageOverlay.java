/*
 * Draws a category image and, while MainScreen.isBadgeVisible holds for its category, an
 * empty-texture badge centred over it. MainScreen uses it as the up image of each category button.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galratec.framework.coloring.AssetCache;

final class ActiveLanguageOverlay extends TextureRegionDrawable {

	final MainScreen screen;
	final String languageCode;

	ActiveLanguageOverlay(MainScreen mainScreen, TextureRegion region, String languageCode) {
		super(region);
		this.screen = mainScreen;
		this.languageCode = languageCode;		
	}

	@Override
	public final void draw(Batch batch, float x, float y, float width, float height) {
		// The region is drawn first so the badge lands on top of it.
		super.draw(batch, x, y, width, height);

		if (MainScreen.isBadgeVisible(languageCode)) {
			Texture texture = AssetCache.getEmptyTexture();
			// The badge is square with side screen width / 10 and is centred. For example, x=0,
			// width=200 and side 96 give xPosition 52.
			float textureWidth = Gdx.graphics.getWidth() / 10;
			float xPosition = width / 2 + (x - textureWidth / 2);
			float yPosition = height / 2 + (y - textureWidth / 2);

			batch.draw(new TextureRegion(texture), xPosition, yPosition,
					textureWidth, textureWidth);
		}
	}
}
