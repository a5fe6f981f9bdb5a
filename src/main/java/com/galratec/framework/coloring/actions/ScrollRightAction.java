package com.galratec.framework.coloring.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * This action moves its actor one step to the right, or back to the left edge once it has
 * gone past the right side of the screen.
 *
 */
final class ScrollRightAction extends Action {
    @Override
    public boolean act(float delta) {
        final Actor a = actor;
        if (a != null) {
            // Wraps to x 0 once x minus the width passes screen width minus a third of the width;
            // otherwise steps right by the screen width / 400.
            if (a != null &&
                    a.getX() - a.getWidth() >
                            Gdx.graphics.getWidth() - a.getWidth() /
                                    3) {
                a.setPosition(0, a.getY());
            } else {
                float step = Gdx.graphics.getWidth() / 400f;
                a.setPosition(step + a.getX(), a.getY());
            }
        }
        // Returning true completes the action after one step.
        return true;
    }
}
