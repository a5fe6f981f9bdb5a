package com.talrarel.christmascoloringbook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.galratec.christmas.ChristmasScreen;
import com.galratec.framework.coloring.api.LifecycleCallbacks;
import com.galratec.framework.coloring.api.PixmapTarget;

/**
 * The game's start on a desktop (the host's part only): a portrait window that runs
 * ChristmasScreen. A desktop has no banner, interstitial, store or share sheet, so each of these
 * callbacks logs what a phone would do.
 */
public class DesktopLauncher implements LifecycleCallbacks, PixmapTarget {
	static final String TAG = "DesktopLauncher";

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Christmas Coloring Book");
		cfg.setWindowedMode(480, 800);
		DesktopLauncher host = new DesktopLauncher();
		new Lwjgl3Application(new ChristmasScreen(host, host), cfg);
	}

	@Override
	public void showBanner() {
		Gdx.app.log(TAG, "showBanner");
	}

	@Override
	public void hideBanner() {
		Gdx.app.log(TAG, "hideBanner");
	}

	@Override
	public void onClose() {
		Gdx.app.log(TAG, "interstitial");
	}

	@Override
	public void sharePixmap(Pixmap pixmap) {
		Gdx.app.log(TAG, "share " + pixmap.getWidth() + "x" + pixmap.getHeight());
	}

	@Override
	public void openStorePage(String packageName) {
		Gdx.app.log(TAG, "store page " + packageName);
	}

	@Override
	public void rateApp() {
		Gdx.app.log(TAG, "rate app");
	}

	@Override
	public void openDeveloperPage() {
		Gdx.app.log(TAG, "developer page");
	}

	@Override
	public void openFacebookPage() {
		Gdx.app.log(TAG, "facebook page");
	}

	@Override
	public String getAppPackage() {
		return "com.talrarel.christmascoloringbook";
	}
}
