/*
 * Handles a touch-up on an enabled color button. It unchecks the panel's color buttons, and while
 * the eraser is on it replays a click on the selected color button. It then highlights this button
 * and makes its color the panel's current and drawing color. Last, it checks the button, asks for
 * a redraw and plays the button's named sound.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Iterator;

final class ColorClickListener extends ClickListener {
    final ColorButton button;

    ColorClickListener(ColorButton paramColorButton) {
        this.button = paramColorButton;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Only a touch-up counts, and a disabled button is ignored, so other event types leave the
        // panel unchanged.
        if (!(event.getType() == InputEvent.Type.touchUp) || this.button.isDisabled())
            return;

        this.button.screen.uncheckColorButtons();

        ColoringPanel screen = this.button.screen;
        if (screen.eraserButton.isChecked()) {
            // Forward a synthetic touch-up click to the selected color button's click listeners
            Iterator localIterator = screen.selectedColorButton.getListeners().iterator();
            while (localIterator.hasNext()) {
                EventListener localObject = (EventListener) localIterator.next();
                if ((localObject instanceof ClickListener)) {
                    ClickListener localClickListener = (ClickListener) localObject;
                    InputEvent touchUpEvent = new InputEvent();
                    touchUpEvent.setType(InputEvent.Type.touchUp);
                    localClickListener.clicked(touchUpEvent, screen.selectedColorButton.getX(), screen.selectedColorButton.getY());
                }
            }
        }
        this.button.screen.highlightColorButton(this.button.self);

        // The color is set after the forwarded click, so this button's color overwrites whatever
        // the replayed listener set.
        this.button.screen.currentColor = this.button.buttonColor;
        this.button.screen.drawingArea.setColor(this.button.buttonColor);

        this.button.self.setChecked(true);
        this.button.self.validate();

        // requestRendering makes the new selection appear when continuous rendering is off.
        Gdx.graphics.requestRendering();
        // An empty soundName, the default, plays nothing; otherwise a name such as red plays
        // sounds/colors/red.ogg.
        if (!this.button.soundName.isEmpty())
            SoundManager.playSound("sounds/colors/" + this.button.soundName + ".ogg");
    }
}
