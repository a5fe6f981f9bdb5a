/*
 * Reports how many pictures exist, loads the region Array for one picture id into a ColoringPanel,
 * and gives primary and secondary colours; as a Disposable, implementers free their resources in
 * dispose().
 */
package com.galratec.framework.coloring.api;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.galratec.framework.coloring.ColoringPanel;

public abstract interface ColorPalette
  extends Disposable
{
  public abstract int getPictureCount();
  
  public abstract Array loadRegions(ColoringPanel coloringPanel, int id);
  
  public abstract Color getPrimaryColor();
  
  public abstract Color getSecondaryColor();
}
