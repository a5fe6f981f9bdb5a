/*
 * Owns one interstitial ad, bound to a unit id and an AdManagerListener, and loadAd() sends it a
 * fresh request. recordScreenAndMaybeShowAd() counts calls in libGDX preferences and posts
 * ShowAdRunnable to the UI thread once the count passes 20. That runnable reads the
 * package-visible interstitialAd and preferences fields.
 */
package com.talrarel.christmascoloringbook;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdManager {

    private Activity activity;
    InterstitialAd interstitialAd;
    Preferences preferences;

    public AdManager(Activity activity, String adUnitId) {
        this.activity = activity;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.a(adUnitId);
        interstitialAd.a(new AdManagerListener(this));
    }

    public final void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.b(
                "F2D3916839E7D90468131EA6AE87F0E7");
        builder.b(
                "8A9A5242C77B9370D97FFE59896A1BBD");
        builder.b(
                "2AF4BFCF855364D6E697367E4D6E952F");
        builder.b(
                "62A772B45A8652A37CBB0F13AC4C9CE3");
        builder.b(
                "77E1103A7F962D4DA7A2CDF8EB56C100");

        builder.a(true);

        interstitialAd.a(builder.a());
    }

    public final void recordScreenAndMaybeShowAd() {
        if (preferences == null)
            preferences = Gdx.app.getPreferences("AdMob");
        // getInteger yields 0 for a missing key. A stored 20 becomes 21 here, so the 21st call
        // after a reset posts the runnable without saving, and every later call posts again until
        // ShowAdRunnable writes 0.
        int screensCount = preferences.getInteger("screensCount") + 1;
        if (screensCount > 20) {
            if (activity != null)
                activity.runOnUiThread(new ShowAdRunnable(this));
        } else {
            preferences.putInteger("screensCount", screensCount);
            preferences.flush();
        }
    }
}
