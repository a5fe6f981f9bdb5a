/*
 * Runs on the application thread, decoding the downloaded bytes into a Pixmap on the owning
 * PromoBanner and then calling its save().
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.graphics.Pixmap;

final class BannerPixmapTask implements Runnable {

	final BannerDownloadListener owner;

	final byte[] imageBytes;

	BannerPixmapTask(BannerDownloadListener dl, byte[] ib) {
		owner = dl;
		imageBytes = ib;
	}

	@Override
	public final void run() {
		this.owner.owner.pixmap = new Pixmap(imageBytes,
				0, imageBytes.length);
		this.owner.owner.save();
	}

}
