/*
 * Keeps one elapsed-realtime timestamp per key in a bounded map, with every access synchronized on
 * the instance. a() stores the current time and returns the key's previous time, or null. b()
 * drops a key and reports whether it was present.
 */
package com.google.android.gms.common.stats;

import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

/**
 * Tracks the elapsed time each key was last recorded, up to maxCapacity entries. The first
 * constructor allows 10 entries with a 60000 ms gap; the second, 1024 with the given gap.
 */
public class zze {
    private final long durationThreshold;
    private final int maxCapacity;
    private final SimpleArrayMap lastTimes;


    public zze() {
        this.durationThreshold = 60000L;
        this.maxCapacity = 10;
        this.lastTimes = new SimpleArrayMap(10);
    }

    public zze(long durationThreshold) {
        this.durationThreshold = durationThreshold;
        this.maxCapacity = 1024;
        this.lastTimes = new SimpleArrayMap();
    }

    public final Long a(String eventKey) {
        long now = SystemClock.elapsedRealtime();

        long allowedGap = this.durationThreshold;

        synchronized (this) {
            // Each pass removes entries at least allowedGap old and then halves the local gap, so
            // durationThreshold is unchanged for later calls. Once the gap reaches 0 every entry
            // qualifies, so the loop ends. Example: ten entries 40000 ms old with a 60000 gap
            // survive the first pass and are all removed once the gap is 30000.
            while (this.lastTimes.size() >= this.maxCapacity) {
                // Walking from the end means removeAt never shifts an index not yet visited.
                for (int i = this.lastTimes.size() - 1; i >= 0; --i) {
                    if (now - ((Long) this.lastTimes.valueAt(i)).longValue() >= allowedGap) {
                        this.lastTimes.removeAt(i);
                    }
                }

                allowedGap /= 2L;
                Log.w("ConnectionTracker", "The max capacity " + this.maxCapacity + " is not enough. Current durationThreshold is: " + allowedGap);
            }

            return (Long) this.lastTimes.put(eventKey, Long.valueOf(now));
        }
    }

    public final boolean b(String eventKey) {
        synchronized (this) {
            return this.lastTimes.remove(eventKey) != null;
        }
    }
}
