package com.galratec.framework.coloring.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * This action moves its actor one step to the left, or back to the right edge once it has
 * left the screen.
 *
 */
final class ScrollLeftAction extends Action {
    @Override
    public boolean act(float delta) {
        final Actor a = actor;
        if (a != null) {
            // Wraps to x = screen width once the right edge is below a tenth of the width; returns
            // true, so one step per action added.
            if (a != null && a.getX() + a.getWidth() < a.getWidth() /
                    10) {
                a.setPosition(Gdx.graphics.getWidth(), a.getY());
            } else {
                float step = Gdx.graphics.getWidth() / 400f;
                a.setPosition(a.getX() - step, a.getY());
            }
        }
        return true;
    }
}
