package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for Play Services' WakeLockEvent: a wake lock event's values, written to and read
 * from a Parcel by zzh. The constructor takes them in zzh's order; the getters give them back
 * under the ids zzh writes.
 */
public final class WakeLockEvent implements Parcelable {
    public static final Parcelable.Creator<WakeLockEvent> CREATOR = new zzh();

    public final int a;
    private final long timeMillis;
    private final int taskKey;
    private final String traceTag;
    private final int eventType;
    private final List<String> ownerPackages;
    private final String callerPackage;
    private final long positionValue;
    private final int versionCode;
    private final String hostPackage;
    private final String processName;
    private final float measuredValue;
    private final long resourceTimeout;

    public WakeLockEvent(int version, long timeMillis, int taskKey, String traceTag, int eventType,
            List<String> ownerPackages, String callerPackage, long positionValue, int versionCode,
            String hostPackage, String processName, float measuredValue, long resourceTimeout) {
        this.a = version;
        this.timeMillis = timeMillis;
        this.taskKey = taskKey;
        this.traceTag = traceTag;
        this.eventType = eventType;
        this.ownerPackages = ownerPackages;
        this.callerPackage = callerPackage;
        this.positionValue = positionValue;
        this.versionCode = versionCode;
        this.hostPackage = hostPackage;
        this.processName = processName;
        this.measuredValue = measuredValue;
        this.resourceTimeout = resourceTimeout;
    }

    public long a() { return timeMillis; }

    public int b() { return taskKey; }

    public String c() { return traceTag; }

    public String d() { return hostPackage; }

    public int e() { return eventType; }

    public List<String> f() { return ownerPackages; }

    public String g() { return callerPackage; }

    public long h() { return positionValue; }

    public int j() { return versionCode; }

    public String k() { return processName; }

    public float m() { return measuredValue; }

    public long n() { return resourceTimeout; }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        zzh.a(this, out);
    }
}
