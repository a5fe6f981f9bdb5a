/*
 * Runs the promo banner against a local HTTP server that serves files from the stubs/promo folder,
 * with both promo host system properties set to that server's address. serve() waits for the game
 * screen, starts the server, wraps the application logger so that two-argument log lines are
 * recorded in logged, and clears the Promote preferences and the cached banner file. stop() shuts
 * the server down and deletes the cached banner's folder. Tests count the server's requests and
 * set broken to turn every answer into a 404.
 */
package com.galratec.framework.coloring.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.galratec.framework.coloring.GameHarness;
import com.galratec.framework.coloring.screen.ColoringGame;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The promo banner against the promotion server's stand-in (stubs/promo) served by a static
 * server on 127.0.0.1, to which both promo host names are pointed.
 */
public class PromoBannerTest {
	private HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();
	/**
	 * Set by the test thread and read on the server's handler thread, so it is volatile for the
	 * handler to see the change.
	 */
	private volatile boolean broken;
	/**
	 * Added to on the game thread and read by waitFor checks on the test thread; a copy-on-write
	 * list lets those reads run alongside the adds.
	 */
	private final List<String> logged = new CopyOnWriteArrayList<>();
	private FileHandle cached;

	@Before
	public void serve() throws Exception {
		// The game's own banner has asked before the host names point here.
		GameHarness.game();
		GameHarness.waitFor(() -> GameHarness.game().getScreen() != null, 30000);
		// Port 0 asks the system for any free port; the chosen one is read back when building the
		// host string.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			// The request path is resolved under stubs/promo, so a request for /x.png serves
			// stubs/promo/x.png.
			File file = new File("stubs/promo", exchange.getRequestURI().getPath());
			// A set broken flag or a missing file both give an empty body.
			byte[] body = broken || !file.isFile() ? new byte[0] : Files.readAllBytes(file.toPath());
			// An empty body becomes a 404 with length -1, meaning no body follows; otherwise a 200
			// with the file's exact length.
			exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String host = "127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("www.promo-host.example", host);
		System.setProperty("promo.example", host);
		GameHarness.run(() -> {
			ApplicationLogger logger = Gdx.app.getApplicationLogger();
			Gdx.app.setApplicationLogger(new ApplicationLogger() {
				// Only this two-argument log is recorded as "tag: message"; every call is still
				// passed on to the original logger.
				public void log(String tag, String message) {
					logged.add(tag + ": " + message);
					logger.log(tag, message);
				}

				public void log(String tag, String message, Throwable exception) {
					logger.log(tag, message, exception);
				}

				public void error(String tag, String message) {
					logger.error(tag, message);
				}

				public void error(String tag, String message, Throwable exception) {
					logger.error(tag, message, exception);
				}

				public void debug(String tag, String message) {
					logger.debug(tag, message);
				}

				public void debug(String tag, String message, Throwable exception) {
					logger.debug(tag, message, exception);
				}
			});
			// Cleared and flushed so that no package name stored by an earlier run carries over.
			prefs().clear();
			prefs().flush();
			cached = Gdx.files.local("Android/Data/" + ColoringGame.getInstance().getAppPackage() + "/promo/banner.png");
			// Deleted so that the first banner in a test finds no cached image.
			cached.delete();
		});
	}

	@After
	public void stop() {
		server.stop(0);
		GameHarness.run(() -> cached.parent().deleteDirectory());
	}

	private static Preferences prefs() {
		return Gdx.app.getPreferences("Promote");
	}

	@Test
	public void fetchesAndCachesANewBannerOnceADay() {
		PromoBanner banner = GameHarness.call(PromoBanner::new);
		Texture fallback = banner.getTexture();
		assertEquals("com.example.promoapp", banner.getPackageName());
		// Waits up to 10 s for the fetched package name to replace the fallback's.
		GameHarness.waitFor(() -> "com.example.wintergame".equals(banner.getPackageName()), 10000);
		assertTrue(banner.getTexture() != fallback);
		// The counter belongs to this test instance and starts at 0, so both requests came from
		// this banner.
		assertEquals(2, requests.get());
		Pixmap saved = GameHarness.call(() -> new Pixmap(cached));
		assertEquals(150, saved.getWidth());
		// Checks one pixel of the saved file: an opaque colour with red 46, green 125 and blue
		// 209.
		assertEquals(Color.rgba8888(46 / 255f, 125 / 255f, 209 / 255f, 1), saved.getPixel(5, 50));
		assertEquals("com.example.wintergame", GameHarness.call(() -> prefs().getString("packageName")));

		// The next start on the same day shows the cached banner and does not ask again.
		PromoBanner next = GameHarness.call(PromoBanner::new);
		// Gives ten frames for any fetch to start before the request count is checked.
		GameHarness.frames(10);
		assertEquals("com.example.wintergame", next.getPackageName());
		assertEquals(150, next.getTexture().getWidth());
		assertEquals(2, requests.get());
	}

	@Test
	public void aFailedFetchIsLoggedAndKeepsTheFallback() {
		broken = true;
		PromoBanner banner = GameHarness.call(PromoBanner::new);
		Texture fallback = banner.getTexture();
		// Matches the "tag: message" form that the wrapped logger records.
		GameHarness.waitFor(() -> logged.contains("Downloader: Error while fetching package: 404"), 10000);
		// Extra frames, so a late texture swap would show up before the assertions.
		GameHarness.frames(5);
		assertSame(fallback, banner.getTexture());
		assertEquals("com.example.promoapp", banner.getPackageName());
		assertFalse(cached.exists());
		// A single request: after the failed fetch, nothing else is asked for.
		assertEquals(1, requests.get());
	}
}
