package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

public final class AmbulanceDriveAction extends Action {
    final AmbulanceSprite owner;
    public AmbulanceDriveAction(final AmbulanceSprite owner) {
        super();
        this.owner = owner;
    }

    /**
     * Moves a, not owner. It wraps to the right edge once a is 90% past the left edge; otherwise
     * it steps width / 400 pixels left (1080 gives 2) and ignores delta.
     */
    @Override
    public boolean act(final float delta) {
        if (a != null) {
            if (a != null && a.getX() + a.getWidth() < a.getWidth() / 10f) {
                a.setPosition(Gdx.graphics.getWidth(), a.getY());
            } else {
                final int width = Gdx.graphics.getWidth();
                final int step = width / 400;
                a.setPosition(a.getX() - step, a.getY());
            }
        }
        return true;
    }
}
