/*
 * Stand-in for the ads request, which no registry serves.
 */
package com.google.android.gms.ads;

public final class b_2 {
}
