/*
 * Handles the small button at a thumbnail's lower left. On a tap it reads the saved image behind
 * the thumbnail and passes it through GalleryScreen.applyPixmap to the game's savePixmap, which
 * hands it to the platform for sharing.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ThumbnailHighlightListener extends ClickListener {
    /**
     * The saved .cim file shown by the thumbnail this button sits on.
     */
    private final FileHandle door;
    private final GalleryScreen screen;
    private final ImageButton imageButton;

    ThumbnailHighlightListener(final GalleryScreen screen,
                               final ImageButton imageButton, final FileHandle door) {
        this.screen = screen;
        this.imageButton = imageButton;
        this.door = door;
    }

    @Override
    public final void clicked(final InputEvent event, final float x,
                              final float y) {
        if (event.getType() == InputEvent.Type.touchDown) {
            imageButton.setColor(Color.ORANGE);
        } else if (event.getType() == InputEvent.Type.touchUp) {
            GalleryScreen.getTitle(door);
            // The CIM file is read again from disk on every tap, so a file removed since the page
            // was built makes the read throw.
            GalleryScreen.applyPixmap(door);
        }

    }
}
