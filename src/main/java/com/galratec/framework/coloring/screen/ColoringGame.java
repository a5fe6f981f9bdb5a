/*
 * Acts as the libGDX application listener that runs the screen flow. create() builds the promo
 * banner and the assets, starts the background music, and on an instance's first run sets up a
 * purchase config with one entitlement offer; it then shows the loading screen. Screens and
 * listeners reach the running instance through getInstance() and switch screens with postScreen,
 * which defers setScreen to the render thread. Banners, rating, sharing and store pages are
 * forwarded to the LifecycleCallbacks and PixmapTarget given to the constructor, and the rated
 * flag lives in the "Purchase" preferences.
 */
package com.galratec.framework.coloring.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.galratec.billing.StorePurchaseManager;
import com.galratec.framework.coloring.AssetCache;
import com.galratec.framework.coloring.Assets;
import com.galratec.framework.coloring.PurchaseHandler;
import com.galratec.framework.coloring.SoundManager;
import com.galratec.framework.coloring.api.AssetCatalog;
import com.galratec.framework.coloring.api.ColorPalette;
import com.galratec.framework.coloring.api.LifecycleCallbacks;
import com.galratec.framework.coloring.api.PixmapTarget;
import com.galratec.framework.coloring.tools.PromoBanner;

public abstract class ColoringGame extends Game {
	/**
	 * Static, so one handler is shared by every instance; create() sets it, and PurchaseCallback
	 * receives its answers.
	 */
	static PurchaseHandler purchaseHandler;
	public PurchaseObserver purchaseObserver;
	private PurchaseManagerConfig purchaseConfig;
	private final LifecycleCallbacks services;
	private final PixmapTarget store;
	private PromoBanner promoBanner;
	private Assets assets;

	public ColoringGame(final LifecycleCallbacks lifeCycle,
                        final PixmapTarget handler) {
		// Built in the constructor so the observer already exists when create() hands it to the
		// purchase handler.
		this.purchaseObserver = new PurchaseCallback(this);
		services = lifeCycle;
		store = handler;
	}

    public static ColoringGame getInstance() {
        // Works only while the running ApplicationListener is a ColoringGame; any other listener
        // makes the cast throw ClassCastException.
        return (ColoringGame) Gdx.app.getApplicationListener();
    }

    @Override
	public void create() {
		promoBanner = new PromoBanner();
		assets = new Assets();
		SoundManager.startBackgroundPlaylist();
		if (purchaseConfig == null) {
			purchaseConfig = new PurchaseManagerConfig();
            final Offer full = new Offer();
            full.setType(OfferType.ENTITLEMENT);
            full.setIdentifier(getEntitlementId());
			purchaseConfig.addOffer(full);
			// The handler's store is installed once, with this config and the observer. Billing here
			// is the store stand-in of stubs/, which answers unpaid.
			purchaseHandler = new PurchaseHandler(new StorePurchaseManager(), purchaseObserver,
					purchaseConfig) {
			};
		}
		setScreen(new LoadingScreen(this));
	}

    /**
     * The runnable runs before the next frame, after the current input event or render pass has
     * finished. Game.setScreen calls hide() on the old screen, and the screens here dispose their
     * stage or editor in hide(), so an immediate switch would free them mid-call. requestRendering
     * makes a frame happen even when continuous rendering is off.
     */
    static void postScreen(final Screen screen) {
		Gdx.app.postRunnable(new ShowScreenTask(screen));
		Gdx.graphics.requestRendering();
	}

	@Override
	public final void setScreen(final Screen value) {
		super.setScreen(value);
		logScreen(value);
	}

	private static void logScreen(final Screen value) {
		final String name = value.toString();
		if (name != null) {
			name.isEmpty();
		}
	}

	@Override
	public final void pause() {
		super.pause();
	}

	@Override
	public final void dispose() {
		super.dispose();
		// Runs after super.dispose() has hidden the current screen, so the screen's hide() still
		// sees the shared assets alive.
		promoBanner.dispose();
		AssetCache.disposeAssets();
		SoundManager.disposeMusic();
		getSettings().dispose();
	}

	@Override
	public final void resume() {
		AssetCache.finishLoading();
		logScreen(getScreen());
		super.resume();
	}

	public final void showBanner() {
		services.showBanner();
	}

	public final void hideBanner() {
		services.hideBanner();
	}

	public final void showInterstitial() {
		services.onClose();
	}

	public final void rateApp() {
		store.rateApp();
	}

	public final void openStore() {
		store.openDeveloperPage();
	}

	public final void restorePurchases() {
		store.openFacebookPage();
	}

	public final void savePixmap(final Pixmap data) {
		store.sharePixmap(data);
	}

	public final Assets getAssets() {
		return assets;
	}

	public final void openPromoStorePage() {
		store.openStorePage(promoBanner.getPackageName());
	}

	public final Texture getPromoTexture() {
		return promoBanner.getTexture();
	}

	public final String getAppPackage() {
		return store.getAppPackage();
	}

	public static void markRated() {
		// flush() writes the flag at once so it survives the process ending; wasRated reads the
		// same key, with false as its default.
		final Preferences prefs = Gdx.app.getPreferences("Purchase");
		prefs.putBoolean("wasRated", true);
		prefs.flush();
	}

	public static boolean wasRated() {
		return Gdx.app.getPreferences("Purchase").getBoolean("wasRated",
				false);
	}

	public boolean isFullVersion() {
		return true;
	}

	public abstract ColorPalette getSettings();

	public abstract AssetCatalog getSaveHelper();

	/**
	 * Read once in create() as the identifier of the single ENTITLEMENT offer.
	 */
	public abstract String getEntitlementId();

	public abstract String getAppId();
}
