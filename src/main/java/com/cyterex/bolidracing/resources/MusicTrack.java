package com.cyterex.bolidracing.resources;

/**
 * Music ids that SoundPlayer plays.
 */
public final class MusicTrack {
    public static final int MENU = 0;
    public static final int GAME = 1;
}
