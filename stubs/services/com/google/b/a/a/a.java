/*
 * Stand-in for the games sign-in helper, whose library no registry serves: it keeps the sign-in
 * flags its callers read and write, and connects the stand-in games client when asked.
 */
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.o;

public class a implements o.Callbacks {
    static final String TAG = "GameHelper";

    /** setup has run */
    public boolean a;
    /** a connection is under way */
    public boolean b;
    /** a resolution result is awaited */
    public boolean c_3;
    /** the user cancelled the sign-in */
    public boolean d;
    public Activity e_3;
    public Context f_2;
    /** the client builder, used once by setup */
    public o g_2;
    /** options for the games client */
    public Object h;
    /** the games client */
    public o.Client k;
    /** requested clients, one bit each: 1 games, 2 plus, 4 app state, 8 drive */
    public int l = 1;
    /** connect when the activity starts */
    public boolean m;
    /** the sign-in was started by the user */
    public boolean n;
    /** a failed connection result still waiting for its resolution */
    public Status o;
    /** why the last sign-in failed */
    public d p;
    public final Handler s = new Handler(Looper.getMainLooper());
    public c w;
    /** cancellations after which the user is no longer asked */
    public int x = 3;
    private boolean debugLog;

    public a(Activity activity) {
        e_3 = activity;
        f_2 = activity.getApplicationContext();
    }

    /** Turns the debug log on. */
    public void f() {
        debugLog = true;
    }

    public void b(String message) {
        if (debugLog) {
            Log.d(TAG, "GameHelper: " + message);
        }
    }

    public static void c(String message) {
        Log.w(TAG, "!!! GameHelper WARNING: " + message);
    }

    public static void d(String message) {
        Log.e(TAG, "*** GameHelper ERROR: " + message);
    }

    /** Throws unless setup has run. */
    public void a(String operation) {
        if (!a) {
            d("GameHelper error: Operation attempted without setup: " + operation);
            throw new IllegalStateException("GameHelper: " + operation + " called before setup");
        }
    }

    public o.Client a() {
        return k;
    }

    /** Connects the current client. */
    public void b() {
        if (k.d()) {
            b("Already connected.");
            return;
        }
        b("Starting connection.");
        b = true;
        k.b();
    }

    /** Continues a sign-in that waits for the resolution of a failed connection. */
    public void d() {
        b("resolveConnectionResult: trying to resolve result: " + o);
        o = null;
        b();
    }

    /** Signs out: the client disconnects and the next start does not connect. */
    public void e() {
        m = false;
        b = false;
        if (k.d()) {
            b("Disconnecting client.");
            k.c();
        }
    }

    /** Sign-in cancellations stored so far. */
    public int c() {
        return f_2.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
    }

    /** Gives up the sign-in for the given reason. */
    public void a(d reason) {
        m = false;
        b = false;
        p = reason;
        k.c();
        a(false);
    }

    public void a(boolean success) {
        b("Notifying LISTENER of sign-in " + (success ? "SUCCESS" : p != null ? "FAILURE (error)" : "FAILURE (no error)"));
    }

    @Override
    public void onConnected() {
        b("onConnected: connected!");
        b = false;
        c_3 = false;
        d = false;
        n = false;
        o = null;
        p = null;
        a(true);
    }
}
