package com.cyterex.bolidracing.resources;

/**
 * Transition types that ScreensManager animates between two screens.
 */
public final class ScreenManager {
    public static final int FADE_OUT = 0;
    public static final int FADE_IN = 1;
    public static final int SLIDE_FROM_LEFT = 2;
    public static final int SLIDE_FROM_RIGHT = 3;
    public static final int SLIDE_FROM_TOP = 4;
    public static final int SLIDE_FROM_BOTTOM = 5;
}
