/*
 * On touch-up, switches the panel's drawing area to a size-6 pen in the current colour, shows the
 * palette scroll and makes the pencil button the checked, selected tool.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BrushSixClickListener extends ClickListener {
	final ColoringPanel owner;

	BrushSixClickListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			SoundManager.playIntroSound();
			owner.uncheckTools();
			owner.drawingArea.setPen(6, owner.currentColor);
			owner.showPaletteScroll();
			// state holds the size passed to setPen, 6 here, as the other brush listeners store 15
			// and 30.
			owner.state = 6;
			Gdx.graphics.requestRendering();
			owner.pencilButton.setChecked(true);
			owner.selectedColorButton = owner.pencilButton;
		}
	}
}
