package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ColorCountListener extends ChangeListener {
	final ColoringPanel owner;

	ColorCountListener(ColoringPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// Keeps undoButton enabled exactly while strokes exist, and each branch acts only on a
		// change. A negative count matches neither branch and leaves the button alone.
		int checkSize = owner.drawingArea.getHistorySize();
		if (checkSize > 0 && owner.undoButton.isDisabled()) {
			owner.undoButton.setDisabled(false);
		} else if (checkSize == 0 && !owner.undoButton.isDisabled()) {
			owner.undoButton.setDisabled(true);
		}
	}
}
