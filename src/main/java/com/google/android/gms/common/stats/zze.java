package com.google.android.gms.common.stats;

import android.os.SystemClock;
import android.support.v4.d.m;
import android.util.Log;

/**
 * Tracks the elapsed time each key was last recorded, up to b entries. The first constructor
 * allows 10 entries with a 60000 ms gap; the second allows 1024 entries with the given gap.
 */
public class zze {
    private final long a;
    private final int b;
    private final m c;


    public zze() {
        this.a = 60000L;
        this.b = 10;
        this.c = new m(10);
    }

    public zze(long a) {
        this.a = a;
        this.b = 1024;
        this.c = new m();
    }

    /**
     * elapsedRealtime is not affected by wall-clock changes. Returns the key's previous time, or
     * null.
     */
    public final Long a(String eventKey) {
        long now = SystemClock.elapsedRealtime();

        long allowedGap = this.a;

        synchronized (this) {
            // While full, entries older than allowedGap are dropped and the gap is halved each
            // pass: 60000, 30000, 15000 ms, and so on.
            while (this.c.size() >= this.b) {
                for (int i = this.c.size() - 1; i >= 0; --i) {
                    if (now - ((Long) this.c.c(i)).longValue() >= allowedGap) {
                        this.c.d(i);
                    }
                }

                allowedGap /= 2L;
                Log.w("ConnectionTracker", "The max capacity " + this.b + " is not enough. Current durationThreshold is: " + allowedGap);
            }

            return (Long) this.c.put(eventKey, Long.valueOf(now));
        }
    }

    /**
     * True only if the key had an entry.
     */
    public final boolean b(String eventKey) {
        synchronized (this) {
            return this.c.remove(eventKey) != null;
        }
    }
}
