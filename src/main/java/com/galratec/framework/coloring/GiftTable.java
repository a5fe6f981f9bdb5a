/*
 * Lays out, in a single table row, the picture buttons that the game settings load for a panel,
 * each sized to the given width and height. It remembers the first button loaded. It also loads
 * the gifts texture atlas, which dispose releases.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.galratec.framework.coloring.screen.ColoringGame;

import java.util.Iterator;

public final class GiftTable implements Disposable {
    PictureButton firstButton;
    Table table;
    TextureAtlas atlas;
    int buttonWidth;
    int buttonHeight;
    ColoringPanel screen;

    public GiftTable(int width, int height, ColoringPanel paramMainScreen) {
        this.atlas = new TextureAtlas("animations/gifts.pack");
        this.screen = paramMainScreen;
        this.firstButton = null;
        this.table = new Table();
        this.buttonWidth = width;
        this.buttonHeight = height;
        this.firstButton = null;
        // loadRegions receives the button height. Each result is cast to PictureButton, so the
        // list must hold only those. Each button is added to the same row, aligned to the top.
        for (Iterator localIterator = ColoringGame.getInstance().getSettings().loadRegions(paramMainScreen, this.buttonHeight).iterator(); localIterator.hasNext(); ) {
            PictureButton button = (PictureButton) localIterator.next();
            // firstButton stays null when no buttons load.
            if (this.firstButton == null) {
                this.firstButton = button;
            }
            this.table.add(button).top().width(this.buttonWidth).height(this.buttonHeight);
        }
    }

    @Override
    public final void dispose() {
        this.atlas.dispose();
    }
}
