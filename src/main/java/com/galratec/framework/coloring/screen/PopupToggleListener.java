/*
 * Toggles the MainScreen languageTable popup from a button: a touch-up hides the table when it is
 * visible, and otherwise moves it relative to the button and shows it.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupToggleListener
  extends ClickListener
{
	final ImageButton button;
	final MainScreen screen;
    PopupToggleListener(MainScreen parent, ImageButton button) { super();
        this.screen = parent;
        this.button = button;
    }
  public final void clicked(InputEvent event, float x, float y) {
    if (event
      .getType() == InputEvent.Type.touchUp)
      if (screen.languageTable.isVisible()) {
        screen.languageTable.setVisible(false);
      } else {
        // The x is the button's x plus half the table's preferred width, and the y is the button's
        // y minus half its preferred height; a button at (100, 800) with a 200x300 table puts the
        // table at (200, 650).
        screen.languageTable.setPosition(button.getX() + screen.languageTable.getPrefWidth() / 2.0F, button.getY() - screen.languageTable.getPrefHeight() / 2.0F);
        screen.languageTable.setVisible(true);
      }
  }
}
