/*
 * Plays one track at a time from a list of file paths, at half volume. playNext disposes the
 * current track, then opens the entry after the index remembered in SoundManager, wrapping to the
 * first, and registers a CompletionForwarder on it. An empty path, a missing file or two failed
 * loads leave nothing playing, yet the stored index still advances.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

import java.util.List;

public final class MusicPlaylist {
	private Music music;
	private List playlist;

	public MusicPlaylist(List list) {
		this.playlist = list;
	}

	public final void playNext() {
		if (this.music != null) {
			this.music.stop();
			this.music.dispose();
			this.music = null;
		}

		if (this.playlist != null && !this.playlist.isEmpty()) {
			// The index lives in SoundManager, outside this object; with three tracks a stored 2
			// wraps to 0 and a stored 0 moves to 1, and a stored value past the end also wraps to
			// 0.
			int index = SoundManager.getLastBackgroundIndex();
			if (index >= this.playlist.size() - 1) {
				index = 0;
			} else {
				++index;
			}

			SoundManager.setLastBackgroundIndex(index);

			String path = (String) this.playlist.get(index);

			if (path != null && !path.isEmpty()) {
				FileHandle file = FileLocator.getFile(path);

				if (file.exists()) {
					// A failed open is retried once; if the retry fails too, music stays null and
					// the pause, resume and stop calls do nothing.
					try {
						this.music = Gdx.audio.newMusic(file);
					} catch (Exception e) {
						try {
							Gdx.app.log("Sound Load Error", "Failed to load sounds, trying again!");
							this.music = Gdx.audio.newMusic(file);
						} catch (Exception e1) {
							Gdx.app.log("Sound Load Error", "Failed to load sounds (second time), Sorry no sound this time :(");
						}
					}

					if (this.music != null) {
						this.music.play();
						this.music.setVolume(0.5f);
						this.music.setOnCompletionListener(new CompletionForwarder(this));
					}
				}

			}
		}
	}

	public final void pauseMusic() {
		if (this.music != null) {
			this.music.pause();
		}
	}

	public final void resumeMusic() {
		if (this.music != null) {
			this.music.play();
		}
	}

	public final void stopMusic() {
		if (this.music != null) {
			this.music.stop();
			this.music.dispose();
			this.music = null;
		}
	}
}
