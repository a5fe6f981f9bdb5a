/*
 * Callbacks to show or hide a banner and to handle closing.
 */
package com.galratec.framework.coloring.api;

public abstract interface LifecycleCallbacks
{
  public abstract void showBanner();
  
  public abstract void hideBanner();
  
  public abstract void onClose();
}
