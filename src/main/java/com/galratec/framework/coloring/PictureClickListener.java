/*
 * On a touch-up, plays the intro sound and unchecks every checked button in the panel's canvas
 * table. It then checks the clicked picture button, records it as that table's firstButton, and
 * passes it to the drawing area as the gift.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Iterator;

final class PictureClickListener extends ClickListener {
    final PictureButton button;
    final ColoringPanel screen;

    PictureClickListener(PictureButton paramPictureButton, ColoringPanel paramMainScreen) {
        this.button = paramPictureButton;
        this.screen = paramMainScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (event.getType() == InputEvent.Type.touchUp) {
            SoundManager.playIntroSound();
            Iterator localIterator = this.screen.canvasPanel.table.getChildren().iterator();
            while (localIterator.hasNext()) {
                // Every child of the table is cast to ImageButton, so the table must hold only
                // image buttons.
                ImageButton localImageButton = (ImageButton) localIterator.next();
                if (localImageButton.isChecked()) {
                    localImageButton.setChecked(false);
                }
            }
            this.button.setChecked(true);
            this.screen.canvasPanel.firstButton = this.button;
            this.screen.drawingArea.setGift(this.button);
        }
    }
}
