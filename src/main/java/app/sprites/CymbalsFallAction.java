package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

public final class CymbalsFallAction  extends Action {
    final CymbalsSprite owner;
    public CymbalsFallAction(final CymbalsSprite owner) {
        super();
        this.owner = owner;
    }

    /**
     * Once actor is wholly below the bottom edge, it moves to y = screen height, just off the top.
     */
    @Override
    public boolean act(final float delta) {
        if (actor != null) {
            if (actor != null && actor.getY() + actor.getHeight() < 0f) {
                actor.setPosition(actor.getX(), Gdx.graphics.getHeight());
            }
        }
        return true;
    }
}
