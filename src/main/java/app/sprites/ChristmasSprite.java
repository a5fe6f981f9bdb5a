/*
 * Builds an animated actor a quarter of the screen width wide, keeping the first frame's aspect
 * ratio, centred on the given point, and scrolling forever through
 * ScrollActions.createSlowScrollLeft. createAction and createAnimation return null, getRepeatCount
 * returns 3, and getTitle names its sound file.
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

public final class ChristmasSprite extends AnimatedActor {

    public ChristmasSprite(final float posX, final float posY, final Array<Sprite> frames) {
        // One frame shows every 0.125 s; frames may hold any count but must not be empty, since
        // the height reads its first entry.
        defaultAnimation = new Animation(0.125f, frames);

        // Integer division comes first, so 1080 gives 270, twice the 135 of the eighth-width
        // sprites.
        final float w = Gdx.graphics.getWidth() / 4;
        setSizeAndResize(w, w * frames.get(0).getHeight() / frames.get(0).getWidth());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);

        final float width = getWidth();
        final float height = getHeight();
        final RepeatAction scroll = Actions.forever(ScrollActions.createSlowScrollLeft());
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
    public int getRepeatCount() {
        return 3;
    }

    @Override
    public String getTitle() {
        return "sounds/hooo-merry-christmas.ogg";
    }

}
