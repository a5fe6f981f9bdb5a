/*
 * Toolbar picture button that shows a separate snowflake icon region. Each createActor call
 * returns a new CymbalsSprite at the given point, handed the single full snowFlake sprite rather
 * than a frame array.
 */
package com.galratec.christmas;

import app.sprites.CymbalsSprite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galratec.framework.coloring.ColoringPanel;
import com.galratec.framework.coloring.PictureButton;

final class SnowflakeSpawner  extends PictureButton {
    final ChristmasActors owner;
    /**
     * The full-size snowFlake sprite from the atlas, distinct from the snowFlakeIco region passed
     * to the superclass.
     */
    final Sprite sprite;

    SnowflakeSpawner(ChristmasActors owner, TextureRegion region, float scale, ColoringPanel container, Sprite sprite) {
        super(region, scale, container);
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public final Actor createActor(float x, float y) {
        return new CymbalsSprite(x, y, this.sprite);
    }
}
