/*
 * Stand-in for the Play services parcelable type, which no registry serves.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
