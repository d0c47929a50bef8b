/*
 * Stand-in for the Play services call status, which no registry serves.
 */
package com.google.android.gms.common.api;

public final class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int b() {
        return code;
    }
}
