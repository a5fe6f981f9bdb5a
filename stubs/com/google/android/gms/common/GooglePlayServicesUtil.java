package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play Services' availability check: the stand-ins of the services are
 * always there, so it answers 0 (available).
 */
public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int a(Context context) {
        return 0;
    }
}
