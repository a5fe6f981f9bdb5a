package com.galratec.framework.coloring.api;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Shares a pixmap, opens store, developer and Facebook pages, asks for a rating; getAppPackage()
 * reports the package to promote.
 */
public abstract interface PixmapTarget
{
  public abstract void sharePixmap(Pixmap pixmap);
  
  public abstract void openStorePage(String packageName);
  
  public abstract void rateApp();
  
  public abstract void openDeveloperPage();
  
  public abstract void openFacebookPage();
  
  public abstract String getAppPackage();
}
