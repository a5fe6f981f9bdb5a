package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Selects brush size 30. state is set to the same 30, and brushButton becomes selectedColorButton.
 */
final class BrushThirtyClickListener extends ClickListener {
	final ColoringPanel owner;

	BrushThirtyClickListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (event.getType() == InputEvent.Type.touchUp) {
			// Unlike the 6 and 15 listeners, this shows the palette before unchecking tools and
			// does not call Gdx.graphics.requestRendering().
			SoundManager.playIntroSound();
			owner.showPaletteScroll();
			owner.uncheckTools();
			owner.drawingArea.setPen(30, owner.currentColor);
			owner.brushButton.setChecked(true);
			owner.state = 30;
			owner.selectedColorButton = owner.brushButton;
		}
	}
}
