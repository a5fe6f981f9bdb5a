/*
 * Toolbar picture button that ChristmasActors.loadRegions builds from the first slimak frame of
 * the gifts atlas. Each createActor call returns a new F1Sprite at the given point, handed both
 * the slimak frames and the fastSlimak frames.
 */
package com.galratec.christmas;

import app.sprites.F1Sprite;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.ColoringPanel;
import com.galratec.framework.coloring.PictureButton;

final class SlimakSpawner  extends PictureButton {
    final ChristmasActors owner;
    final Array frames;
    /**
     * The fastSlimak frames from the atlas, passed to the sprite as a second array after the
     * regular frames.
     */
    final Array extraFrames;

    SlimakSpawner(ChristmasActors owner, TextureRegion region, float scale, ColoringPanel container, Array frames, Array extraFrames) {
        super(region, scale, container);
        this.owner = owner;
        this.frames = frames;
        this.extraFrames = extraFrames;
    }

    @Override
    public final Actor createActor(float x, float y) {
        return new F1Sprite(x, y, this.frames, this.extraFrames);
    }
}
