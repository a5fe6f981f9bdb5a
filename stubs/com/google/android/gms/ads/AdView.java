package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner AdView (no ad network here): a plain View that keeps
 * its size, unit id, request and listener, and whether it is paused or destroyed.
 */
public class AdView extends View {
    AdSize adSize;
    String adUnitId;
    AdRequest request;
    AdListener listener;
    boolean paused;
    boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** Sets the ad size. */
    public void a(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request; with no ad network the request is only kept. */
    public void a(AdRequest request) {
        this.request = request;
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Resumes the banner. */
    public void a() {
        paused = false;
    }

    /** Pauses the banner. */
    public void b() {
        paused = true;
    }

    /** Destroys the banner. */
    public void d() {
        destroyed = true;
    }
}
