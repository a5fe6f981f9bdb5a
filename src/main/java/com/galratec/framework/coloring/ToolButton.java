package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Tool button. Its up texture doubles as the brush region.
 */
public final class ToolButton extends ImageButton {
    ToolButton self;
    final ColoringPanel screen;
    private final TextureRegion region;

    ToolButton(TextureRegion paramTextureRegion1, TextureRegion paramTextureRegion2, float paramFloat, ColoringPanel paramMainScreen) {
        super(createStyle(paramTextureRegion1, paramTextureRegion2, paramFloat));
        this.region = paramTextureRegion1;
        this.screen = paramMainScreen;
        // The button itself. ToolClickListener reaches the button through this field.
        this.self = this;
        addListener(new ToolClickListener(this));
    }

    private static ImageButtonStyle createStyle(TextureRegion paramTextureRegion1, TextureRegion paramTextureRegion2, float paramFloat) {
        ImageButton.ImageButtonStyle skinStyle = new ImageButton.ImageButtonStyle(AssetCache.getSkin().get("picture", ButtonStyle.class));
        // Separate TextureRegion copies let the up and down drawables be resized independently.
        TextureRegionDrawable localTextureRegionDrawable1 = new TextureRegionDrawable(new TextureRegion(paramTextureRegion1));
        TextureRegionDrawable localTextureRegionDrawable2 = new TextureRegionDrawable(new TextureRegion(paramTextureRegion2));
        ImageButton.ImageButtonStyle localImageButtonStyle = new ImageButton.ImageButtonStyle();

        localImageButtonStyle.checked = skinStyle.down;
        localImageButtonStyle.imageUp = localTextureRegionDrawable1;
        localImageButtonStyle.imageDown = localTextureRegionDrawable2;

        // The image uses 80% of the button: 50 gives 40. Each second value is computed from that
        // drawable's ratio before the drawable is changed.
        float f1 = paramFloat * 0.8F;

        float f2 = f1 * localImageButtonStyle.imageUp.getMinWidth() / localImageButtonStyle.imageUp.getMinHeight();
        localImageButtonStyle.imageUp.setMinHeight(f1);
        localImageButtonStyle.imageUp.setMinWidth(f2);

        f2 = f1 * localImageButtonStyle.imageDown.getMinWidth() / localImageButtonStyle.imageDown.getMinHeight();
        localImageButtonStyle.imageDown.setMinHeight(f1);
        localImageButtonStyle.imageDown.setMinWidth(f2);

        return localImageButtonStyle;
    }

    /**
     * Returns the up texture passed first to the constructor, not the down one.
     */
    final TextureRegion getRegion() {
        return this.region;
    }
}
