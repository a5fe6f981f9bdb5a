/*
 * Toolbar picture button that ChristmasActors.loadRegions builds from the first ambulance frame of
 * the gifts atlas. Each createActor call returns a new AmbulanceSprite at the given point, handed
 * the same frames array every time.
 */
package com.galratec.christmas;

import app.sprites.AmbulanceSprite;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.ColoringPanel;
import com.galratec.framework.coloring.PictureButton;

final class AmbulanceSpawner extends PictureButton {
    final ChristmasActors owner;
    /**
     * Every ambulance frame from the atlas, ordered by index; the first one also serves as this
     * button's icon.
     */
    final Array frames;

    AmbulanceSpawner(ChristmasActors owner, TextureRegion region, float scale, ColoringPanel container, Array frames) {
        super(region, scale, container);
        this.owner = owner;
        this.frames = frames;
    }

    @Override
    public final Actor createActor(float x, float y) {
        return new AmbulanceSprite(x, y, this.frames);
    }
}
