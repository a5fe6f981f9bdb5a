/*
 * Central static control of the game's audio. Effect sounds play through AssetCache only while
 * enabled is true. A single per-picture Music is loaded, looped and disposed, and a MusicPlaylist
 * plays the background tracks. The enabled flag and the last background index are stored in the
 * "Sound" preferences. The static initializer reads these and the track list from the game's save
 * helper on first use, so Gdx.app and ColoringGame must be ready by then.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.galratec.framework.coloring.screen.ColoringGame;

import java.util.List;

public final class SoundManager {
    static List backgroundTracks;
    static MusicPlaylist backgroundPlaylist;
    static int trackIndex;
    static Music music;

    private static Preferences preferences = Gdx.app.getPreferences("Sound");
    static boolean enabled;
    static {
        // Audio defaults to on when no choice has been saved.
        enabled =  preferences.getBoolean("audioEnabled", true);
        backgroundTracks = ColoringGame.getInstance().getSaveHelper().categoryList();
        trackIndex = 0;
    }

    public static void setEnabled(boolean paramBoolean) {
        // Stopping comes before the flag changes.
        if (!paramBoolean) {
            stopMusic();
            if (backgroundPlaylist != null) {
                backgroundPlaylist.stopMusic();
            }
        }
        enabled = paramBoolean;

        // Turning audio on restarts the picture music and the background playlist; each does
        // nothing when there is no music or the list is empty. Every call flushes the choice to
        // preferences.
        if (enabled) {
            playMusic();
            startBackgroundPlaylist();
        }
        preferences.putBoolean("audioEnabled", enabled);
        preferences.flush();
    }

    public static void setLastBackgroundIndex(int index) {
        preferences.putInteger("lastBackgroundSoundIndex", index);
        preferences.flush();
    }

    public static int getLastBackgroundIndex() {
        // Returns 0 when no index has been saved.
        return preferences.getInteger("lastBackgroundSoundIndex");
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void playIntroSound() {
        playSound(ColoringGame.getInstance().getSaveHelper().fontPath());
    }

    public static void playNextBackgroundTrack() {
        // Wraps around, so with 3 tracks the index runs 0, 1, 2, 0. After a reset the index is 0,
        // so the track list must not be empty.
        if (trackIndex >= backgroundTracks.size()) {
            trackIndex = 0;
        }
        playSound((String) backgroundTracks.get(trackIndex));
        trackIndex += 1;
    }

    public static void playWinSound() {
        playSound(ColoringGame.getInstance().getSaveHelper().languagePath());
    }

    public static void playErrorSound() {
        playSound(ColoringGame.getInstance().getSaveHelper().atlasPath());
    }

    public static void playStartSound() {
        playSound(ColoringGame.getInstance().getSaveHelper().titlePath());
    }

    public static void playBounceSound() {
        playSound(ColoringGame.getInstance().getSaveHelper().soundPath());
    }

    public static void playFinishSound() {
        playSound(ColoringGame.getInstance().getSaveHelper().localePath());
    }

    public static void playEffectSound() {
        playSound(ColoringGame.getInstance().getSaveHelper().musicPath());
    }

    /**
     * All effect helpers below resolve the sound through AssetCache.getSound and do nothing while
     * audio is off.
     */
    public static void playSound(String path) {
        if (enabled) {
            AssetCache.getSound(path).play();
        }
    }

    public static void loopSound(String path) {
        if (enabled) {
            AssetCache.getSound(path).resume();
        }
    }

    /**
     * Starts the sound looping and returns the id from Sound.loop, or 0 when audio is off;
     * playSoundLooped expects that id.
     */
    public static long getSoundLength(String path) {
        if (enabled) {
            return AssetCache.getSound(path).loop();
        }
        return 0L;
    }

    public static void stopSound(String path) {
        if (enabled) {
            AssetCache.getSound(path).stop();
        }
    }

    public static void pauseSound(String path) {
        if (enabled) {
            AssetCache.getSound(path).pause();
        }
    }

    /**
     * soundId must come from playing or looping the same sound.
     */
    public static void playSoundLooped(long soundId, String path) {
        if (enabled) {
            AssetCache.getSound(path).setLooping(soundId, true);
        }
    }

    /**
     * Any previous picture music is disposed first, so only one Music is held. The file is
     * pictures/<name>/sound.mp3 on iOS and sound.ogg elsewhere, for example
     * pictures/cat/sound.ogg.
     */
    public static void loadSound(String pictureName) {
        if (music != null) {
            music.dispose();
            music = null;
        }
        FileHandle file;
        if (Gdx.app.getType() == ApplicationType.iOS) {
            file = FileLocator.getFile("pictures").child(pictureName).child("sound.mp3");
        } else {
            file = FileLocator.getFile("pictures").child(pictureName).child("sound.ogg");
        }

        // A missing file leaves music null. A failed load is retried once, and if it fails again
        // music stays null.
        if (file.exists()) {
            try {
                music = Gdx.audio.newMusic(file);
            } catch (Exception localException) {
                try {
                    Gdx.app.log("Sound Load Error", "Failed to load sou nds, trying again!");
                    music = Gdx.audio.newMusic(file);
                } catch (Exception localException2) {
                    Gdx.app.log("Sound Load Error", "Failed to load sounds (second time), Sorry no sound this time :(");
                }
            }
        }
    }

    /**
     * Calls pause on the picture music while audio is on; with audio off or no music loaded it
     * does nothing.
     */
    public static void resumeMusic() {
        if ((music != null) && (enabled)) {
            music.pause();
        }
    }

    /**
     * Stopping also disposes the music, so loadSound must run again before playMusic has anything
     * to play.
     */
    public static void stopMusic() {
        if (music != null) {
            music.stop();
            music.dispose();
        }
        music = null;
    }

    public static void playMusic() {
        if ((music != null) && (enabled)) {
            music.setLooping(true);
            music.play();
        }
    }

    /**
     * The playlist is built once from the save helper's picture list and then reused; later calls
     * only advance it with playNext.
     */
    public static void startBackgroundPlaylist() {
        List localList = ColoringGame.getInstance().getSaveHelper().pictureList();
        if ((enabled) && (!localList.isEmpty())) {
            if (backgroundPlaylist == null) {
                backgroundPlaylist = new MusicPlaylist(localList);
            }
            backgroundPlaylist.playNext();
        }
    }

    /**
     * Unlike stopMusic, this leaves the music field set after disposing.
     */
    public static void disposeMusic() {
        if (music != null) {
            music.dispose();
        }
    }

    /**
     * This and resumePlaylist do nothing until startBackgroundPlaylist has created the playlist.
     */
    public static void pausePlaylist() {
        if (backgroundPlaylist != null) {
            backgroundPlaylist.pauseMusic();
        }
    }

    public static void resumePlaylist() {
        if (backgroundPlaylist != null) {
            backgroundPlaylist.resumeMusic();
        }
    }
}
