/*
 * Lets the user move, resize and delete the actor it is attached to. Pan moves the actor, and a
 * pinch zoom resizes it within limits. A tap either fades out and removes an actor whose user
 * object is the eraser tool id, or calls onTapOther for subclasses. zoom and touchUp share
 * startWidth and startHeight, which hold the size when a pinch begins.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.galratec.framework.coloring.actions.RenderAction;
import com.galratec.framework.coloring.tools.ToolSwitcher;

public class TransformGestureListener extends ActorGestureListener {
    /**
     * Resizing is confined to between a tenth and a half of the screen width.
     */
    final float minSize = Gdx.graphics.getWidth() / 10;
    /**
     * On an 800-pixel-wide screen the limits are 80 and 400. Integer division truncates, so an
     * 805-pixel-wide screen gives 80 and 402.
     */
    final float maxSize = Gdx.graphics.getWidth() / 2;
    /**
     * touchX and touchY are what onTapOther receives, not the coordinates of the tap itself.
     */
    float touchX;
    float touchY;
    float startWidth = 0f;
    float startHeight = 0f;
    float delta = 0f;

    public TransformGestureListener(float touchX, float touchY) {
        setTouchOrigin(touchX, touchY);
    }

    public final void setTouchOrigin(float touchX, float touchY) {
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        super.pan(event, x, y, deltaX, deltaY);
        Actor actor = event.getListenerActor();

        // The finger movement is multiplied by the actor's scale, so a deltaX of 10 at scale 2
        // moves the actor by 20.
        float xDiff = actor.getScaleX() * deltaX;
        float yDiff = actor.getScaleY() * deltaY;
        actor.moveBy(xDiff, yDiff);
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        Object object = event.getListenerActor().getUserObject();

        // An eraser-tagged actor plays the win sound, fades out over 0.5 seconds and is then
        // removed. A RenderAction repeats alongside until then.
        if ((object instanceof ToolSwitcher.ToolId) && ((ToolSwitcher.ToolId) object == ToolSwitcher.ToolId.ERASER)) {
            SoundManager.playWinSound();
            event.getListenerActor().addAction(
                    Actions.parallel(Actions.forever(new RenderAction()),
                            Actions.sequence(Actions.fadeOut(0.5F), new RemoveActorAction(), new RemoveAction())
                    )
            );
        } else {
            onTapOther(count, touchX, touchY);
        }
    }

    public void onTapOther(int count, float x, float y) {
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // The starting size is kept while a finger is down, so a resize continues from the same
        // base. Otherwise it resets for the next gesture.
        if (!Gdx.input.isTouched()) {
            this.startWidth = 0f;
            this.startHeight = 0f;
        }
    }

    @Override
    public void zoom(InputEvent event, float initialDistance, float distance) {
        super.zoom(event, initialDistance, distance);

        Actor actor = event.getListenerActor();
        // A zero start size marks a new pinch. The current size is captured once, and each zoom
        // event measures from it, so changes do not compound.
        if ((this.startWidth == 0f) || (this.startHeight == 0f)) {
            this.startWidth = actor.getWidth();
            this.startHeight = actor.getHeight();
        }

        // Both dimensions change by the same number of pixels of finger distance, so proportions
        // are not kept; a 200x100 start with fingers 30 pixels farther apart gives 230x130.
        this.delta = (distance - initialDistance);
        float newWidth = this.startWidth + this.delta;
        float newHeight = this.startHeight + this.delta;
        // A size outside the limits skips this event and the last valid size stays. With a minimum
        // of 80, a 100x100 start and a delta of -30 gives 70 and is ignored.
        if ((newWidth < this.minSize) || (newHeight < this.minSize) || (newWidth > this.maxSize) || (newHeight > this.maxSize)) {
            return;
        }

        actor.setSize(newWidth, newHeight);
        // The origin is re-centered so that later rotation and scaling happen around the new
        // middle.
        actor.setOrigin(newWidth / 2f, newHeight / 2f);
    }
}
