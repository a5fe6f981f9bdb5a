package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

import java.util.List;

/**
 * Stand-in for Play Services' safe-parcel writer (short name zzb). It writes an object as a
 * section of numbered fields. Every section and field starts with a header int: the field id in
 * the low 16 bits and the size in bytes in the high 16 bits, or 0xFFFF there and the size in the
 * next int. zza reads it back.
 */
public final class zzb {
    private zzb() {
    }

    /** Begins an object section; returns the position to hand to a(Parcel, int) at its end. */
    public static int a(Parcel out) {
        return begin(out, zza.OBJECT_ID);
    }

    /** Ends the section begun at start. */
    public static void a(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static void a(Parcel out, int id, int value) {
        out.writeInt(4 << 16 | id);
        out.writeInt(value);
    }

    public static void a(Parcel out, int id, long value) {
        out.writeInt(8 << 16 | id);
        out.writeLong(value);
    }

    public static void a(Parcel out, int id, float value) {
        out.writeInt(4 << 16 | id);
        out.writeFloat(value);
    }

    /** Writes a string; a null one is written empty if writeNull, else left out. */
    public static void a(Parcel out, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull)
                out.writeInt(id);
            return;
        }
        int start = begin(out, id);
        out.writeString(value);
        a(out, start);
    }

    /** Writes a list of strings; a null one is written empty if writeNull, else left out. */
    public static void a(Parcel out, int id, List<String> value, boolean writeNull) {
        if (value == null) {
            if (writeNull)
                out.writeInt(id);
            return;
        }
        int start = begin(out, id);
        out.writeStringList(value);
        a(out, start);
    }

    private static int begin(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }
}
