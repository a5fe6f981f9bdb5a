package com.galratec.framework.coloring.palette;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listens for the user to close the choices panel.
 *
 */
final class CloseListener extends ClickListener {
    /**
     * Listens to taps on the button that closes the panel.
     */
    CloseListener(PalettePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Any click closes the panel without reporting a choice to the listener.
        panel.closePanel();
    }

    final PalettePanel panel;
}
