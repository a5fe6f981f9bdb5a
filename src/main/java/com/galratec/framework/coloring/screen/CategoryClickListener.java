/*
 * Routes a tap on a main-screen category tile to the right screen. Gallery names open a
 * GalleryScreen, blank-page names open a DrawingScreen with no category, a locked category shows
 * the MainScreen dialog, and every other name opens a new CategoryScreen for that category.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CategoryClickListener
  extends ClickListener
{
	final String category;
	final MainScreen screen;
    CategoryClickListener(MainScreen parent, String category) { super();
        this.screen = parent;
        this.category = category;
    }
  public final void clicked(InputEvent event, float x, float y) {
    if (event
      .getType() == InputEvent.Type.touchUp) {
      // Both spellings are accepted for each special name, and equals is case-sensitive, so
      // "gallery" in lower case falls through to the lock check and the CategoryScreen branch.
      if ((category.equals("Galery")) || (category.equals("Gallery"))) {
        ColoringGame.postScreen(new GalleryScreen(screen.game, "gallery"));
      }
      else if ((category.equals("BlankPage")) || 
        (category.equals("Blank Page"))) {
        // The gearAsset file name serves as the picture path, the category is the empty string and
        // the last argument is null.
        ColoringGame.postScreen(new DrawingScreen(ColoringGame.getInstance().getSaveHelper()
          .gearAsset().fileName, screen.game, "", null));
      }
      else if (MainScreen.isLocked(category)) {
        MainScreen.showDialog(screen);
      } else {
        ColoringGame.postScreen(new CategoryScreen(screen.game, category));
      }
    }
  }
}
