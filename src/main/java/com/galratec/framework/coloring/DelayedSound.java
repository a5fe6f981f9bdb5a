/*
 * Returned by AssetCache.getSound the first time a path is loaded, so whoever holds this wrapper
 * hears play() late, while later getSound calls for the same path return the unwrapped Sound.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;

/**
 * Defers play() through DelayedPlayTask; every other call goes straight to the delegate.
 */
final class DelayedSound implements Sound {
	/**
	 * Package-private because DelayedPlayTask reads it to play the sound when the timer fires.
	 */
	final Sound delegate;

	DelayedSound(Sound delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void stop() {
		this.delegate.stop();
	}

	@Override
	public final void setLooping(long id, boolean xy) {
		this.delegate.setLooping(id, xy);
	}

	@Override
	public final void resume() {
		this.delegate.resume();
	}

	// Plays the wrapped sound after a short delay
	@Override
	public final long play() {
		// Returns 0 at once. The delegate plays later in DelayedPlayTask, and its result
		// is discarded.
		Timer.schedule(new DelayedPlayTask(this), .3f);
		return 0L;
	}

	@Override
	public final void pause() {
		this.delegate.pause();
	}

	@Override
	public final long loop() {
		return this.delegate.loop();
	}

	@Override
	public final void dispose() {
		this.delegate.dispose();
	}

	@Override
	public final long play(float volume) {
		// Only the no-argument play is deferred: this overload and the loop methods start at once
		// and return the delegate's real id, which works with stop(id) or setVolume.
		return this.delegate.play(volume);
	}

	@Override
	public final long play(float volume, float pitch, float pan) {
		return this.delegate.play(volume, pitch, pan);
	}

	@Override
	public final long loop(float volume) {
		return this.delegate.loop(volume);
	}

	@Override
	public final long loop(float volume, float pitch, float pan) {
		return this.delegate.loop(volume, pitch, pan);
	}

	@Override
	public final void stop(long id) {
		this.delegate.stop(id);
	}

	@Override
	public final void pause(long id) {
		this.delegate.pause(id);
	}

	@Override
	public final void resume(long id) {
		this.delegate.resume(id);
	}

	@Override
	public final void setPitch(long id, float pitch) {
		this.delegate.setPitch(id, pitch);
	}

	@Override
	public final void setVolume(long id, float volume) {
		this.delegate.setVolume(id, volume);
	}

	@Override
	public final void setPan(long id, float pan, float volume) {
		this.delegate.setPan(id, pan, volume);
	}
}
