/*
 * On touch-up, opens the promo store page. MainScreen attaches it only to the footer save button,
 * which exists off iOS when a promo texture is available.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GameActionListener extends ClickListener {

	final MainScreen screen;

	GameActionListener(MainScreen mainScreen) {
		this.screen = mainScreen;
	}
	
    @Override
    final public void clicked(InputEvent event, float x, float y) {
        if (event.getType() == Type.touchUp) {
            ColoringGame.getInstance().openPromoStorePage();
        }
    }
}
