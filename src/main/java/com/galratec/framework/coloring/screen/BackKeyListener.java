/*
 * Input processor for a CategoryScreen that acts on release of the device back key: it calls
 * goBack(), which posts a fresh MainScreen.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

final class BackKeyListener
  extends InputAdapter
{
    BackKeyListener(CategoryScreen categoryScreen) { super();
        this.screen = categoryScreen;
    }

    @Override
    public final boolean keyUp(int keycode) {
        boolean result = false;

        // Returning true only for BACK marks that key as handled, while every other key returns
        // false and passes on.
        if (keycode == Input.Keys.BACK) {
            screen.goBack();
            result = true;
        }

        return result;
    }

    final CategoryScreen screen;
}
