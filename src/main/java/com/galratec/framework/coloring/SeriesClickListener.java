/*
 * On touch-up, plays the intro sound, unchecks the other tools, checks the gift button, passes the
 * canvas panel's firstButton to the drawing area's setGift and shows the canvas scroll.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SeriesClickListener extends ClickListener {
	final ColoringPanel owner;

	SeriesClickListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			SoundManager.playIntroSound();
			owner.uncheckTools();
			owner.giftButton.setChecked(true);
			owner.drawingArea.setGift(owner.canvasPanel.firstButton);
			owner.showCanvasScroll();
		}
	}
}
