/*
 * On touch-up, plays the error sound, wipes the drawing area's canvas and unchecks the clear
 * button so it does not stay toggled.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClearClickListener extends ClickListener {
	final ColoringPanel owner;

	ClearClickListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			SoundManager.playErrorSound();
			owner.drawingArea.clearCanvas();
			owner.clearButton.setChecked(false);
		}
	}
}
