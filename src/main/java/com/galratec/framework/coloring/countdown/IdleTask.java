/*
 * Timer task that resumes the sound playlist when it fires; StartTask schedules it after playing
 * an actor's start sound.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.utils.Timer.Task;
import com.galratec.framework.coloring.SoundManager;

/**
 * Resumes the playlist after the start sound.
 */
final class IdleTask extends Task {
    @Override
    public void run() {
        SoundManager.resumePlaylist();
    }

    IdleTask(AnimatedActor actor) {
        super();
        SELF = actor;
    }

    final AnimatedActor SELF;
}
