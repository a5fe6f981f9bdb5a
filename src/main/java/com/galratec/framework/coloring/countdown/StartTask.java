/*
 * Timer task, run after a tap's delay, that resizes the actor, plays its start sound and swaps in
 * its animation and action.
 */
package com.galratec.framework.coloring.countdown;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Timer.Task;
import com.galratec.framework.coloring.SoundManager;

/**
 * Measures the actor, plays its sound and starts its animation and action.
 */
final class StartTask extends Task {
    @Override
    public void run() {
        SizeHolder dimen = new SizeHolder(SELF);
        SELF.measure(dimen);
        if (dimen.width != 0 && dimen.height != 0) {
            SELF.setSizeAndResize(dimen.width, dimen.height);
        }

        // No sound plays while an earlier idle task is still pending, and a null or empty title
        // skips both the sound and the idle task.
        if (!SELF.idleTask.isScheduled()) {
            final String title = SELF.getTitle();
            if (title != null && !title.isEmpty()) {
                int repeat = SELF.getRepeatCount();
                if (repeat > 2) {
                    SoundManager.pausePlaylist();
                }
                SoundManager.playSound(title);
                SELF.idleTimer.scheduleTask(SELF.idleTask, repeat);
            }
        }

        final Animation animation = SELF
                .createAnimation();
        if (animation != null) {
            // The animation is set directly rather than through playAnimation, so it keeps the
            // play mode it was created with.
            SELF.stateTime = 0f;
            SELF.animation = animation;
        }

        final Action action = SELF.createAction();
        if (action != null) {
            SELF.addAction(action);
        }
    }

    StartTask(AnimatedActor actor) {
        super();
        SELF = actor;
    }

    final AnimatedActor SELF;
}
