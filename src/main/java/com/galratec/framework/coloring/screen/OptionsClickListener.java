/*
 * Click listener built with a MainScreen; on touch-up it calls restorePurchases() on the
 * ColoringGame singleton, and no screen change follows in this code.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OptionsClickListener
  extends ClickListener
{
    OptionsClickListener(MainScreen parent) { super();
        this.screen = parent;
    }
  public final void clicked(InputEvent event, float x, float y) {
    if (event
      .getType() == InputEvent.Type.touchUp) {
      ColoringGame.getInstance().restorePurchases();
    }
  }
  
  final MainScreen screen;
}
