package com.galratec.framework.coloring.api;

/**
 * Hooks an implementer receives at start, pause and close; none return a value.
 */
public abstract interface LifecycleCallbacks
{
  public abstract void onStart();
  
  public abstract void onPause2();
  
  public abstract void onClose();
}
