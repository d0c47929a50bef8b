package com.cyterex.bolidracing.callbacks;

/**
 * Session callbacks: event reporting plus active, paused and finished state.
 */
public interface Session {
    void onEvent(String eventData);

    void onEventTimed(String eventName, long value);

    void setActive(boolean active);

    boolean isActive();

    void reset();

    void pause();

    void resume();

    boolean isPaused();

    boolean isFinished();
}
