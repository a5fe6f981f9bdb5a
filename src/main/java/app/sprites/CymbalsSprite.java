/*
 * Builds a falling cymbals actor tinted with a random colour, sized to an eighth of the screen
 * width and centred on the given point. Its looping action alternates two falls. Each step moves
 * it down by the magnitude of step, turns it one degree one way or the other, and runs a
 * CymbalsFallAction that puts it back at the top once it leaves the bottom edge.
 */
package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.countdown.SizeHolder;

import java.util.Random;

public final class CymbalsSprite extends AnimatedActor {
    /**
     * Its single frame backs defaultAnimation, and its aspect ratio sets the height.
     */
    private final Sprite sprite;

    /**
     * Color.WHITE appears twice, so it is picked with 2/6 odds against 1/6 for each other entry.
     */
    Color[] colors = {Color.LIGHT_GRAY, Color.BLUE, Color.WHITE, Color.WHITE, Color.GRAY, Color.YELLOW};

    public CymbalsSprite(final float posX, final float posY, final Sprite sprite) {
        this.sprite = sprite;
        defaultAnimation = new Animation(0.125f, this.sprite);

        // Each construction makes a new Random, and nextInt(6) gives 0 through 5, a valid index
        // into colors.
        final int position = new Random().nextInt(colors.length);
        setColor(colors[position]);

        // Integer division comes first, so 1080 gives 135.
        final float w = Gdx.graphics.getWidth() / 8;
        setSizeAndResize(w, w * this.sprite.getHeight() / this.sprite.getWidth());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);
        final float width = getWidth();
        final float height = getHeight();
        // Negated after the integer division: a 1920-pixel-tall screen gives -9, and step * 5
        // gives -45.
        final int step = -1 * (Gdx.graphics.getHeight() / 200);
        final Action fallTurningLeft = Actions.repeat(step * 5, Actions.parallel(Actions.moveBy(0, step), Actions.rotateBy(1f, 0.01f), new CymbalsFallAction(this)));
        final Action fallTurningRight = Actions.repeat(step * 5, Actions.parallel(Actions.moveBy(0, step), Actions.rotateBy(-1f, 0.01f),  new CymbalsFallAction(this)));
        // The two falls differ only in the sign passed to Actions.rotateBy, and each holds its own
        // CymbalsFallAction, so the forever sequence rocks the cymbals back and forth as they
        // drop.
        playAnimation(defaultAnimation, Actions.forever(Actions.sequence(fallTurningLeft, fallTurningRight)));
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
    public float getStartDelay() {
        return 0.2f;
    }

    @Override
    public int getRepeatCount() {
        return 4;
    }

    @Override
    public String getTitle() {
        return "sounds/cymbalki.ogg";
    }

}
