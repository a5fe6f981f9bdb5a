package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ContinueClickListener
  extends ClickListener
{
    ContinueClickListener(CategoryScreen categoryScreen) { super();
        this.screen= categoryScreen;
    }

    /**
     * On touch-up, the extra tile's handler opens the promoted app's store page; no screen change
     * follows.
     */
    public final void clicked(InputEvent event, float x, float y) {
    if (event
      .getType() == InputEvent.Type.touchUp) {
      ColoringGame.getInstance().openPromoStorePage();
    }
  }
  final CategoryScreen screen;
}
