package com.cyterex.bolidracing.timing;

/**
 * State of a race.
 */
public enum ScreenId {
    RUNNING, COUNTDOWN, PAUSED, GAME_END, GAME_FINISH, PREVIEW_END, PREVIEW_RUNNING, RUNNING_PERIODIC, STOPPED
}
