/*
 * A pen variant that first erases actors. Touching an actor in the layer removes it, and the
 * inherited white pen starts drawing only after the finger moves more than 5 units from that
 * touch. A touch that hits nothing acts as a plain pen press. Every drag point also removes actors
 * beneath it, and lifting the finger before any stroke began plays a win sound. The color stays
 * white because setColor ignores its argument.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.galratec.framework.coloring.SoundManager;
import com.galratec.framework.coloring.actions.RenderAction;

public final class LongPressTool extends PenTool {
    private final Group toolLayer;
    /**
     * True from a touch that removed actors until the stroke starts or the finger lifts.
     */
    private boolean pressed = false;
    /**
     * Holds the postponed pen press. It is null while a stroke runs normally or when the touch hit
     * nothing.
     */
    private Runnable pendingPress;
    private float pressX;
    private float pressY;

    // Replays a postponed touch-down on the pen once the finger has moved far enough
    class DeferredTouchDown implements Runnable {
        final InputEvent event;
        final float x;
        final float y;
        final int pointer;
        final int button;

        DeferredTouchDown(InputEvent event, float x, float y, int pointer, int button) {
            this.event = event;
            this.x = x;
            this.y = y;
            this.pointer = pointer;
            this.button = button;
        }

        @Override
        public final void run() {
            // Calls PenTool's touchDown directly, skipping this class's override, which would
            // erase again instead of starting the stroke.
            LongPressTool.super.touchDown(this.event, this.x, this.y, this.pointer, this.button);
        }
    }

    public LongPressTool(OrthographicCamera orthographicCamera, Group group) {
        super(orthographicCamera, group);
        this.toolLayer = group;
        // The color is set through the superclass because this class's own setColor does nothing.
        super.setColor(Color.WHITE);
    }

    @Override
    public final void setColor(Color color) {
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float f, float f2, int i, int i2) {
        boolean handled;
        if (removeActorsAt(f, f2)) {
            this.pressed = true;
            this.pendingPress = new DeferredTouchDown(inputEvent, f, f2, i, i2);
            this.pressX = f;
            this.pressY = f2;
            handled = true;
        } else {
            this.pendingPress = null;
            handled = super.touchDown(inputEvent, f, f2, i, i2);
        }
        return handled;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        super.touchUp(inputEvent, f, f2, i, i2);
        if (this.pressed) {
            SoundManager.playWinSound();
            this.pressed = false;
        }
    }

    @Override
    public final void touchDragged(InputEvent inputEvent, float f, float f2, int i) {
        // With the press at (100,100), a drag to (103,104) is exactly 5 away and keeps waiting;
        // (104,104) is about 5.66 away, so the stroke begins there.
        if (this.pendingPress != null && Vector2.dst(f, f2, this.pressX, this.pressY) > 5.0f) {
            this.pendingPress.run();
            this.pendingPress = null;
            this.pressed = false;
        }
        // Until the postponed press runs, drag events never reach the pen, so no line is drawn.
        if (this.pendingPress == null) {
            super.touchDragged(inputEvent, f, f2, i);
        }
        // Erasing runs on every drag, whether or not a stroke is being drawn.
        removeActorsAt(f, f2);
    }

    // Removes every actor under the point with an animation; true if any was hit
    private boolean removeActorsAt(float x, float y) {
        boolean removed = false;
        while (true) {
            // hit with touchable true skips disabled actors. Marking each hit actor untouchable
            // therefore lets the loop reach the next actor beneath and end once none remain.
            Actor actor = this.toolLayer.hit(x, y, true);
            if (actor != null) {
                // The actor is hidden and detached from its parent when its actions next run.
                actor.addAction(Actions.parallel(Actions.forever(new RenderAction()), Actions.sequence(Actions.hide(), new RemoveActorAction(), new RemoveAction())));
                actor.setTouchable(Touchable.disabled);
                removed = true;
            }
            if (actor == null) {
                return removed;
            }
        }
    }
}
