/*
 * On touch-up, plays the intro sound, shows the palette scroll and hands tool selection to the
 * panel's selectFloodTool.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitClickListener extends ClickListener {
	final ColoringPanel owner;

	ExitClickListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			SoundManager.playIntroSound();
			owner.showPaletteScroll();
			owner.selectFloodTool();
		}
	}
}
