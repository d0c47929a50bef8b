/*
 * Carries a call status and a list of entries as a parcelable result object.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b implements com.google.android.gms.common.api.r, SafeParcelable {

    public static final mv CREATOR = new mv();
    // status of the call
    public Status a;
    // result entries
    public List b;
    // version code written to the parcel
    final int c;

    public hl$b() {
        // New instances always start at version 1.
        c = 1;
    }

    /**
     * Keeps the caller's version and list reference as given.
     */
    hl$b(int i, Status status, List list) {
        c = i;
        this.a = status;
        b = list;
    }

    @Override
    public int describeContents() {
        // Zero flags no file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        mv.a(this, parcel, i);
    }
}
