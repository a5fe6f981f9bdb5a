/*
 * Chains playlist playback: when a track finishes, the listener tells the MusicPlaylist to start
 * its next track.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;

final class CompletionForwarder implements OnCompletionListener {
	final MusicPlaylist playlist;

	CompletionForwarder(MusicPlaylist mus) {
		this.playlist = mus;
	}

	@Override
	public final void onCompletion(Music music) {
		playlist.playNext();
	}
}
