/*
 * Click listener on one atlas region of the MainScreen picker. On touch-up the region's name goes
 * to the screen's localeInfo.setLanguage, and MainScreen.rebuildUi then rebuilds the screen, so
 * the atlas name is what selects the language.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PictureSelectListener
  extends ClickListener
{
	final TextureAtlas.AtlasRegion region;
    PictureSelectListener(MainScreen parent, TextureAtlas.AtlasRegion region) { super();
        this.screen = parent;
        this.region = region;
    }
  public final void clicked(InputEvent event, float x, float y) {
    if (event
      .getType() == InputEvent.Type.touchUp) {
      screen.localeInfo.setLanguage(region.name);
      MainScreen.rebuildUi(screen);
    }
  }
  
  final MainScreen screen;
}
