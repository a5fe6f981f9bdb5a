/*
 * Unit tests under Robolectric for the time tracker zze and for WakeLockEvent's trip through a
 * Parcel via its CREATOR and zzh. One test also rewrites a section size inside a written parcel to
 * check that reading past the section is refused.
 */
package com.google.android.gms.common.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.os.SystemClock;

import com.google.android.gms.common.internal.safeparcel.zza;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** zze, the per-key time tracker, and zzh, WakeLockEvent's parcel reader and writer. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Test
    public void trackerKeepsLastTimePerKeyWithinCapacity() {
        zze tracker = new zze();
        // Read before the first call; the 5 ms sleep makes any later time differ, so the equality
        // shows that the earlier call's time was returned.
        long start = SystemClock.elapsedRealtime();
        assertNull(tracker.a("key"));
        SystemClock.sleep(5);
        assertEquals(Long.valueOf(start), tracker.a("key"));
        // Together with "key", these nine keys make ten entries.
        for (int i = 1; i < 10; i++)
            tracker.a("key" + i);
        // Full: entries older than the 60 s gap make room for a new key.
        SystemClock.sleep(60001);
        tracker.a("new");
        assertFalse(tracker.b("key"));
        assertTrue(tracker.b("new"));
    }

    @Test(timeout = 10000)
    public void trackerFilledWithinOneMillisecondMakesRoom() {
        zze tracker = new zze();
        // Eleven keys, key0 to key10, are added in a tight loop with no sleep.
        for (int i = 0; i < 11; i++)
            tracker.a("key" + i);
        assertTrue(tracker.b("key10"));
    }

    private static WakeLockEvent event() {
        // Each field gets a distinct value, so two swapped fields would fail an assertion.
        return new WakeLockEvent(1, 2L, 3, "tag", 5, Arrays.asList("a.b", "c.d"), "caller", 8L, 9,
                "host", "process", 0.5f, 13L);
    }

    @Test
    public void wakeLockEventSurvivesParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        event().writeToParcel(parcel, 0);
        // Rewinds to the start so that reading begins at the section header.
        parcel.setDataPosition(0);
        WakeLockEvent e = WakeLockEvent.CREATOR.createFromParcel(parcel);
        assertEquals(1, e.a);
        assertEquals(2L, e.a());
        assertEquals(3, e.b());
        assertEquals("tag", e.c());
        assertEquals(5, e.e());
        assertEquals(Arrays.asList("a.b", "c.d"), e.f());
        assertEquals("caller", e.g());
        assertEquals(8L, e.h());
        assertEquals(9, e.j());
        assertEquals("host", e.d());
        assertEquals("process", e.k());
        // A delta of 0 demands the exact float back.
        assertEquals(0.5f, e.m(), 0f);
        assertEquals(13L, e.n());
        parcel.recycle();
    }

    @Test
    public void readPastSectionEndIsRejected() {
        Parcel parcel = Parcel.obtain();
        event().writeToParcel(parcel, 0);
        // Cut the section's size so that its last field crosses the end.
        parcel.setDataPosition(4);
        // Position 4 holds the int after the section header, which in zzb's long form is the
        // section size. The true size is dataSize - 8; writing 4 less makes the section end 4
        // bytes early. For a dataSize of 200, the size becomes 188 and the end 196. zza.b accepts
        // that end because it is within dataSize.
        parcel.writeInt(parcel.dataSize() - 8 - 4);
        parcel.setDataPosition(0);
        try {
            new zzh().createFromParcel(parcel);
            fail();
        } catch (zza.ParseException expected) {
            assertTrue(expected.getMessage().startsWith("Overread"));
        }
        parcel.recycle();
    }
}
