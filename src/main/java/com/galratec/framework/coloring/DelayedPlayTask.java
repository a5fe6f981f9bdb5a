package com.galratec.framework.coloring;

import com.badlogic.gdx.utils.Timer;

/**
 * Calls a() on the delegate, not on the DelayedSound wrapper, so the task does not schedule itself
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
