package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

public final class BubbleMoveAction  extends Action {
    final BubblesSprite owner;
    public BubbleMoveAction(final BubblesSprite owner) {
        super();
        this.owner = owner;
    }

    /**
     * Moves actor, not owner. It wraps to the right edge once actor is 90% past the left edge; otherwise
     * it steps width / 400 pixels left (1080 gives 2).
     */
    @Override
    public boolean act(final float delta) {
        if (actor != null) {
            if (actor != null && actor.getX() + actor.getWidth() < actor.getWidth() / 10f) {
                actor.setPosition(Gdx.graphics.getWidth(), actor.getY());
            } else {
                final int width = Gdx.graphics.getWidth();
                final int step = width / 400;
                actor.setPosition(actor.getX() - step, actor.getY());
            }
        }
        return true;
    }
}
