/*
 * An Image that shows a texture and keeps its own reference to that texture in a private field.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class TextureImage extends Image {
    private Texture texture;

    public TextureImage(Texture texture) {
        super(texture);
        this.texture = texture;
    }
}
