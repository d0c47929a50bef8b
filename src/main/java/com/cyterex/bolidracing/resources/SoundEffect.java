/*
 * RaceScreen plays COLLISION on each hit, WIN for a new best and LOSE otherwise at the finish, and
 * RATE with the rating dialog.
 */
package com.cyterex.bolidracing.resources;

/**
 * Sound ids that SoundPlayer plays.
 */
public final class SoundEffect {
    public static final int CLICK = 0;
    public static final int BOLID_START = 1;
    public static final int BOLID_LOCK = 2;
    public static final int COLLISION = 3;
    public static final int BOOST_ON = 4;
    public static final int BOOST_OFF = 5;
    public static final int WIN = 6;
    public static final int LOSE = 7;
    public static final int RATE = 8;
}
