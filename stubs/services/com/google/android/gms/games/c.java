/*
 * Stand-in for the Play games API, which no registry serves: it records unlocked achievements and
 * submitted scores, and gives the Intents that show them.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlocked achievements and submitted scores only go into the in-memory list and map in this stub,
 * unlike the Play games API, which sends them to its service.
 */
public final class c {
    public static final String c = "games";
    public static final String b = "https://www.googleapis.com/auth/games";
    public static final Achievements g = new Achievements();
    public static final Leaderboards j = new Leaderboards();

    public static final class Achievements {
        public final List<String> unlocked = new ArrayList<String>();

        public void a(o.Client client, String id) {
            unlocked.add(id);
        }

        public Intent a(o.Client client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        public final Map<String, Long> scores = new HashMap<String, Long>();

        public void a(o.Client client, String id, long score) {
            scores.put(id, score);
        }

        public Intent a(o.Client client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }
    }
}
