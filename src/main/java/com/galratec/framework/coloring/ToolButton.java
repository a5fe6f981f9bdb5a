/*
 * A tool button whose style shows an up region and a down region scaled to 80% of the button. It
 * remembers the up region and registers a ToolClickListener. The listener reads self and screen
 * and passes that region to the panel as the selected sticker.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ToolButton extends ImageButton {
    ToolButton self;
    final ColoringPanel screen;
    private final TextureRegion region;

    ToolButton(TextureRegion upRegion, TextureRegion downRegion, float size, ColoringPanel screen) {
        super(createStyle(upRegion, downRegion, size));
        // Only the up region is kept; getRegion returns it as the sticker to select.
        this.region = upRegion;
        this.screen = screen;
        this.self = this;
        addListener(new ToolClickListener(this));
    }

    private static ImageButtonStyle createStyle(TextureRegion upRegion, TextureRegion downRegion, float size) {
        ImageButton.ImageButtonStyle skinStyle = new ImageButton.ImageButtonStyle(AssetCache.getSkin().get("picture", ButtonStyle.class));
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(new TextureRegion(upRegion));
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(new TextureRegion(downRegion));
        ImageButton.ImageButtonStyle localImageButtonStyle = new ImageButton.ImageButtonStyle();

        // The checked look reuses the down drawable of the skin's "picture" style, so a checked
        // tool looks pressed.
        localImageButtonStyle.checked = skinStyle.down;
        localImageButtonStyle.imageUp = upDrawable;
        localImageButtonStyle.imageDown = downDrawable;

        // A size of 50 gives 40-pixel-high images. A 64x32 up region gets a width of 40*64/32 =
        // 80. The down region is scaled from its own proportions.
        float imageSize = size * 0.8F;

        float width = imageSize * localImageButtonStyle.imageUp.getMinWidth() / localImageButtonStyle.imageUp.getMinHeight();
        localImageButtonStyle.imageUp.setMinHeight(imageSize);
        localImageButtonStyle.imageUp.setMinWidth(width);

        width = imageSize * localImageButtonStyle.imageDown.getMinWidth() / localImageButtonStyle.imageDown.getMinHeight();
        localImageButtonStyle.imageDown.setMinHeight(imageSize);
        localImageButtonStyle.imageDown.setMinWidth(width);

        return localImageButtonStyle;
    }

    final TextureRegion getRegion() {
        return this.region;
    }
}
