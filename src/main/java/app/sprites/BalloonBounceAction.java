package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

public final class BalloonBounceAction extends Action {
    final BalloonSprite owner;

    public BalloonBounceAction(final BalloonSprite owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean act(final float delta) {
        if (a != null) {
            if (a != null && a.getY() + a.getHeight() > Gdx.graphics.getHeight() - a.getHeight() / 10f) {
                a.setPosition(a.getX(), 0);
            }
        }
        return true;
    }
}
