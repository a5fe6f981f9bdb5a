/*
 * Toolbar picture button that ChristmasActors.loadRegions builds from the first excavator frame of
 * the gifts atlas. Each createActor call returns a new ExcavatorSprite at the given point, handed
 * the same frames array every time.
 */
package com.galratec.christmas;

import app.sprites.ExcavatorSprite;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.ColoringPanel;
import com.galratec.framework.coloring.PictureButton;

final class ExcavatorSpawner extends PictureButton {
    final ChristmasActors owner;
    /**
     * All excavator frames from the atlas, ordered by index; the first one is also the button
     * icon.
     */
    final Array frames;

    ExcavatorSpawner(ChristmasActors owner, TextureRegion region, float scale, ColoringPanel container, Array frames) {
        super(region, scale, container);
        this.owner = owner;
        this.frames = frames;
    }

    @Override
    public final Actor createActor(float x, float y) {
        return new ExcavatorSprite(x, y, this.frames);
    }
}
