/*
 * Runs on the UI thread for AdManager. If interstitialAd.a() is true it calls b() and stores a
 * count of 0; otherwise it reloads, leaving 20 stored so the next recorded screen posts it again.
 */
package com.talrarel.christmascoloringbook;

final class ShowAdRunnable implements Runnable {
    final AdManager manager;

    ShowAdRunnable(AdManager manager) {
        this.manager = manager;
    }

    public final void run() {
        if (manager.interstitialAd.a()) {
            manager.interstitialAd.b();
            manager.preferences.putInteger("screensCount", 0);
            manager.preferences.flush();
        } else {
            manager.loadAd();
        }
    }
}
