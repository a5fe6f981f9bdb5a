/*
 * Click listener built with a MainScreen; on a touch-up event it asks the ColoringGame singleton
 * to start the app rating flow, and x and y play no part.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackClickListener
  extends ClickListener
{
    BackClickListener(MainScreen parent) { super();
        this.screen = parent;
    }
  public final void clicked(InputEvent event, float x, float y) {
    if (event
      .getType() == InputEvent.Type.touchUp) {
      ColoringGame.getInstance().rateApp();
    }
  }
  
  final MainScreen screen;
}
