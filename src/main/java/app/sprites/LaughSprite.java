/*
 * Builds a stationary animated actor a quarter of the screen width wide, with its height from the
 * first frame's aspect ratio, centred on the given point. It plays defaultAnimation with no
 * action, createAnimation returns that same object, and getRepeatCount returns 3.
 */
package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.countdown.SizeHolder;

public final class LaughSprite extends AnimatedActor {

    public LaughSprite(final float posX, final float posY, final Array<Sprite> frames) {
        // Each frame shows for 0.35 s.
        defaultAnimation = new Animation(0.35f, frames);

        // Integer division comes first, so 1080 gives 270, and frames must not be empty.
        final float w = Gdx.graphics.getWidth() / 4;
        setSizeAndResize(w, w * frames.get(0).getHeight() / frames.get(0).getWidth());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);

        playAnimation(defaultAnimation, null);
    }

    @Override
    public Action createAction() {
        return null;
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
        return 3;
    }

    @Override
    public String getTitle() {
        return "sounds/jaaaaa-hahaha.ogg";
    }

}
