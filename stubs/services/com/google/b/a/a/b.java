/*
 * Stand-in for the games sign-in helper's delayed report that no sign-in took place (see a).
 */
package com.google.b.a.a;

public final class b implements Runnable {
    final a helper;

    public b(a helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.a(false);
    }
}
