/*
 * Renders one palette color as an image button. setColor stores the color in buttonColor as well
 * as tinting the button. A ColorClickListener reads that field, the panel, self and soundName when
 * the button is clicked.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.galratec.framework.coloring.screen.DrawingScreen;

public final class ColorButton extends ImageButton {
    Color buttonColor;
    Cell cell;
    DrawingScreen letterButton;
    ColorButton self;
    ColoringPanel screen;
    String soundName = "";

    public ColorButton(DrawingScreen paramLetter, ColoringPanel paramMainScreen, ImageButtonStyle style) {
        super(style);
        this.self = this;
        this.screen = paramMainScreen;
        this.letterButton = paramLetter;
        addListener(new ColorClickListener(this));
    }

    @Override
    public final void setDisabled(boolean paramBoolean) {
        super.setDisabled(paramBoolean);
    }

    @Override
    public final void setChecked(boolean paramBoolean) {
        super.setChecked(paramBoolean);
    }

    @Override
    public final void setColor(Color paramColor) {
        super.setColor(paramColor);
        // The click listener copies this field into the panel's current color and drawing area, so
        // a button that was never given a color passes null there.
        this.buttonColor = paramColor;
    }
}
