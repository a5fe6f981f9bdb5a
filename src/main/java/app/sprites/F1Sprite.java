/*
 * Builds a square car actor, a sixth of the screen width per side, that F1MoveAction scrolls left
 * forever, wrapping it to the right edge. createAction drives it down and left and then removes
 * it. createAnimation returns the looping two-frame startAnimation, and measure reports a box
 * twice as wide as it is tall.
 */
package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.countdown.SizeHolder;

public final class F1Sprite extends AnimatedActor {
    Animation startAnimation;
    int size;

    public F1Sprite(final float posX, final float posY, final Array<Sprite> threeFrames, final Array<Sprite> twoFrames) {
        defaultAnimation = new Animation(0.125f, threeFrames);
        startAnimation = new Animation(0.125f, twoFrames, PlayMode.LOOP);

        // Integer division, so 1080 gives 180.
        size = Gdx.graphics.getWidth() / 6;

        setSizeAndResize(size, size);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);

        final RepeatAction move = Actions.forever(new F1MoveAction(this));
        playAnimation(defaultAnimation, move);
    }

    @Override
    public Action createAction() {

        // A width of 1080 gives 7; the floor of 1 avoids a zero divisor below on screens under 150
        // pixels wide.
        int step = Gdx.graphics.getWidth() / 150;
        if (step == 0) step = 1;
        // The cast applies to getX() before the division, so x = 500 with step 7 gives 71 moves of
        // 7 pixels each.
        final int repeat = (int) getX() / step;
        final SequenceAction driveOff = Actions.sequence(Actions.show(), Actions.sequence(Actions.repeat(repeat, Actions.moveBy(-step, -step)), Actions.removeActor()));
        return driveOff;
    }

    @Override
    public Animation createAnimation() {
        return startAnimation;
    }

    @Override
    public void measure(final SizeHolder sizeHolder) {
        // With size 180 this reports a box 180 high and 360 wide.
        sizeHolder.height = size;
        sizeHolder.width = 2 * size;

    }

    @Override
    public String getTitle() {
        return "sounds/f1Sound.ogg";
    }

}
