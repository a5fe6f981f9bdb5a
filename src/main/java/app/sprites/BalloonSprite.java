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
    Animation animation3;

    /**
     * One entry is picked at random for each instance in the constructor.
     */
    Color[] colors = {Color.BLUE, Color.RED, Color.ORANGE, Color.GREEN, Color.YELLOW};

    public BalloonSprite(final float posX, final float posY, final Sprite sprite) {
        this.sprite = sprite;
        defaultAnimation = new Animation(0.125f, sprite);

        animation3 = new Animation(0.125f, this.sprite);

        final int position = new Random().nextInt(colors.length);
        setColor(colors[position]);

        // Integer division happens before widening: 1080 / 8 = 135.
        final float w = Gdx.graphics.getWidth() / 8;
        // The height is w times the sprite's getHeight() / getWidth().
        setSizeAndResize(w, w * this.sprite.getHeight() / this.sprite.getWidth());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);
        final float width = getWidth();
        final float height = getHeight();
        // Integer division: a 1920-pixel-tall screen gives 9, and height1 * 5 gives 45.
        final int height1 = Gdx.graphics.getHeight() / 200;
        // action1 and action2 differ only in the sign passed to Actions.rotateBy. Each one holds its own
        // BalloonBounceAction.
        final Action action1 = Actions.repeat(height1 * 5, Actions.parallel(Actions.moveBy(0, height1), Actions.rotateBy(1f, 0.01f), new BalloonBounceAction(this)));
        final Action action2 = Actions.repeat(height1 * 5, Actions.parallel(Actions.moveBy(0, height1), Actions.rotateBy(-1f, 0.01f), new BalloonBounceAction(this)));
        playAnimation(defaultAnimation, Actions.forever(Actions.sequence(action1, action2)));
    }

    @Override
    public Animation createAnimation() {
        return animation3;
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
