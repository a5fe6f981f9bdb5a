/*
 * Receives the HTTP reply for the promo banner image. On status 200 it passes the raw bytes to a
 * BannerPixmapTask posted to the application thread; any other status, a failure or a cancellation
 * is only logged under the "Downloader" tag.
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.net.HttpURLConnection;

final class BannerDownloadListener implements HttpResponseListener {

	final PromoBanner owner;

	BannerDownloadListener(PromoBanner promoBanner) {
		owner = promoBanner;
	}

	@Override
	public final void handleHttpResponse(HttpResponse httpResponse) {
		int statusCode = httpResponse.getStatus().getStatusCode();
		// Only 200 counts as success, so codes such as 204 or 304 are logged rather than decoded.
		if (statusCode == HttpURLConnection.HTTP_OK) {
			final byte[] bytes = httpResponse.getResult();
			Gdx.app
					.postRunnable(
							new BannerPixmapTask(this, bytes));
		} else {
			Gdx.app
					.log(
							"Downloader",
							"Error while fetching banner: "
									+ Integer
											.toString(statusCode));
		}
	}

	@Override
	public final void failed(Throwable t) {
		Gdx.app.log("Downloader",
				t.getMessage());
	}

	@Override
	public final void cancelled() {
		Gdx.app.log("Downloader", "Request cancelled");
	}
}
