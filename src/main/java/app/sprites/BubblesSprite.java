/*
 * Builds a tinted bubble actor that drifts left across the screen. It sizes itself to an eighth of
 * the screen width, centres on the given point, picks one of four colours at random, and passes
 * defaultAnimation with a move sequence to playAnimation. The sequence first sets the centred
 * position, then repeats a BubbleMoveAction forever, which steps it left and wraps it back to the
 * right edge.
 */
package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.countdown.SizeHolder;

import java.util.Random;

public final class BubblesSprite extends AnimatedActor {

    /**
     * Four entries, each picked with 1/4 odds.
     */
    Color[] colors = {Color.RED, Color.GREEN, Color.YELLOW, Color.WHITE};

    public BubblesSprite(final float posX, final float posY, final Array<Sprite> threeFrames) {
        defaultAnimation = new Animation(0.125f, threeFrames);

        // Integer division comes first, so 1080 gives 135, and threeFrames must not be empty.
        final float w = Gdx.graphics.getWidth() / 8;
        setSizeAndResize(w, w * threeFrames.get(0).getHeight() / threeFrames.get(0).getWidth());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);

        final Random random = new Random();
        final int position = random.nextInt(colors.length);
        setColor(colors[position]);

        final SequenceAction move = Actions.sequence(Actions.moveTo(
                posX - getWidth() / 2, posY - getHeight() / 2), Actions.forever(new BubbleMoveAction(this)));
        playAnimation(defaultAnimation, move);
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
        return "sounds/bubbles.ogg";
    }

}
