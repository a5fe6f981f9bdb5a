/*
 * Base class for square picture buttons. The constructor builds a style whose image is the given
 * region scaled to fit, sizes the button to size on both sides, and attaches a
 * PictureClickListener for the panel. Subclasses implement createActor to produce an actor at a
 * point.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public abstract class PictureButton extends ImageButton {
    public PictureButton(TextureRegion region, float size, ColoringPanel screen) {
        super(createStyle(region, size));
        setWidth(size);
        setHeight(size);
        addListener(new PictureClickListener(this, screen));
    }

    private static ImageButtonStyle createStyle(TextureRegion region, float size) {
        // The checked look reuses the down drawable of the skin's "picture" style, so a selected
        // button looks pressed.
        ImageButtonStyle skinStyle = new ImageButtonStyle(AssetCache.getSkin().get("picture", ButtonStyle.class));
        // Each drawable wraps its own copy of the region, so the up and down images are sized
        // independently below.
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(new TextureRegion(region));
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(new TextureRegion(region));
        ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
        imageButtonStyle.checked = skinStyle.down;
        imageButtonStyle.imageUp = upDrawable;
        imageButtonStyle.imageDown = downDrawable;

        // Images take 95% of the button height and keep the region's aspect ratio; size 100 with a
        // 200x100 region gives a height of 95 and a width of 95*200/100 = 190.
        float scaledSize = size * 0.95f;
        float scalePropWidth = scaledSize * imageButtonStyle.imageUp.getMinWidth() / imageButtonStyle.imageUp.getMinHeight();
        imageButtonStyle.imageUp.setMinHeight(scaledSize);
        imageButtonStyle.imageUp.setMinWidth(scalePropWidth);
        float scalePropHeight = scaledSize * imageButtonStyle.imageDown.getMinWidth() / imageButtonStyle.imageDown.getMinHeight();
        imageButtonStyle.imageDown.setMinHeight(scaledSize);
        imageButtonStyle.imageDown.setMinWidth(scalePropHeight);
        return imageButtonStyle;
    }

    public abstract Actor createActor(float x, float y);
}
