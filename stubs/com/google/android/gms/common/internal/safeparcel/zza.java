package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Stand-in for Play Services' safe-parcel reader (short name zza): reads what zzb writes.
 */
public final class zza {
    /** The id of an object section's header. */
    static final int OBJECT_ID = 0x5350;

    private zza() {
    }

    /** Reads an object section's header; returns the position where the section ends. */
    public static int b(Parcel in) {
        int header = a(in);
        int size = size(in, header);
        int start = in.dataPosition();
        if (a(header) != OBJECT_ID)
            throw new ParseException("Expected object header, got 0x" + Integer.toHexString(header), in);
        int end = start + size;
        if (size < 0 || end > in.dataSize())
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, in);
        return end;
    }

    /** Reads a field header. */
    public static int a(Parcel in) {
        return in.readInt();
    }

    /** The field id of a header. */
    public static int a(int header) {
        return header & 0xFFFF;
    }

    /** Skips the field. */
    public static void a(Parcel in, int header) {
        int size = size(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static int c(Parcel in, int header) {
        expect(in, header, 4);
        return in.readInt();
    }

    public static long e(Parcel in, int header) {
        expect(in, header, 8);
        return in.readLong();
    }

    public static float h(Parcel in, int header) {
        expect(in, header, 4);
        return in.readFloat();
    }

    public static String k(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0)
            return null;
        int start = in.dataPosition();
        String value = in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<String> w(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0)
            return null;
        int start = in.dataPosition();
        ArrayList<String> value = in.createStringArrayList();
        in.setDataPosition(start + size);
        return value;
    }

    private static int size(Parcel in, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : in.readInt();
    }

    private static void expect(Parcel in, int header, int expected) {
        int size = size(in, header);
        if (size != expected)
            throw new ParseException("Expected size " + expected + " got " + size + " (0x"
                    + Integer.toHexString(size) + ")", in);
    }

    /** A parcel that does not hold what the reader expects. */
    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel in) {
            super(message + " Parcel: pos=" + in.dataPosition() + " size=" + in.dataSize());
        }
    }
}
