/*
 * On touch-up, plays the intro sound, unchecks the other tools, switches the drawing area to the
 * eraser and checks the eraser button.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResetClickListener extends ClickListener {
	final ColoringPanel owner;

	ResetClickListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			SoundManager.playIntroSound();
			owner.uncheckTools();
			owner.drawingArea.useEraser();
			owner.eraserButton.setChecked(true);
		}
	}
}
