/*
 * Click listener for the panel's undo button: each click asks the owner's drawing area to schedule
 * a redraw and plays the intro sound.
 */
package com.galratec.framework.coloring;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class UndoClickListener extends ClickListener {
   final ColoringPanel owner;

   UndoClickListener(ColoringPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      this.owner.drawingArea.scheduleRedraw();
      SoundManager.playIntroSound();
   }
}
