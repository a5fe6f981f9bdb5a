package com.galratec.framework.coloring.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Creates actions that move an actor horizontally.
 *
 */
public final class ScrollActions {
    /**
     * Creates an action that moves its actor to the right.
     * @return A scroll right action.
     */
    public static Action createScrollRight() {
        // Each call returns a new action, since an action acts on one actor at a time.
        return new ScrollRightAction();
    }

    /**
     * Create action that moves its actor to the left.
     * @return A scroll left action.
     */
    public static Action createScrollLeft() {
        return new ScrollLeftAction();
    }

    /**
     * Create action that moves its actor slowly to the left.
     * @return A slow scroll left action.
     */
    public static Action createSlowScrollLeft() {
        return new SlowScrollLeftAction();
    }
}
