/*
 * Tap listener for an AnimatedActor: a tap schedules the actor's start task, and a double tap
 * during the start delay cancels it and toggles the actor's size.
 */
package com.galratec.framework.coloring.countdown;

import com.galratec.framework.coloring.TransformGestureListener;

/**
 * Schedules the start of the animation on a tap and toggles the actor's size on a
 * second tap while the start is pending.
 */
final class ResizeHandler extends TransformGestureListener {
    @Override
    public void onTapOther(int count, float width, float height) {
        super.onTapOther(count, width, height);
        // A first tap schedules the start after getStartDelay, which is 0.4 seconds by default.
        if (!SELF.startTask.isScheduled()) {
            SELF.startTimer.scheduleTask(SELF.startTask,
                    SELF.getStartDelay());
        } else {
            if (SELF.startTask.isScheduled() &&
                    count == 2) {
                SELF.startTask.cancel();
                final AnimatedActor actor = SELF;
                // Doubles the given size or returns to it, shifting by half that size to keep the
                // center: with 100, a 100-wide actor moves 50 left and down and becomes 200 wide.
                if (actor.getWidth() <=
                        width) {
                    actor.setPosition(actor.getX() - width / 2,
                            actor.getY() - height / 2);
                    width *= 2;
                    height *= 2;
                } else {
                    actor.setPosition(actor.getX() + width / 2,
                            actor.getY() + height / 2);
                }
                actor.setWidth(width);
                actor.setHeight(height);
                actor.setOrigin(width / 2, height / 2);
            }
        }
    }

    ResizeHandler(AnimatedActor actor, float width,
            float height) {
        super(width, height);
        SELF = actor;
    }

    final AnimatedActor SELF;
}
