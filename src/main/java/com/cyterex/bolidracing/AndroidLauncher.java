/*
 * Hosts the libGDX game on Android and ties it to the helper object that PlayGamesService exposes
 * as helper. onCreate builds the service, interstitial and storage adapters and hands them to
 * BolidGame. onStart and onStop read and write that helper's fields and client calls directly.
 * onActivityResult handles results for request codes 9001, 100 and 101. Because the helper is
 * reached through services.helper, the service and this activity share its state. Every gain of
 * window focus reapplies the full-screen immersive flags.
 */
package com.cyterex.bolidracing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.b.a.a.a;
import com.google.b.a.a.b;
import com.google.b.a.a.d;
import com.google.b.a.a.e;
import com.cyterex.bolidracing.services.InterstitialAdManager;
import com.cyterex.bolidracing.services.PlayGamesService;
import com.cyterex.bolidracing.services.StorageAdapter;

public class AndroidLauncher extends AndroidApplication {

    /**
     * Created in onCreate and passed to the game as its Session; onActivityResult also uses it to
     * switch auto sign-in on or off.
     */
    private PlayGamesService services;
    /**
     * Same object as services.helper, cached in onCreate; onStart, onStop and onActivityResult
     * read and write its fields directly.
     */
    private a gameHelper;

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // 9001: sign-in resolution request
        if (request == 9001) {
            // Only RESULT_OK turns auto sign-in on here, and a 9001 request still goes on to the
            // logging and switch below.
            if (response == Activity.RESULT_OK) {
                services.setAutoSignIn(true);
            }
        }
        // 100 / 101 answered with 10001: the games client has to reconnect
        if ((request == 100 || request == 101) && response == 10001) {
            // For request 100 or 101 answered with 10001, the helper's e() and then f() run, and
            // auto sign-in is switched off.
            services.helper.e();
            services.helper.f();
            services.setAutoSignIn(false);
            // Returning keeps these codes out of the switch, whose default branch would otherwise
            // log them as not meant for us.
            return;
        }
        // Request 9001 is logged by the name RC_RESOLVE and any other request as its number; the
        // response is formatted by e.a.
        gameHelper.b("onActivityResult: req=" + (request == 9001 ? "RC_RESOLVE" : String.valueOf(request)) + ", resp=" + e.a(response));
        switch (request) {
            case 9001:
                // c_3 is cleared for every 9001 result, before the helper's b flag decides whether
                // the result is acted on at all.
                gameHelper.c_3 = false;
                if (gameHelper.b) {
                    // RESULT_OK and 10001 lead to the same action: the helper's no-argument b() is
                    // called again.
                    if (response == Activity.RESULT_OK) {
                        gameHelper.b("onAR: Resolution was RESULT_OK, so connecting current client again.");
                        gameHelper.b();
                    }
                    else if (response == 10001) {
                        gameHelper.b("onAR: Resolution was RECONNECT_REQUIRED, so reconnecting.");
                        gameHelper.b();
                    }
                    else if (response == Activity.RESULT_CANCELED) {
                        // User cancelled.
                        gameHelper.b("onAR: Got a cancellation result, so disconnecting.");
                        // On cancellation five helper fields are reset and k.c() is called before
                        // the cancellation count is updated.
                        gameHelper.d = true;
                        gameHelper.m = false;
                        gameHelper.n = false;
                        gameHelper.p = null;
                        gameHelper.b = false;
                        gameHelper.k.c();
                        // store the increased number of sign-in cancellations
                        int prevCancels = gameHelper.c();
                        // prevCancels and numCancels both read c(), so the stored value is one
                        // more than the previous count: a count of 2 is written back as 3.
                        int numCancels = gameHelper.c();
                        numCancels++;
                        // f_2 holds the context that onStart assigns; mode 0 is private, and
                        // commit() writes synchronously.
                        SharedPreferences.Editor editor = gameHelper.f_2.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).edit();
                        editor.putInt("KEY_SIGN_IN_CANCELLATIONS", numCancels);
                        editor.commit();
                        gameHelper.b("onAR: # of cancellations " + prevCancels + " --> " + numCancels + ", max " + gameHelper.x);

                        // a(false) runs only after the new count has been committed.
                        gameHelper.a(false);
                    }
                    else {
                        // Any other result: give up.
                        gameHelper.b("onAR: responseCode=" + e.a(response) + ", so giving up.");
                        // Any other response is wrapped in a d built from o.b() and the raw
                        // response code, then passed to a(...).
                        gameHelper.a(new d(gameHelper.o.b(), response));
                    }
                }
                else {
                    gameHelper.b("onAR: ignoring because we are not connecting.");
                }

                break;
            default:
                gameHelper.b("onActivityResult: request code not meant for us. Ignoring.");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service is built first because gameHelper is read from it on the next line.
        services = new PlayGamesService(this);
        gameHelper = services.helper;

        InterstitialAdManager interstitial = new InterstitialAdManager(this);
        StorageAdapter storage = new StorageAdapter(this);

        // Besides hiding the status bar, the accelerometer and compass are turned off so the
        // backend does not read those sensors.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.hideStatusBar = true;
        config.useAccelerometer = false;
        config.useCompass = false;
        initialize(new BolidGame(services,interstitial,storage), config);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start gives e_3 this activity and f_2 the application context; onStop sets e_3
        // back to null.
        gameHelper.e_3 = this;
        gameHelper.f_2 = getApplicationContext();
        gameHelper.b("onStart");
        gameHelper.a("onStart");
        // When m is true, k.b() runs only if k.d() reports false, with b set to true first; when m
        // is false, a b(gameHelper) task is posted on s to run after 1000 ms.
        if (gameHelper.m) {
            if (gameHelper.k.d()) {
                Log.w("GameHelper", "GameHelper: client was already connected on onStart()");
            }
            else {
                gameHelper.b("Connecting client.");
                gameHelper.b = true;
                gameHelper.k.b();
            }
        }
        else {
            gameHelper.b("Not attempting to connect becase mConnectOnStart=false");
            gameHelper.b("Instead, reporting a sign-in failure.");
            gameHelper.s.postDelayed(new b(gameHelper), 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.b("onStop");
        gameHelper.a("onStop");
        // k.c() is called only when k.d() is true, while b, c_3 and e_3 are cleared either way.
        if (gameHelper.k.d()) {
            gameHelper.b("Disconnecting client due to onStop");
            gameHelper.k.c();
        }
        else {
            gameHelper.b("Client already disconnected when we got onStop.");
        }
        gameHelper.b = false;
        gameHelper.c_3 = false;
        gameHelper.e_3 = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplying on each focus gain restores the flags if the system cleared them while the
        // window lacked focus.
        if (!hasFocus) return; // don't hide it if there's no focus
        // IMMERSIVE_STICKY exists from API level 19, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
