/*
 * Builds a choice as a group holding a nine-patch image button with a gray FittingLabel of the
 * same size on top. select tints the button and sets the flag that ChoiceListener reads to ignore
 * further taps on this choice.
 */
package com.galratec.framework.coloring.palette;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.galratec.framework.coloring.AssetCache;

/**
 * ColorChoice displays a nine-patch button with a text label centered on it.
 *
 */
public final class ColorChoice extends Group implements Disposable {
    /**
     * Create a choice.
     */
    public ColorChoice(BitmapFont font, String text, float width, float height) {
        this.font = font;

        final ImageButtonStyle style = new ImageButtonStyle();

        final Texture texture = AssetCache.getChoiceTexture();
        final TextureRegion region = new TextureRegion(texture);
        // Both states use the same texture, with 60 pixel side margins and 31 pixel top and bottom
        // margins that do not stretch, so up and down look alike.
        final NinePatch patch = new NinePatch(region, 60, 60, 31, 31);
        style.down = new NinePatchDrawable(patch);

        final Texture upTexture = AssetCache.getChoiceTexture();
        final TextureRegion upRegion = new TextureRegion(upTexture);
        final NinePatch upPatch = new NinePatch(upRegion, 60, 60, 31, 31);
        style.up = new NinePatchDrawable(upPatch);

        button = new ImageButton(style);
        button.setSize(width, height);

        final Color color = Color.GRAY;
        final BitmapFont labelFont = this.font;
        final FittingLabel label = new FittingLabel(text, color, labelFont);

        label.setSize(width, height);
        label.setPosition(0, 0);
        // The label is narrowed to 80 percent and kept centered: a 200-wide choice gets a 160-wide
        // label moved 20 to the right.
        final float labelWidth = 0.8f * width;
        label.resize(labelWidth);

        setSize(width, height);

        addActor(button);
        addActor(label);
    }

    /**
     * This choice should be selected.
     */
    public void select() {
        button.setColor(Color.LIGHT_GRAY);
        selected = true;
    }
    
    /**
     * Releases nothing, because the textures come from AssetCache and the caller passes in the
     * font.
     */
    @Override
    public void dispose() {
    }
    
    /**
     * Remembers whether this choice was selected.
     */
    boolean selected = false;
    
    /**
     * The nine-patch button behind the label.
     */
    ImageButton button;
    BitmapFont font;
}
