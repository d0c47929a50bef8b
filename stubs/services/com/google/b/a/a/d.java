/*
 * Stand-in for the games sign-in helper's failure reason (see a).
 */
package com.google.b.a.a;

public final class d {
    public final int serviceErrorCode;
    public final int activityResultCode;

    public d(int serviceErrorCode, int activityResultCode) {
        this.serviceErrorCode = serviceErrorCode;
        this.activityResultCode = activityResultCode;
    }

    @Override
    public String toString() {
        return "SignInFailureReason(serviceErrorCode:" + serviceErrorCode + ", activityResultCode:" + e.a(activityResultCode) + ")";
    }
}
