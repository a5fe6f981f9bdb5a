/*
 * Listener set on the banner in AndroidLauncher.onCreate; it keeps the launcher it is given and
 * overrides a() with an empty body.
 */
package com.talrarel.christmascoloringbook;

import com.google.android.gms.ads.AdListener;

final class LauncherAdListener extends AdListener {
    final AndroidLauncher launcher;

    LauncherAdListener(AndroidLauncher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void a() {
    }
}
