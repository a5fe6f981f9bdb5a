/*
 * On the application thread, stores the fetched package name as pending. When it differs from
 * packageName, starts a GET for the banner image whose reply goes to a new BannerDownloadListener.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpRequest;

final class PackageUpdateTask implements Runnable {

	final PackageDownloadListener owner;

	final String body;

	PackageUpdateTask(PackageDownloadListener pdl, String b) {
		owner = pdl;
		body = b;
	}

	@Override
	public final void run() {
		owner.owner.pendingPackage = body;
		// Equal names mean the current banner is kept and no request is sent.
		if (!(owner.owner.pendingPackage.equals(owner.owner.packageName))) {
			owner.owner.request = new HttpRequest(Net.HttpMethods.GET);
			owner.owner.request
					.setUrl("http://" + System.getProperty("promo.example", "promo.example") + "/selfpromo/banner.png");
			Gdx.net.sendHttpRequest(
					owner.owner.request,
					new BannerDownloadListener(owner.owner));
		}
	}
}
