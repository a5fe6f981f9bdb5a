package com.galratec.framework.coloring.api;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Takes a pixmap and a path, and can be reset, shown or hidden; getSelectedPath() reports the
 * chosen path.
 */
public abstract interface PixmapTarget
{
  public abstract void setPixmap(Pixmap paramPixmap);
  
  public abstract void setPath(String paramString);
  
  public abstract void reset();
  
  public abstract void show();
  
  public abstract void hide();
  
  public abstract String getSelectedPath();
}
