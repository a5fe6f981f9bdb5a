/*
 * Once the actor's top comes within a tenth of its height of the screen top, it moves to y = 0.
 */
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
        if (actor != null) {
            // On a 1920-pixel-tall screen with height 200, the top passes 1900 once y exceeds
            // 1700.
            if (actor != null && actor.getY() + actor.getHeight() > Gdx.graphics.getHeight() - actor.getHeight() / 10f) {
                actor.setPosition(actor.getX(), 0);
            }
        }
        return true;
    }
}
