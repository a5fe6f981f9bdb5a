/*
 * Click listener on the CategoryScreen sound button. On touch-up, sound is enabled exactly when
 * the button is unchecked, matching the setChecked(!isEnabled()) set when the screen is built.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galratec.framework.coloring.SoundManager;

final class SoundToggleListener
  extends ClickListener
{
    SoundToggleListener(CategoryScreen categoryScreen) { super();
        this.screen= categoryScreen;
    }

    public final void clicked(InputEvent event, float x, float y) {
    if (event
      .getType() == InputEvent.Type.touchUp) {
      SoundManager.setEnabled(!screen.soundButton.isChecked());
    }
  }
  final CategoryScreen screen;
}
