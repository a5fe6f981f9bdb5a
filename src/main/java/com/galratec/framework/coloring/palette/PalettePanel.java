/*
 * Full-parent table that stacks the first three choices in one column over a stretched panel
 * background. A separate close button lives on the stage itself. Tapping that button or an
 * unselected choice calls closePanel, which removes the panel and hides the button, and a choice
 * also reports its index to the SelectionListener.
 */
package com.galratec.framework.coloring.palette;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.galratec.framework.coloring.AssetCache;

/**
 * A group of three choices with a button that closes it.
 *
 */
public final class PalettePanel extends Table
        implements Disposable {

    private SelectionListener listener;
    
    private final Sprite background;

    @Override
    public void dispose() {
        closeTexture.dispose();
    }

    /**
     * Create a new panel.
     */
    public PalettePanel(ColorChoice... choices) {

        setFillParent(true);
        center();

        closeTexture = new Texture("gfx/close.png");
        // At least three choices are needed because indices 0 to 2 are read; any further ones are
        // ignored.
        anchor = choices[0];
        closeButton = new Image(closeTexture);
        // The close button is a square half a choice's height wide, and rows are padded by 5
        // percent of that height.
        closeButton.setSize(choices[0].getHeight() / 2, choices[0].getHeight() / 2);
        closeButton.addListener(new CloseListener(this));

        for (int i = 0; i < 3; i = i + 1) {
            final ColorChoice choice = choices[i];
            choice.setColor(Color.BLACK);

            choice.addListener(new ChoiceListener(this, choice, i));
            add(choice).pad(choices[0].getHeight() * .05f).row();
        }
        background = new Sprite(AssetCache.getPanelTexture());
        
        toFront();
        invalidate();
    }
    
    /**
     * Stretches the background over the whole panel.
     */
    @Override
    public void layout() {
        super.layout();
        background.setSize(getWidth(), getHeight());
        background.setPosition(0, 0);
    }
    
    /**
     * Hides this panel and its close button.
     */
    public void closePanel() {
        remove();
        setVisible(false);
        closeButton.setVisible(false);
    }

    void notifyChosen(int index) {
        if (listener != null) {
            listener.onChoiceSelected(index);
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);

        if (closeButton != null && stage != null) {
            // Adding the button to the stage puts it outside the table's layout; on removal the
            // stage is null and the button stays on the stage, hidden by closePanel.
            stage.addActor(closeButton);
            closeButton.setVisible(true);
        }
        invalidate();
    }
    
    Texture closeTexture;

    private boolean closed = false;

    Image closeButton;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        background.draw(batch);
        super.draw(batch, parentAlpha);
        // Placed each frame after the table draws, so the button's center sits on the first
        // choice's top-right corner in its current layout.
        closeButton.setPosition(anchor.getX() + anchor.getWidth() - closeButton
                .getWidth() / 2, anchor.getY() + anchor.getHeight() -
                closeButton.getHeight() / 2);
    }

    Actor anchor;
}
