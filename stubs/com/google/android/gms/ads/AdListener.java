package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (no ad network here). b() is told when an ad has
 * been closed; a() is the other callback the project overrides. Both do nothing by default.
 */
public class AdListener {
    public void a() {
    }

    public void b() {
    }
}
