package com.cyterex.bolidracing.callbacks;

/**
 * Paired hooks for starting and stopping an object's running state.
 */
public interface Lifecycle {
    void start();

    void stop();
}
