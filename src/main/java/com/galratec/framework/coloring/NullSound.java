/*
 * A Sound that does nothing: every method is empty and every play and loop call returns 0 as the
 * id. AssetCache.getSound returns it when the manager hands back null, so callers can play, stop
 * or dispose the result without a null check.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.audio.Sound;

final class NullSound implements Sound {
	@Override
	public final void stop() {}

	@Override
	public final void setLooping(long id, boolean xy) {}

	@Override
	public final void resume() {}

	@Override
	public final long play() {
		return 0L;
	}

	@Override
	public final void pause() {}

	@Override
	public final long loop() {
		return 0L;
	}

	@Override
	public final void dispose() {}

	@Override
	public final long play(float volume) {
		return 0L;
	}

	@Override
	public final long play(float volume, float pitch, float pan) {
		return 0L;
	}

	@Override
	public final long loop(float volume) {
		return 0L;
	}

	@Override
	public final long loop(float volume, float pitch, float pan) {
		return 0L;
	}

	@Override
	public final void stop(long id) {}

	@Override
	public final void pause(long id) {}

	@Override
	public final void resume(long id) {}

	@Override
	public final void setPitch(long id, float pitch) {}

	@Override
	public final void setVolume(long id, float volume) {}

	@Override
	public final void setPan(long id, float pan, float volume) {}
}
