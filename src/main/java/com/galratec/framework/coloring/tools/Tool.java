/*
 * Base for painting tools: an input listener with draw, update, activity, color, size and clear
 * hooks for a switcher to drive. The non-abstract hooks do nothing by default, isActive returns
 * false, and the color starts as red.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Disposable;

public abstract class Tool extends InputListener implements Disposable {
    protected Color color = Color.RED;

    @Override
    public abstract void dispose();

    public void draw(Batch batch) {
    }

    public boolean isActive() {
        return false;
    }

    public abstract void deactivate();

    public abstract void update();

    public void setColor(Color color) {
        this.color = color;
    }

    public void setSize(int i) {
    }

    public void clear() {
    }
}
