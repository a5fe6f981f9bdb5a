/*
 * Toolbar picture button that ChristmasActors.loadRegions builds from the first flower frame of
 * the gifts atlas. Each createActor call returns a new BeeSprite at the given point, handed both
 * the flower frames and the beeFlower frames.
 */
package com.galratec.christmas;

import app.sprites.BeeSprite;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.ColoringPanel;
import com.galratec.framework.coloring.PictureButton;

final class FlowerSpawner extends PictureButton {
    final ChristmasActors owner;
    final Array frames;
    /**
     * The beeFlower frames from the atlas, passed to the sprite as a second array after the flower
     * frames.
     */
    final Array extraFrames;

    FlowerSpawner(ChristmasActors owner, TextureRegion region, float scale, ColoringPanel container, Array frames, Array extraFrames) {
        super(region, scale, container);
        this.owner = owner;
        this.frames = frames;
        this.extraFrames = extraFrames;
    }

    @Override
    public final Actor createActor(float x, float y) {
        return new BeeSprite(x, y, this.frames, this.extraFrames);
    }
}
