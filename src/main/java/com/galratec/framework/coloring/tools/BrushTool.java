/*
 * Stamps copies of a chosen picture into a scene2d group as the finger taps or drags, keeping each
 * new stamp at least one stamp width from the last one. setBrush must be called before anything
 * can be placed. touchDown forgets the last position, touchDragged stamps and records positions,
 * and touchUp may add one final stamp. The group's children are drawn by this tool and keep it
 * reported as active until clear empties the group.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.galratec.framework.coloring.AssetCache;
import com.galratec.framework.coloring.PictureButton;
import com.galratec.framework.coloring.SoundManager;
import com.galratec.framework.coloring.countdown.AnimatedActor;

public final class BrushTool extends Tool {
    private final Group group;
    private PictureButton brush;
    float lastY;
    private float brushWidth;
    /**
     * NaN means no stamp has been placed since the last touchDown, which lets the next distance
     * check pass without comparing.
     */
    float lastX = Float.NaN;
    Timer timer = Timer.instance();
    Task timerTask = new BrushTimerTask(this);

    public BrushTool(Group group) {
        this.group = group;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isActive() {
        super.isActive();
        // The tool stays active while any stamp exists, so a switcher keeps drawing the stamps
        // after another tool is selected.
        if (this.group.getChildren().size > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void update() {
    }

    @Override
    public final void draw(Batch batch) {
        super.draw(batch);
        Iterable<Actor> children = this.group.getChildren();
        for (Actor actor : children) {
            actor.draw(batch, actor.getColor().a);
        }
    }

    private void addBrushAt(float f, float f2) {
        if (this.brush != null) {
            Actor createActor = this.brush.createActor(f, f2);
            // The width of the newest stamp becomes the spacing threshold for the stamps that
            // follow.
            this.brushWidth = createActor.getWidth();
            // The sound plays at most once per timer period
            if (!this.timerTask.isScheduled()) {
                SoundManager.playFinishSound();
                this.timer.scheduleTask(this.timerTask, 1.0f);
            }
            this.group.addActor(createActor);
            // The cast requires createActor to return an AnimatedActor; any other actor type
            // throws ClassCastException here, after the actor has already been added.
            AssetCache.getSound(((AnimatedActor) createActor).getTitle());
        }
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        super.touchUp(inputEvent, f, f2, i, i2);
        // Only pointer 0 counts. A tap with no drag still finds lastX as NaN and gets exactly one
        // stamp. Otherwise a stamp is added only if the release point lies at least one width from
        // the last dragged stamp. lastX is not updated here.
        if (i == 0 && this.brush != null && (Float.isNaN(this.lastX) || Vector2.dst(this.lastX, this.lastY, f, f2) >= this.brushWidth)) {
            addBrushAt(f, f2);
        }
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        this.lastX = Float.NaN;
        // Returning true claims the touch, so the drag and release events that follow reach this
        // tool.
        return true;
    }

    @Override
    public final void touchDragged(InputEvent inputEvent, float f, float f2, int i) {
        super.touchDragged(inputEvent, f, f2, i);
        // With brushWidth 40 and the last stamp at (100,100), a drag to (130,120) is 36 away and
        // is skipped, while (130,130) is about 42.4 away and gets a stamp.
        if (i == 0 && (Float.isNaN(this.lastX) || Vector2.dst(this.lastX, this.lastY, f, f2) >= this.brushWidth)) {
            addBrushAt(f, f2);
            this.lastX = f;
            this.lastY = f2;
        }
        Gdx.graphics.requestRendering();
    }

    public final void setBrush(PictureButton pictureButton) {
        // A throwaway actor is built at the origin only to measure the width, so spacing is
        // correct before the first real stamp.
        this.brushWidth = pictureButton.createActor(0.0f, 0.0f).getWidth();
        this.brush = pictureButton;
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final void clear() {
        super.clear();
        this.group.clear();
    }
}
