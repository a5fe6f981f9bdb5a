/*
 * Reads and writes WakeLockEvent objects in the safeparcel layout. createFromParcel keeps reading
 * field headers until the parcel position reaches topBoundary. It stores each value in the local
 * picked by its field number and sends any other number to the default branch, then builds the
 * event. a() writes the same numbers, so the two sides must stay paired for a round trip to
 * restore every value.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public class zzh implements Parcelable.Creator {
    public WakeLockEvent createFromParcel(Parcel in) {
        int topBoundary = com.google.android.gms.common.internal.safeparcel.zza.b(in);

        // A local keeps its default (0, 0F or null) when its field number never appears in the
        // parcel.
        int version = 0;
        long timeMillis = 0L;
        String traceTag = null;
        int eventType = 0;
        ArrayList ownerPackages = null;
        String hostPackage = null;
        long positionValue = 0L;
        int taskKey = 0;
        int versionCode = 0;
        String callerPackage = null;
        String processName = null;
        float measuredValue = 0F;
        long resourceTimeout = 0L;

        while (in.dataPosition() < topBoundary) {
            int fieldHeader = com.google.android.gms.common.internal.safeparcel.zza.a(in);

            // The default label sits before case 4, but every branch ends in break, so label order
            // changes nothing. Numbers not listed, such as 3, 7 and 9, which a() never writes,
            // land in default.
            switch (com.google.android.gms.common.internal.safeparcel.zza.a(fieldHeader)) {
                case 1:
                    version = com.google.android.gms.common.internal.safeparcel.zza.c(in, fieldHeader);
                    break;
                case 2:
                    timeMillis = com.google.android.gms.common.internal.safeparcel.zza.e(in, fieldHeader);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.zza.a(in, fieldHeader);
                    break;
                case 4:
                    traceTag = com.google.android.gms.common.internal.safeparcel.zza.k(in, fieldHeader);
                    break;
                case 5:
                    eventType = com.google.android.gms.common.internal.safeparcel.zza.c(in, fieldHeader);
                    break;
                case 6:
                    ownerPackages = com.google.android.gms.common.internal.safeparcel.zza.w(in, fieldHeader);
                    break;
                case 8:
                    positionValue = com.google.android.gms.common.internal.safeparcel.zza.e(in, fieldHeader);
                    break;
                case 10:
                    hostPackage = com.google.android.gms.common.internal.safeparcel.zza.k(in, fieldHeader);
                    break;
                case 11:
                    taskKey = com.google.android.gms.common.internal.safeparcel.zza.c(in, fieldHeader);
                    break;
                case 12:
                    callerPackage = com.google.android.gms.common.internal.safeparcel.zza.k(in, fieldHeader);
                    break;
                case 13:
                    processName = com.google.android.gms.common.internal.safeparcel.zza.k(in, fieldHeader);
                    break;
                case 14:
                    versionCode = com.google.android.gms.common.internal.safeparcel.zza.c(in, fieldHeader);
                    break;
                case 15:
                    measuredValue = com.google.android.gms.common.internal.safeparcel.zza.h(in, fieldHeader);
                    break;
                case 16:
                    resourceTimeout = com.google.android.gms.common.internal.safeparcel.zza.e(in, fieldHeader);
                    break;
            }

        }

        // The loop stops once the position is at or past topBoundary, so inequality here means
        // reading ran beyond it. The parse then fails instead of returning a partly read event.
        if (in.dataPosition() != topBoundary) {
            throw new com.google.android.gms.common.internal.safeparcel.zza.ParseException("Overread allowed size end=" + topBoundary, in);
        } else {
            // Arguments are not in field-number order: field 11 goes third, field 4 fourth and
            // field 12 seventh, so adding a field means editing both the switch and this call.
            return new WakeLockEvent(version, timeMillis, taskKey, traceTag, eventType, ownerPackages, callerPackage, positionValue, versionCode, hostPackage, processName, measuredValue, resourceTimeout);
        }
    }

    /**
     * Returns an array of the requested length with every slot null, as Parcelable.Creator
     * requires.
     */
    public WakeLockEvent[] newArray(int size) {
        return new WakeLockEvent[size];
    }

    /**
     * Writes fields 1, 2, 4, 5, 6, 8 and 10 through 16, with field 1 taken from the public field a
     * and the rest from getters. The value returned by the first zzb.a call is handed to the last
     * one, and all field writes sit between those two calls.
     */
    static void a(WakeLockEvent event, Parcel out) {
        int header = zzb.a(out);

        zzb.a(out, 1, event.a);
        zzb.a(out, 2, event.a());
        zzb.a(out, 4, event.c(), false);
        zzb.a(out, 5, event.e());
        zzb.a(out, 6, event.f(), false);
        zzb.a(out, 8, event.h());
        zzb.a(out, 10, event.d(), false);
        zzb.a(out, 11, event.b());
        zzb.a(out, 12, event.g(), false);
        zzb.a(out, 13, event.k(), false);
        zzb.a(out, 14, event.j());
        zzb.a(out, 15, event.m());
        zzb.a(out, 16, event.n());
        zzb.a(out, header);
    }
}
