/*
 * Final step of the hold countdown: once at least three whole seconds have passed since the hold
 * began, it removes the overlay and calls the finish callback.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.scenes.scene2d.Action;

final class CompletionAction extends Action {
	final CountdownTouchListener touchListener;

	CompletionAction(final CountdownTouchListener touchListener) {
		super();
		this.touchListener = touchListener;
	}

	@Override
	public final boolean act(final float delta) {
		// The elapsed milliseconds are cut to whole seconds, so 2999 ms gives 2 and 3200 ms gives
		// 3.
		final int seconds = (int) (System.currentTimeMillis() - this.touchListener.owner.startTime) / 1000;
		if ((this.touchListener.owner.startTime != 0) && (seconds >= 3)) {
			this.touchListener.group.remove();
			this.touchListener.owner.remove();
			this.touchListener.owner.callback.onFinish();
		}

		// Clearing startTime marks that no hold is being timed, and returning true ends the action
		// after one step.
		this.touchListener.owner.startTime = 0;
		return true;
	}
}
