/*
 * An image button created without a skin. Its soundName serves as a key for atlas regions and as
 * the base of a letter sound path.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public final class LetterButton extends ImageButton {
    String soundName;

    public final Array loadSounds() {
        return AssetCache.getAtlasRegions(this.soundName);
    }

    @Override
    public final String getName() {
        // Removes the first "Color" from soundName, so redColor becomes sounds/letters/red.ogg.
        return "sounds/letters/" + this.soundName.replaceFirst("Color", "") + ".ogg";
    }

    protected LetterButton() {
        super((Skin) null);
    }
}
