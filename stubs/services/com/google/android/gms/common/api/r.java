/*
 * Stand-in for the Play services call result type, which no registry serves.
 */
package com.google.android.gms.common.api;

public interface r {
}
