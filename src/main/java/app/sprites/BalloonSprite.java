/*
 * Builds a balloon actor tinted with a random colour from colors, sized to an eighth of the screen
 * width and centred on the given point. Its looping action alternates two rises of step * 5
 * sub-actions each. Every sub-action moves it up by step, turns it one degree, and checks through
 * BalloonBounceAction whether to send it back to y = 0. createAction returns an action that hides
 * it and then removes it.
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

public final class BalloonSprite extends AnimatedActor {
    private final Sprite sprite;
    Animation startAnimation;

    /**
     * Five entries, so each construction picks one with equal 1/5 odds.
     */
    Color[] colors = {Color.BLUE, Color.RED, Color.ORANGE, Color.GREEN, Color.YELLOW};

    public BalloonSprite(final float posX, final float posY, final Sprite sprite) {
        this.sprite = sprite;
        defaultAnimation = new Animation(0.125f, sprite);

        startAnimation = new Animation(0.125f, this.sprite);

        // Each balloon gets a fresh Random, and nextInt(5) yields 0 through 4, always a valid
        // index.
        final int position = new Random().nextInt(colors.length);
        setColor(colors[position]);

        // Integer division comes first, so 1080 gives 135.
        final float w = Gdx.graphics.getWidth() / 8;
        // The height is w times the sprite's getHeight() / getWidth().
        setSizeAndResize(w, w * this.sprite.getHeight() / this.sprite.getWidth());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);
        final float width = getWidth();
        final float height = getHeight();
        // Integer division: a 1920-pixel-tall screen gives 9, and step * 5 gives 45.
        final int step = Gdx.graphics.getHeight() / 200;
        // The two rises differ only in the sign passed to Actions.rotateBy. Each one holds its own
        // BalloonBounceAction.
        final Action riseTurningLeft = Actions.repeat(step * 5, Actions.parallel(Actions.moveBy(0, step), Actions.rotateBy(1f, 0.01f), new BalloonBounceAction(this)));
        final Action riseTurningRight = Actions.repeat(step * 5, Actions.parallel(Actions.moveBy(0, step), Actions.rotateBy(-1f, 0.01f), new BalloonBounceAction(this)));
        // The forever wrapper restarts the pair of rises, so the balloon swings one way and then
        // the other while it climbs.
        playAnimation(defaultAnimation, Actions.forever(Actions.sequence(riseTurningLeft, riseTurningRight)));
    }

    @Override
    public Animation createAnimation() {
        return startAnimation;
    }

    @Override
    public Action createAction() {
        return Actions.sequence(Actions.hide(), Actions.removeActor());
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
        return 1;
    }

    @Override
    public String getTitle() {
        return "sounds/balon.ogg";
    }

}
