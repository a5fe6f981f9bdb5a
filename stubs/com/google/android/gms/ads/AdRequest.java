package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Google Mobile Ads' AdRequest and its Builder (no ad network here): it keeps the
 * test devices and the child-directed flag the caller sets.
 */
public final class AdRequest {
    final Set<String> testDevices;
    final boolean childDirected;

    AdRequest(Builder builder) {
        testDevices = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.testDevices));
        childDirected = builder.childDirected;
    }

    public static final class Builder {
        final Set<String> testDevices = new LinkedHashSet<String>();
        boolean childDirected;

        /** Adds a test device id. */
        public Builder b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Tags the request as directed at children. */
        public Builder a(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest(this);
        }
    }
}
