/*
 * On touch-up, switches the panel's drawing area to a size-15 pen in the current colour, shows the
 * palette scroll and makes the pen button the checked, selected tool.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BrushFifteenClickListener extends ClickListener {
	final ColoringPanel owner;

	BrushFifteenClickListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			SoundManager.playIntroSound();
			// Cleared first so the pen button ends up as the only checked tool.
			owner.uncheckTools();
			owner.drawingArea.setPen(15, owner.currentColor);
			owner.showPaletteScroll();
			owner.state = 15;
			owner.penButton.setChecked(true);
			Gdx.graphics.requestRendering();
			owner.selectedColorButton = owner.penButton;
		}
	}
}
