/*
 * Stand-in for the Play plus API names, which no registry serves.
 */
package com.google.android.gms.plus;

public final class d {
    public static final String c = "plus";
    public static final String d = "https://www.googleapis.com/auth/plus.login";
}
