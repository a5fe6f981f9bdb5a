/*
 * Receives every span the fill reports, inclusive x0..x1 on row y, on executor threads.
 */
package com.galratec.framework.coloring.floodfill;

public interface SpanListener {

  public void onSpan(int x0, int x1, int y);

}
