package com.galratec.framework.coloring;

import com.badlogic.gdx.utils.Timer;

/**
 * Plays the delegate, not the DelayedSound wrapper, so the task does not schedule itself
 * again.
 */
final class DelayedPlayTask extends Timer.Task {
	final DelayedSound owner;

	DelayedPlayTask(DelayedSound owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.delegate.play();
	}
}
