/*
 * Hosts the libGDX coloring game in a vertical layout with an optional banner below it. It
 * implements the callbacks the game uses to reach Android: store and social links, image sharing,
 * banner visibility and an interstitial count. onCreate builds the AdManager, the game view and,
 * under one condition, the banner with its AdVisibilityHandler. Lifecycle methods touch the banner
 * only when it exists.
 */
package com.talrarel.christmascoloringbook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.galratec.christmas.ChristmasScreen;
import com.galratec.framework.coloring.api.LifecycleCallbacks;
import com.galratec.framework.coloring.api.PixmapTarget;

public class AndroidLauncher extends AndroidApplication implements LifecycleCallbacks,
		PixmapTarget {
	AdView adView;
	View gameView;
	AdVisibilityHandler adHandler;
	private AdManager adManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adManager = new AdManager(this,
				"YOUR_INTERSTITIAL_AD_UNIT_ID");
		adManager.loadAd();

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setWeightSum(1f);
		// Weight 1 with height 0 gives the game view all the height left after the banner, which
		// is added later with wrap-content height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;
		params.height = 0;

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;

		gameView = initializeForView(new ChristmasScreen(this, this), cfg);
		layout.addView(gameView, params);

		int mPlayServicesAvailable = GooglePlayServicesUtil
				.a(this);
		// The banner, its handler and its listener are created only when the returned status is 0.
		// Otherwise adView and adHandler stay null, which is why the lifecycle and banner methods
		// check them.
		if (mPlayServicesAvailable == 0) {

			adView = new AdView(this);
			adView.a(AdSize.g);
			adView.a("YOUR_BANNER_AD_UNIT_ID");

			AdRequest.Builder builder = new AdRequest.Builder();
			builder.b(
					"F2D3916839E7D90468131EA6AE87F0E7");
			builder.b(
					"8A9A5242C77B9370D97FFE59896A1BBD");
			builder.b(
					"2AF4BFCF855364D6E697367E4D6E952F");
			builder.b(
					"53B8C3582C194CC46EBE42A43EBFA4A5");
			builder.b(
					"77E1103A7F962D4DA7A2CDF8EB56C100");

			builder.a(true);

			// The banner starts hidden and appears only after showBanner() sends message 1.
			adView.setVisibility(View.GONE);
			adView.a(builder.a());

			adHandler = new AdVisibilityHandler(adView);
			adView.a(new LauncherAdListener(this));

			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(adView, params);
		}
		setContentView(layout);

		com.external.sdk.ActivityInitializer.initialize(this);
	}

	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.a();
		}
		gameView.requestFocus();
		gameView.requestFocusFromTouch();
	}

	protected void onPause() {
		if (adView != null) {
			adView.b();
		}
		super.onPause();
	}

	protected void onDestroy() {
		if (adView != null) {
			adView.d();
		}
		super.onDestroy();
	}

	// Google Play --------------------------------------------

	@Override
	public final void rateApp() {
		// %1$s is replaced by the hard-coded package string, not by getAppPackage().
		final String baseRateUrl = "market://details?id=%1$s";
		final String pathToMyApp = String.format(baseRateUrl,
				"com.talrarel.christmascoloringbook");
		final Intent rateApp = new Intent(Intent.ACTION_VIEW,
				Uri.parse(pathToMyApp));

		startActivity(rateApp);
	}

	@Override
	public final void openStorePage(String packageName) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + packageName)));

	}

	@Override
	public final String getAppPackage() {
		return getApplicationContext().getPackageName();
	}

	@Override
	public final void showBanner() {
		if (adHandler != null) {
			// Posting through the handler lets any thread ask for a visibility change, and with no
			// banner the request is dropped.
			adHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public final void hideBanner() {
		if (adHandler != null) {
			adHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public final void onClose() {
		// Each close counts toward the interstitial threshold that AdManager keeps in preferences.
		if (adManager != null)
			adManager.recordScreenAndMaybeShowAd();
	}

	// Google Play End ----------------------------------------

	@Override
	public final void openDeveloperPage() {
		String pub = "pub:ExampleStudio";
		Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + pub));
		startActivity(playStore);
	}

	private Intent buildFacebookIntent() {
		Intent intent;
		// getPackageInfo throws NameNotFoundException when the package is absent, and the catch
		// then switches to the web URI; any other exception takes the same path.
		try {
			// check if facebook app is installed
			getPackageManager().getPackageInfo("com.facebook.katana", 0);
			// build intent to open the page in the app
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/0000000000000000"));
		} catch (Exception e) {
			// build browser intent
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-Page/0000000000000000"));
		}
		return intent;
	}

	@Override
	public final void openFacebookPage() {
		startActivity(buildFacebookIntent());
	}

	@Override
	public final void sharePixmap(Pixmap pixmap) {
		// The launcher is passed as the Activity so ImageSharer can start the chooser and post its
		// error toast.
		ImageSharer.shareImage(this, pixmap);
	}
}
