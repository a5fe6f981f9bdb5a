/*
 * Closes the countdown overlay when the panel is clicked: it removes the shared group of overlay
 * actors and the owning actor, and the finish callback is not called.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ButtonCloseListener extends ClickListener {
	final CountdownActor owner;
	final Group group;

	ButtonCloseListener(final CountdownActor owner, final Group group) {
		super();
		this.owner = owner;
		this.group = group;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		// Acts only when the click was delivered by a touch-up event.
		if (event.getType() == Type.touchUp) {
			this.group.remove();
			this.owner.remove();
		}
	}
}
