/*
 * Closes the countdown overlay when the full-screen click blocker behind the panel is clicked, so
 * a tap outside the panel dismisses it. The finish callback is not called.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelCloseListener extends ClickListener {
	final CountdownActor owner;
	final Group group;

	PanelCloseListener(final CountdownActor owner, final Group group) {
		super();
		this.owner = owner;
		this.group = group;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		// Removes the group, which holds every overlay actor, and then detaches the owner.
		if (event.getType() == Type.touchUp) {
			this.group.remove();
			this.owner.remove();
		}
	}
}
