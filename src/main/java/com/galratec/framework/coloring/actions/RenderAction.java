package com.galratec.framework.coloring.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * This action makes one call on the graphics and then completes.
 *
 */
public final class RenderAction extends Action {
    @Override
    public boolean act(float delta) {
        Gdx.graphics.requestRendering();
        // Returning true completes the action after this single call.
        return true;
    }
}
