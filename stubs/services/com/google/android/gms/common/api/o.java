/*
 * Stand-in for the Play services client builder and its client, which no registry serves: the
 * client connects when asked and tells its callbacks on the main thread.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class o {

    /** Told when a client has connected. */
    public interface Callbacks {
        void onConnected();
    }

    private final Callbacks callbacks;

    public o(Context context, Callbacks connectionCallbacks, Callbacks failedListener) {
        callbacks = connectionCallbacks;
    }

    /** Adds an API with its options. */
    public o a(String api, Object options) {
        return this;
    }

    /** Adds an API or a scope. */
    public o a(String apiOrScope) {
        return this;
    }

    public Client a() {
        return new Client(callbacks);
    }

    public static final class Client {
        private final Callbacks callbacks;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean connecting, connected;

        Client(Callbacks callbacks) {
            this.callbacks = callbacks;
        }

        /** Connects; the service answers later, on the main thread. */
        public void b() {
            connecting = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connecting) {
                        connecting = false;
                        connected = true;
                        callbacks.onConnected();
                    }
                }
            });
        }

        public void c() {
            connecting = false;
            connected = false;
        }

        public boolean d() {
            return connected;
        }
    }
}
