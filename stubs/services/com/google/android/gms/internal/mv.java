/*
 * Stand-in for the Play services parcel writer of hl$b, which no registry serves.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

public final class mv {
    public static void a(hl$b result, Parcel parcel, int flags) {
        parcel.writeInt(result.c);
        parcel.writeInt(result.a == null ? 0 : result.a.b());
        parcel.writeList(result.b);
    }
}
