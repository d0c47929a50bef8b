/*
 * Stand-in for the games sign-in helper's log text of activity result codes (see a).
 */
package com.google.b.a.a;

public final class e {
    public static String a(int response) {
        switch (response) {
            case -1:
                return "RESULT_OK";
            case 0:
                return "RESULT_CANCELED";
            case 10001:
                return "RESULT_RECONNECT_REQUIRED";
            case 10002:
                return "RESULT_SIGN_IN_FAILED";
            default:
                return String.valueOf(response);
        }
    }
}
