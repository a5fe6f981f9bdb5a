/*
 * Builds a stationary animated actor sized to an eighth of the screen width, with its height taken
 * from the first frame's aspect ratio, and centred on the given point. It loops the two-frame
 * defaultAnimation with no action, and createAnimation hands out the separate three-frame
 * startAnimation.
 */
package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.countdown.SizeHolder;

public final class BeeSprite extends AnimatedActor {

    /**
     * Built once in the constructor and returned unchanged by each createAnimation call.
     */
    private final Animation startAnimation;

    public BeeSprite(final float posX, final float posY, final Array<Sprite> twoFrames, final Array<Sprite> threeFrames) {
        // The two-frame cycle lasts 0.36 s, and startAnimation runs three frames in 0.375 s.
        defaultAnimation = new Animation(0.18f, twoFrames);
        startAnimation = new Animation(0.125f, threeFrames);

        // Integer division comes first, so 1080 gives 135, and twoFrames must not be empty for the
        // height.
        final float w = Gdx.graphics.getWidth() / 8;
        setSizeAndResize(w, w * twoFrames.get(0).getHeight() / twoFrames.get(0).getWidth());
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
        // Returns startAnimation, not the two-frame default animation.
        return startAnimation;
    }

    @Override
    public void measure(final SizeHolder sizeHolder) {
    }

    @Override
    public String getTitle() {
        return "sounds/bee.ogg";
    }

}
