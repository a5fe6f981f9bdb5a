/*
 * On touch-up, plays the intro sound, leaves only the stickers button checked, asks the drawing
 * area to place the panel's selected region and shows the swatch scroll.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LoadClickListener extends ClickListener {
	final ColoringPanel owner;

	LoadClickListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			SoundManager.playIntroSound();
			owner.uncheckTools();
			owner.stickersButton.setChecked(true);
			owner.drawingArea.placeSticker(owner.selectedRegion);
			owner.showSwatchScroll();
		}
	}
}
