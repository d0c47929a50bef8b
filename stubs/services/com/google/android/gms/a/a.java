/*
 * Stand-in for the Play app state API names, which no registry serves.
 */
package com.google.android.gms.a;

public final class a {
    public static final String c = "appstate";
    public static final String b = "https://www.googleapis.com/auth/appstate";
}
