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
    Color[] colors = {Color.g, Color.z, Color.v, Color.n, Color.s};

    public BalloonSprite(final float posX, final float posY, final Sprite sprite) {
        this.sprite = sprite;
        defaultAnimation = new Animation(sprite);

        animation3 = new Animation(this.sprite);

        final int position = new Random().nextInt(colors.length);
        setColor(colors[position]);

        // Integer division happens before widening: 1080 / 8 = 135.
        final float w = Gdx.graphics.getWidth() / 8;
        // The height is w times the sprite's o() / n().
        setSizeAndResize(w, w * this.sprite.o() / this.sprite.n());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);
        final float width = getWidth();
        final float height = getHeight();
        // Integer division: a 1920-pixel-tall screen gives 9, and height1 * 5 gives 45.
        final int height1 = Gdx.graphics.getHeight() / 200;
        // action1 and action2 differ only in the sign passed to Actions.c. Each one holds its own
        // BalloonBounceAction.
        final Action action1 = Actions.a(height1 * 5, Actions.b(Actions.a(height1), Actions.c(1f, 0.01f), new BalloonBounceAction(this)));
        final Action action2 = Actions.a(height1 * 5, Actions.b(Actions.a(height1), Actions.c(-1f, 0.01f), new BalloonBounceAction(this)));
        playAnimation(defaultAnimation, Actions.a(Actions.a(action1, action2)));
    }

    @Override
    public Animation createAnimation() {
        return animation3;
    }

    @Override
    public Action createAction() {
        return Actions.a(Actions.a(), Actions.f());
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
