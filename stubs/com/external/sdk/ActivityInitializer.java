package com.external.sdk;

import android.app.Activity;

/**
 * Stand-in for an outside SDK's start hook, which the launcher calls at the end of onCreate. The
 * SDK is not available; nothing depends on what it does.
 */
public final class ActivityInitializer {
    private ActivityInitializer() {
    }

    public static void initialize(Activity activity) {
    }
}
