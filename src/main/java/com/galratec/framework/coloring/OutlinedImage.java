/*
 * Draws a texture image, then a black line rectangle around it that follows the actor's position,
 * origin, size, scale and rotation.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class OutlinedImage extends Image {
    ShapeRenderer shapeRenderer;

    public OutlinedImage(Texture texture) {
        super(texture);
        this.shapeRenderer = new ShapeRenderer();
    }

    @Override
    public final void draw(Batch paramBatch, float paramFloat) {
        super.draw(paramBatch, paramFloat);
        // The shape renderer calls are bracketed by the batch's end() and begin(). Keep them
        // between these two calls.
        paramBatch.end();
        this.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        this.shapeRenderer.set(ShapeRenderer.ShapeType.Line);
        this.shapeRenderer.setColor(Color.BLACK);
        // Passing the origin, scale and rotation makes the outline turn and scale around the same
        // point as the image.
        this.shapeRenderer.rect(getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        this.shapeRenderer.end();
        paramBatch.begin();
    }
}
