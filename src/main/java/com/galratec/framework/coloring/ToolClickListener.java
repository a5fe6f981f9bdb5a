/*
 * Handles a touch-up on a tool button. It plays the intro sound, unchecks the panel's swatches and
 * checks this button. While the eraser is on, it replays a click on the stickers button. Last, it
 * selects this button's up region as the sticker.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Iterator;

final class ToolClickListener extends ClickListener {
    final ToolButton button;

    ToolClickListener(ToolButton paramToolButton) {
        this.button = paramToolButton;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Any other event type returns before any sound plays or any state changes.
        if (!(event.getType() == InputEvent.Type.touchUp)) {
            return;
        }
        SoundManager.playIntroSound();
        this.button.screen.uncheckSwatches();
        this.button.self.setChecked(true);

        ColoringPanel localColoringPanel = this.button.screen;
        if (localColoringPanel.eraserButton.isChecked()) {
            // Forward a synthetic touch-up click to the stickers button's click listeners
            Iterator localIterator = localColoringPanel.stickersButton.getListeners().iterator();
            while (localIterator.hasNext()) {
                EventListener localEventListener = (EventListener) localIterator.next();
                if ((localEventListener instanceof ClickListener)) {
                    ClickListener localClickListener = (ClickListener) localEventListener;
                    InputEvent localInputEvent = new InputEvent();
                    localInputEvent.setType(InputEvent.Type.touchUp);
                    localClickListener.clicked(localInputEvent, localColoringPanel.stickersButton.getX(), localColoringPanel.stickersButton.getY());
                }
            }
        }
        // Sticker selection comes last, so the forwarded stickers-button click runs before the
        // region is chosen.
        this.button.screen.selectSticker(this.button.self.getRegion());
    }
}
