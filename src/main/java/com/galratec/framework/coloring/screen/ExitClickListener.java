/*
 * Click listener on the CategoryScreen back button; on touch-up it calls the screen's goBack(),
 * the same path BackKeyListener takes for the device back key.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitClickListener
  extends ClickListener
{
	final CategoryScreen screen;

    ExitClickListener(CategoryScreen categoryScreen) {
        super();
        this.screen=categoryScreen;
    }
  public final void clicked(InputEvent event, float x, float y) {
    if (event
      
      .getType() == InputEvent.Type.touchUp) {
      screen.goBack();
    }
  }
  
  
}
