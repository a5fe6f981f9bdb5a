/*
 * Click listener tied to one atlas region in a CategoryScreen grid. On touch-up it builds the
 * full-size picture's FileHandle under the "pictures" root and the screen's current categoryName,
 * then passes it to openPicture, which posts a DrawingScreen for that path.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galratec.framework.coloring.FileLocator;

final class BigPictureListener
  extends ClickListener
{
	final TextureAtlas.AtlasRegion region;
	final CategoryScreen screen;

    BigPictureListener(CategoryScreen categoryScreen, TextureAtlas.AtlasRegion atlasRegion) {
        this.screen = categoryScreen;
        this.region = atlasRegion;
    }
  /**
   * Opens the full-size pictures/<category>/Big/<region.name>.png. The path must match the atlas
   * region name exactly.
   */
  public final void clicked(InputEvent event, float x, float y) {
    if (event
      .getType() == InputEvent.Type.touchUp) {
      screen.openPicture(FileLocator.getFile("pictures").child(screen.categoryName).child("Big").child(region.name + ".png"));
    }
  }
  
 
}
