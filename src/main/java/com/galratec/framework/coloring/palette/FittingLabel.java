package com.galratec.framework.coloring.palette;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.DistanceFieldFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one line of centered text, scaling the font down so the text fits.
 */
public final class FittingLabel extends Actor {
    /**
     * Creates a label that draws its text with a distance field shader.
     */
    public FittingLabel(String text, Color color, BitmapFont font) {
        this.font = font;
        // The color and the scaling in fitText are set on the font object itself, so they affect
        // anything else that draws with the same BitmapFont.
        this.font.setColor(color);
        shader = DistanceFieldFont.createDistanceFieldShader();
        this.text = text;
        // Starts as wide as the screen; the owner sets the real size afterwards.
        setWidth(Gdx.graphics.getWidth());
        layout = new GlyphLayout();
    }

    private BitmapFont font;

    /**
     * Resizes the label and fits the text again.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        fitText();
    }

    /**
     * Scales the font down when the text is wider than the screen or the label.
     */
    private void fitText() {
        layout.setText(font, text);
        // The width is truncated to whole pixels before both comparisons.
        int textWidth = (int) layout.width;
        if (Gdx.graphics.getWidth() < textWidth) {
            // With a 160-wide label and 400-wide text this gives 0.4 times font.getScaleX(); a
            // non-positive result leaves the font untouched.
            float scale = getWidth() * font.getScaleX() / textWidth;
            if (scale > 0) {
                font.getData().setScale(scale, scale);
                layout.setText(font, text);
                textWidth = (int) layout.width;
            }
        }
        float width = getWidth();
        // This second pass compares against textWidth measured after the first pass's scaling.
        if (textWidth > width) {
            float scale = width * font.getData().scaleX / textWidth;
            if (scale > 0) {
                font.getData().setScale(scale, scale);
            }
        }
        // Measured again so layout.width matches the new scale.
        layout.setText(font, text);
        layout.setText(font, text);
    }

    /**
     * Makes the label narrower, keeping it centered, and fits the text again.
     */
    public void resize(float width) {
        // Only narrows to a width in (0, screen width), moving x by half the lost width to keep the
        // center: 200 to 160 moves x by 20. The text is refitted either way.
        if (width < Gdx.graphics.getWidth() && width > 0) {
            setPosition(getX() + (getWidth() - width) / 2, getY());
            setWidth(width);
        }
        fitText();
    }

    /**
     * Draws the text horizontally centered with the distance field shader.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        layout.setText(font, text);
        // The distance field shader is set only for this text and reset to the default afterwards,
        // so other actors in the batch are unaffected.
        batch.setShader(shader);
        getHeight();
        // Centers the measured text: a 160-wide label and 100-wide text draw at getX() + 30.
        font.draw(batch, text, getX() + (getWidth() - layout.width) / 2,
                getY() + font.getLineHeight());
        batch.setShader(null);
    }

    /**
     * Measures the label.
     */
    GlyphLayout layout;
    
    /** Text to display */
    private String text;
    
    /**
     * Shader that tells the graphics how to draw fonts represented as distance fields.
     */
    private ShaderProgram shader;
}
