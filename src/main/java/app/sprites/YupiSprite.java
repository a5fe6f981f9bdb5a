/*
 * Builds an animated actor a quarter of the screen width wide, centred on the given point, that
 * pulses between 100% and 110% scale without end. createAction returns a full 360-degree spin over
 * one second, and createAnimation returns the same defaultAnimation.
 */
package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.countdown.SizeHolder;

public final class YupiSprite extends AnimatedActor {

    public YupiSprite(final float posX, final float posY, final Array<Sprite> frames) {
        defaultAnimation = new Animation(0.35f, frames);

        // Integer division comes first, so 1080 gives 270.
        final float w = Gdx.graphics.getWidth() / 4;
        setSizeAndResize(w, w * frames.get(0).getHeight() / frames.get(0).getWidth());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);
        // Each half takes two seconds, so one pulse lasts four seconds; the centred origin keeps
        // the growth even on all sides.
        final RepeatAction pulse = Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 2f), Actions.scaleTo(1f, 1f, 2f)));
        playAnimation(defaultAnimation, pulse);
    }

    @Override
    public Action createAction() {
        // Each call builds a fresh action, which ends at the starting angle plus 360 degrees.
        return Actions.rotateBy(360f, 1f);
    }

    @Override
    public Animation createAnimation() {
        return defaultAnimation;
    }

    @Override
    public void measure(final SizeHolder sizeHolder) {
    }

    @Override
    public int getRepeatCount() {
        return 4;
    }

    @Override
    public String getTitle() {
        return "sounds/yupi.ogg";
    }

}
