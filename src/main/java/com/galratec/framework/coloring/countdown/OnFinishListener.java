/*
 * Called once a held countdown completes, after the overlay is removed.
 */
package com.galratec.framework.coloring.countdown;

public interface OnFinishListener {
	public void onFinish();
}
