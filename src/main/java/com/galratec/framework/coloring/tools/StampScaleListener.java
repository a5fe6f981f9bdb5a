/*
 * Gesture listener bound to one stamped image, built with that image's size at creation.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galratec.framework.coloring.TransformGestureListener;

final class StampScaleListener extends TransformGestureListener {

	final ImageStamper owner;

	final Image image;

	StampScaleListener(ImageStamper owner, float width, float height, Image image) {

		super(width, height);
		this.owner = owner;
		this.image = image;
	}

	@Override
	public final void onTapOther(int which, float x, float y) {
		// Only tap kind 2 resizes, passing x and y as the new width and height.
		if (which == 2) {
			ImageStamper.resizeImage(this.image, x, y);
		}
	}

}
