package com.galratec.framework.coloring;

import com.badlogic.gdx.audio.Sound;

final class NullSound implements Sound {
	@Override
	public final void c() {}

	@Override
	public final void a(long id, boolean xy) {}

	@Override
	public final void e() {}

	@Override
	public final long a() {
		return 0L;
	}

	@Override
	public final void d() {}

	@Override
	public final long b() {
		return 0L;
	}

	@Override
	public final void dispose() {}
}
