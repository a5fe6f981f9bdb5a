package com.galratec.framework.coloring;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;

/**
 * Defers a() through DelayedPlayTask; every other call goes straight to the delegate.
 */
final class DelayedSound implements Sound {
	final Sound delegate;

	DelayedSound(Sound delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void c() {
		this.delegate.c();
	}

	@Override
	public final void a(long id, boolean xy) {
		this.delegate.a(id, xy);
	}

	@Override
	public final void e() {
		this.delegate.e();
	}

	// Plays the wrapped sound after a short delay
	@Override
	public final long a() {
		// Returns 0 at once. The delegate's own a() runs later in DelayedPlayTask, and its result
		// is discarded.
		Timer.b(new DelayedPlayTask(this), .3f);
		return 0L;
	}

	@Override
	public final void d() {
		this.delegate.d();
	}

	@Override
	public final long b() {
		return this.delegate.b();
	}

	@Override
	public final void dispose() {
		this.delegate.dispose();
	}
}
