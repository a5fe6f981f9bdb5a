/*
 * Receives the reply to the package check. On status 200 it reads the body as a string and posts a
 * PackageUpdateTask to the application thread. Otherwise it logs the status code, the exception
 * message or the cancellation under "Downloader".
 */
package com.galratec.framework.coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.net.HttpURLConnection;

final class PackageDownloadListener implements
		HttpResponseListener {

	final PromoBanner owner;

	PackageDownloadListener(PromoBanner promoBanner) {
		owner = promoBanner;
	}

	@Override
	public final void handleHttpResponse(HttpResponse httpResponse) {
		int statusCode = httpResponse.getStatus().getStatusCode();
		if (statusCode == HttpURLConnection.HTTP_OK) {
			// Reads the body here in the network callback, so the posted task carries only the
			// finished string.
			final String body = httpResponse.getResultAsString();
			Gdx.app
					.postRunnable(new PackageUpdateTask(this, body));
		} else {
			Gdx.app
					.log(
							"Downloader",
							"Error while fetching package: "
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
