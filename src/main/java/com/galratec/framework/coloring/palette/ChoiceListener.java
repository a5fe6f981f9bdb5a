/*
 * Click listener that closes the panel and reports its choice's index to the panel's listener.
 */
package com.galratec.framework.coloring.palette;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listens to a tap on a choice button.
 *
 */
final class ChoiceListener extends ClickListener {
    /**
     * Listens to taps on this choice.
     */
    ChoiceListener(PalettePanel panel, ColorChoice choice, int index) {
        this.panel = panel;
        this.choice = choice;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Acts only on touch up and ignores a choice already marked selected; the panel closes
        // before the listener hears the index.
        if (event.getType() == Type.touchUp && !choice.selected) {
            panel.closePanel();
            panel.notifyChosen(index);
        }
    }

    final ColorChoice choice;

    final int index;

    final PalettePanel panel;
}
