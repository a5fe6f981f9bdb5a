package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (no ad network here). g is the banner size the launcher
 * asks for.
 */
public final class AdSize {
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
