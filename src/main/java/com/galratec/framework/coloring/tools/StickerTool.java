/*
 * Places spinning sticker animations from the current palette into a group as the finger taps or
 * drags, spacing them by the sticker height. touchDown forgets the last position, touchDragged
 * places stickers and records their positions, and touchUp may add one more. A sound plays at most
 * once per second. The group's children are drawn by this tool, keep it active and are removed by
 * clear.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.galratec.framework.coloring.LetterButton;
import com.galratec.framework.coloring.SoundManager;
import com.galratec.framework.coloring.SpinningAnimation;

public final class StickerTool extends Tool {
    private final Group group;
    LetterButton palette;
    private float itemHeight;
    /**
     * NaN means no sticker has been placed since touchDown, so the next distance check passes
     * without comparing.
     */
    float lastX = Float.NaN;
    float lastY;
    Timer timer = Timer.instance();
    Task timerTask = new StickerTimerTask(this);

    public StickerTool(Group group) {
        this.group = group;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isActive() {
        super.isActive();
        // The tool stays active while any sticker exists, so a switcher keeps drawing stickers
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

    private void addSticker(float f, float f2) {
        // palette must be set. The new animation takes the palette's sounds and name, and its
        // height becomes the spacing threshold.
        Array sounds = this.palette.loadSounds();
        String name = this.palette.getName();
        SpinningAnimation spinningAnimation = new SpinningAnimation(f, f2, sounds, name);
        this.itemHeight = spinningAnimation.getHeight();
        // The sound plays at most once per timer period
        if (!this.timerTask.isScheduled()) {
            SoundManager.playSound(name);
            this.timer.scheduleTask(this.timerTask, 1.0f);
        }
        this.group.addActor(spinningAnimation);
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        super.touchUp(inputEvent, f, f2, i, i2);
        // A release places a sticker when there was no drag, or when it lies at least one height
        // from the last dragged sticker; lastX is not updated here.
        if (i == 0 && this.palette != null && (Float.isNaN(this.lastX) || Vector2.dst(this.lastX, this.lastY, f, f2) >= this.itemHeight)) {
            addSticker(f, f2);
        }
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        super.touchDown(inputEvent, f, f2, i, i2);
        // Returning true claims the touch so that the drag and release events that follow reach
        // this tool.
        this.lastX = Float.NaN;
        return true;
    }

    @Override
    public final void touchDragged(InputEvent inputEvent, float f, float f2, int i) {
        super.touchDragged(inputEvent, f, f2, i);
        // The comparison is strict. With itemHeight 50, a drag of exactly 50 places nothing,
        // though the same distance on release does.
        if (i == 0 && this.palette != null && (Float.isNaN(this.lastX) || Vector2.dst(this.lastX, this.lastY, f, f2) > this.itemHeight)) {
            addSticker(f, f2);
            this.lastX = f;
            this.lastY = f2;
        }
        Gdx.graphics.requestRendering();
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final void clear() {
        super.clear();
        // Removing the children also makes isActive false.
        this.group.clear();
    }
}
