/*
 * On touch-up, plays the intro sound, sets the drawing area's colour to the panel's current colour
 * and then leaves for the menu through the panel's context.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ColorResetListener extends ClickListener {
	final ColoringPanel owner;

	ColorResetListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			SoundManager.playIntroSound();
			owner.drawingArea.setColor(owner.currentColor);
			owner.context.returnToMenu();
		}
	}
}
