/*
 * One-shot step in the countdown sequence: it sets the label to its text and returns true, so the
 * sequence moves straight on to the next delay.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class SetTextAction extends Action {
	final CountdownActor owner;
	CharSequence text;
	Label label;

	SetTextAction(final CountdownActor owner, final Label label,
			final CharSequence text) {
		super();
		this.owner = owner;
		this.text = text;
		this.label = label;
	}

	@Override
	public final boolean act(final float delta) {
		this.label.setText(this.text);
		return true;
	}
}
