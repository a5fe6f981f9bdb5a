/*
 * Builds an animated actor sized to an eighth of the screen width, with its height from the first
 * frame's aspect ratio, centred on the given point, and scrolling without end through
 * ScrollActions.createScrollLeft. createAction and createAnimation return null.
 */
package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.actions.ScrollActions;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.countdown.SizeHolder;

public final class JingleBellsSprite extends AnimatedActor {

    public JingleBellsSprite(final float posX, final float posY, final Array<Sprite> threeFrames) {
        // Three frames at 0.125 s give a 0.375 s cycle.
        defaultAnimation = new Animation(0.125f, threeFrames);

        // Integer division comes first, so 1080 gives 135, and threeFrames must not be empty.
        final float w = Gdx.graphics.getWidth() / 8;
        setSizeAndResize(w, w * threeFrames.get(0).getHeight() / threeFrames.get(0).getWidth());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);

        final float width = getWidth();
        final float height = getHeight();
        // Actions.forever restarts the scroll each time it completes, so it has no end of its own.
        final RepeatAction scroll = Actions.forever(ScrollActions.createScrollLeft());
        playAnimation(defaultAnimation, scroll);
    }

    @Override
    public Action createAction() {
        return null;
    }

    @Override
    public Animation createAnimation() {
        return null;
    }

    @Override
    public void measure(final SizeHolder sizeHolder) {
    }

    @Override
    public String getTitle() {
        return "sounds/jingleBells.ogg";
    }

}
