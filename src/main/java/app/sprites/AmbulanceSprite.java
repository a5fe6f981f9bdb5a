/*
 * Builds a horizontally driving actor from a frame list. It sizes itself from the screen width and
 * the first frame's aspect ratio, centres itself on the given point, and hands driveAnimation with
 * a move-then-forever sequence to playAnimation. The sequence first places it at that same centred
 * spot, then repeats an AmbulanceDriveAction that scrolls it left and wraps it to the right edge.
 */
package app.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.countdown.AnimatedActor;
import com.galratec.framework.coloring.countdown.SizeHolder;

/**
 * Sized to one sixth of the screen width; it plays driveAnimation rather than defaultAnimation.
 */
public final class AmbulanceSprite extends AnimatedActor {
    Animation driveAnimation;

    public AmbulanceSprite(final float posX, final float posY, final Array<Sprite> fourFrames) {
        // Four frames at 0.125 s each make one cycle of 0.5 s.
        driveAnimation = new Animation(0.125f, fourFrames);

        // Integer division happens before the float conversion, so 1080 gives 180.
        final float w = Gdx.graphics.getWidth() / 6;

        // fourFrames must not be empty; the height is w times the first frame's getHeight() / getWidth().
        setSizeAndResize(w, w * fourFrames.get(0).getHeight() / fourFrames.get(0).getWidth());
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);
        final SequenceAction drive = Actions.sequence(Actions.moveTo(posX
                - getWidth() / 2, posY - getHeight() / 2), Actions.forever(new AmbulanceDriveAction(this)));
        playAnimation(driveAnimation, drive);
    }

    @Override
    public Animation createAnimation() {
        return null;
    }

    @Override
    public Action createAction() {
        return null;
    }

    @Override
    public void measure(final SizeHolder sizeHolder) {
    }

    @Override
    public int getRepeatCount() {
        return 4;
    }

    @Override
    public String getTitle() {
        return "sounds/ambulance.ogg";
    }

}
