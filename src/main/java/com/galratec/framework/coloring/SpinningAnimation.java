/*
 * An animated actor centered on a given point. It plays the given frames at 0.08 seconds each, and
 * through createAction it turns two full rotations in 0.6 seconds. The label is returned as its
 * title.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.countdown.SizeHolder;

public final class SpinningAnimation extends AnimatedActor {
    String label;

    public SpinningAnimation(float x, float y, Array array, String label) {
        this.label = label;
        this.defaultAnimation = new Animation(0.08f, array);
        // The size is a fifth of the screen width. The other dimension comes from the first frame's
        // proportions, so the array must not be empty.
        float size = (Gdx.graphics.getWidth() / 5);
        // The division is integer, so a 1003-pixel-wide screen gives a size of 200. A 50x100 first
        // frame then gives 100*200/50 = 400 for the second dimension.
        float ratio = (((Sprite) array.get(0)).getHeight() * size) / ((Sprite) array.get(0)).getWidth();
        setSizeAndResize(size, ratio);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        // Position is the lower-left corner, so half of each dimension is subtracted to center the
        // actor on (x, y).
        setPosition(x - (getWidth() / 2f), y - (getHeight() / 2f));
        playAnimation(this.defaultAnimation, null);
    }

    @Override
    public final void measure(SizeHolder holder) {
    }

    @Override
    public final com.badlogic.gdx.graphics.g2d.Animation createAnimation() {
        return null;
    }

    @Override
    public final int getRepeatCount() {
        return 1;
    }

    @Override
    public final String getTitle() {
        return this.label;
    }

    @Override
    public final Action createAction() {
        return Actions.rotateBy(720f, 0.6f);
    }
}
