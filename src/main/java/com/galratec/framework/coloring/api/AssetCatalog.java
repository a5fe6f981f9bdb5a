/*
 * Declares the accessors a game supplies for its assets. These are libGDX AssetDescriptor values
 * for backgrounds, toolbar icons, state icons and textures; String paths for the atlas, title,
 * font, skin, music, sound, language and locale files; and raw lists of pictures and categories,
 * plus a default category name. Every member is abstract and the interface keeps no state, so an
 * implementing class decides each value and the order in which callers ask for them does not
 * matter.
 */
package com.galratec.framework.coloring.api;

import com.badlogic.gdx.assets.AssetDescriptor;

import java.util.List;

public abstract interface AssetCatalog
{
  public abstract AssetDescriptor backgroundAsset();
  
  public abstract AssetDescriptor gearAsset();
  
  /**
   * The List is raw, so the interface does not fix the element type and callers must cast each
   * element they read.
   */
  public abstract List pictureList();
  
  public abstract List categoryList();
  
  /**
   * The default category is returned as a name, not as an index into categoryList.
   */
  public abstract String defaultCategory();
  
  /**
   * Descriptors are raw AssetDescriptor values, so the asset type must be known by whoever loads
   * them.
   */
  public abstract AssetDescriptor toolbarIcon();
  
  public abstract AssetDescriptor brushIcon();
  
  public abstract AssetDescriptor eraserIcon();
  
  public abstract AssetDescriptor fillIcon();
  
  public abstract AssetDescriptor undoIcon();
  
  public abstract AssetDescriptor redoIcon();
  
  public abstract AssetDescriptor zoomInIcon();
  
  public abstract AssetDescriptor zoomOutIcon();
  
  public abstract AssetDescriptor saveIcon();
  
  public abstract AssetDescriptor shareIcon();
  
  public abstract AssetDescriptor helpIcon();
  
  public abstract AssetDescriptor settingsIcon();
  
  public abstract AssetDescriptor backIcon();
  
  public abstract AssetDescriptor soundOnIcon();
  
  public abstract AssetDescriptor soundOffIcon();
  
  public abstract AssetDescriptor pauseIcon();
  
  public abstract String atlasPath();
  
  public abstract String titlePath();
  
  public abstract String fontPath();
  
  public abstract String skinPath();
  
  public abstract String musicPath();
  
  public abstract String soundPath();
  
  public abstract String languagePath();
  
  public abstract String localePath();
  
  public abstract AssetDescriptor bannerTexture();
  
  public abstract AssetDescriptor frameTexture();
  
  public abstract AssetDescriptor thumbTexture();
  
  public abstract AssetDescriptor maskTexture();
  
  public abstract AssetDescriptor overlayTexture();
  
  public abstract AssetDescriptor scrollKnobTexture();
  
  public abstract AssetDescriptor selectedIcon();
  
  public abstract AssetDescriptor lockedIcon();
  
  public abstract AssetDescriptor unlockedIcon();
  
  public abstract AssetDescriptor coinTexture();
  
  public abstract AssetDescriptor checkedIcon();
  
  public abstract AssetDescriptor uncheckedIcon();
  
  public abstract AssetDescriptor cursorTexture();
  
  public abstract AssetDescriptor shadowTexture();
}
