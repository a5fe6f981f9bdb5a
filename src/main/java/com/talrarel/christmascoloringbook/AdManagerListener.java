/*
 * Listener that AdManager attaches to its interstitial; its b() override runs the superclass
 * version and then calls loadAd() on the owning manager.
 */
package com.talrarel.christmascoloringbook;

import com.google.android.gms.ads.AdListener;

final class AdManagerListener extends AdListener {
    final AdManager manager;

    AdManagerListener(AdManager manager) {
        super();
        this.manager = manager;
    }

    public final void b() {
        super.b();
        manager.loadAd();
    }
}
