package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

public final class F1MoveAction  extends Action {
    final F1Sprite owner;

    public F1MoveAction(final F1Sprite owner) {
        super();
        this.owner = owner;
    }

    /**
     * Moves owner, not actor. It wraps to the right edge once owner is 90% past the left edge;
     * otherwise it steps width / 400 pixels left (1080 gives 2).
     */
    @Override
    public boolean act(final float delta) {
        if (owner.getX() + owner.getWidth() < owner.getWidth() / 10f) {
            owner.setPosition(Gdx.graphics.getWidth(), owner.getY());
        } else {
            final int width = Gdx.graphics.getWidth() ;
            final int step = width / 400;
            owner.setPosition(owner.getX() - step, owner.getY());
        }
        return true;
    }
}
