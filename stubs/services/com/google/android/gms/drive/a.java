/*
 * Stand-in for the Play drive API names, which no registry serves.
 */
package com.google.android.gms.drive;

public final class a {
    public static final String c = "drive";
    public static final String f = "https://www.googleapis.com/auth/drive.appdata";
}
