package com.galratec.framework.coloring.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * This action moves its actor to the left with a smaller step than {@link ScrollLeftAction}.
 *
 */
final class SlowScrollLeftAction extends Action {
    @Override
    public boolean act(float delta) {
        final Actor a = actor;
        if (a != null) {
            if (a != null && a.getX() + a.getWidth() < a.getWidth() /
                    10) {
                a.setPosition(Gdx.graphics.getWidth(), a.getY());
            } else {
                // The step is screen width / 600, two thirds of ScrollLeftAction's step; the wrap
                // rule is the same.
                float step = Gdx.graphics.getWidth() / 600f;
                a.setPosition(a.getX() - step, a.getY());
            }
        }
        return true;
    }
}
