/*
 * Toolbar picture button that ChristmasActors.loadRegions builds from the first tree frame of the
 * gifts atlas. Each createActor call returns a new TreeSprite at the given point, handed the same
 * frames array every time.
 */
package com.galratec.christmas;

import sprites.TreeSprite;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.galratec.framework.coloring.ColoringPanel;
import com.galratec.framework.coloring.PictureButton;

final class TreeSpawner  extends PictureButton {
    final ChristmasActors owner;
    /**
     * All tree frames from the atlas, ordered by index; the first one is also the button icon.
     */
    final Array frames;

    TreeSpawner(ChristmasActors owner, TextureRegion region, float scale, ColoringPanel container, Array frames) {
        super(region, scale, container);
        this.owner = owner;
        this.frames = frames;
    }

    @Override
    public final Actor createActor(float x, float y) {
        return new TreeSprite(x, y, this.frames);
    }
}
