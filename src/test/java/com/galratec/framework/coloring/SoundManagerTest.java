package com.galratec.framework.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.galratec.framework.coloring.screen.LoadingScreen;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SoundManagerTest {
	/**
	 * The sound switch is stored; while it is off no effect sound plays, once on the flood effect
	 * plays sounds/flood.ogg.
	 */
	@Test
	public void effectSoundsFollowTheStoredSwitch() {
		GameHarness.waitFor(() -> !(GameHarness.game().getScreen() instanceof LoadingScreen), 30000);
		GameHarness.run(() -> {
			String flood = "sounds/flood.ogg";
			Sound original = AssetCache.assetManager.get(flood, Sound.class);
			AtomicInteger plays = new AtomicInteger();
			Sound counting = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
					(proxy, method, args) -> {
						if (method.getName().equals("play")) plays.incrementAndGet();
						return method.getReturnType() == long.class ? 0L : null;
					});
			replace(flood, counting);
			Preferences preferences = Gdx.app.getPreferences("Sound");
			try {
				SoundManager.setEnabled(false);
				assertFalse(preferences.getBoolean("audioEnabled", true));
				SoundManager.playEffectSound();
				assertEquals(0, plays.get());

				SoundManager.setEnabled(true);
				assertTrue(preferences.getBoolean("audioEnabled", false));
				SoundManager.playEffectSound();
				assertEquals(1, plays.get());
			} finally {
				SoundManager.setEnabled(true);
				replace(flood, original);
			}
		});
	}

	/** Puts a sound into the loaded assets under the path (AssetManager.addAsset is protected). */
	private static void replace(String path, Sound sound) {
		try {
			Method addAsset = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
			addAsset.setAccessible(true);
			addAsset.invoke(AssetCache.assetManager, path, Sound.class, sound);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Each new track, also the one a finished track asks for, moves the stored index on and wraps
	 * after the last track.
	 */
	@Test
	public void playlistAdvancesAndStoresItsIndex() {
		GameHarness.run(() -> {
			MusicPlaylist playlist = new MusicPlaylist(Arrays.asList("music/SilentNight.ogg", "music/SilentNight.ogg",
					"music/SilentNight.ogg"));
			int saved = SoundManager.getLastBackgroundIndex();
			try {
				SoundManager.setLastBackgroundIndex(0);
				playlist.playNext();
				assertEquals(1, Gdx.app.getPreferences("Sound").getInteger("lastBackgroundSoundIndex"));
				new CompletionForwarder(playlist).onCompletion(null);
				assertEquals(2, SoundManager.getLastBackgroundIndex());
				playlist.playNext();
				assertEquals(0, SoundManager.getLastBackgroundIndex());
			} finally {
				playlist.stopMusic();
				SoundManager.setLastBackgroundIndex(saved);
			}
		});
	}

	/**
	 * A track that cannot be loaded leaves no released music in use: neither the playlist, after a
	 * track that fails twice, nor the picture music, after a picture with no sound file.
	 */
	@Test
	public void aTrackThatCannotLoadLeavesNoReleasedMusicInUse() {
		GameHarness.run(() -> {
			List<String> usedAfterDispose = new ArrayList<>();
			Audio audio = Gdx.audio;
			Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class},
					(proxy, method, args) -> {
						if (((FileHandle) args[0]).name().equals("flood.ogg")) throw new GdxRuntimeException("unreadable");
						return music(usedAfterDispose);
					});
			int saved = SoundManager.getLastBackgroundIndex();
			try {
				MusicPlaylist playlist = new MusicPlaylist(Arrays.asList("music/SilentNight.ogg", "sounds/flood.ogg"));
				SoundManager.setLastBackgroundIndex(1);
				playlist.playNext();
				playlist.playNext();
				playlist.resumeMusic();

				SoundManager.music = music(usedAfterDispose);
				SoundManager.loadSound("no such picture");
				SoundManager.playMusic();
				assertEquals(List.of(), usedAfterDispose);
			} finally {
				Gdx.audio = audio;
				SoundManager.setLastBackgroundIndex(saved);
			}
		});
	}

	/** Music that plays nothing and records each call made on it after its dispose. */
	private static Music music(List<String> usedAfterDispose) {
		boolean[] disposed = {false};
		return (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[] {Music.class},
				(proxy, method, args) -> {
					if (disposed[0]) usedAfterDispose.add(method.getName());
					disposed[0] |= method.getName().equals("dispose");
					return method.getReturnType() == boolean.class ? false : method.getReturnType() == float.class ? 0f : null;
				});
	}
}
