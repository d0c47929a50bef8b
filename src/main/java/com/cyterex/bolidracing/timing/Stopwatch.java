package com.cyterex.bolidracing.timing;

import com.badlogic.gdx.utils.TimeUtils;

public final class Stopwatch {

    public long startTime, runStartTime, stopTime;

    private long pauseStartTime, pausedTotal;

    public boolean started, running, stopped;

    /**
     * Only acts when neither running nor stopped, so repeated calls keep the first runStartTime.
     */
    public void pause() {
        if (!running && !stopped) {
            running = true;
            runStartTime = TimeUtils.millis();
        }
    }

    public void resume() {
        if (running && !stopped) {
            running = false;
            pauseStartTime = TimeUtils.millis();
            // Adds the span from runStartTime to this resume to pausedTotal; calls while not
            // running or after stop change nothing.
            pausedTotal += pauseStartTime - runStartTime;
        }
    }

    public long elapsedMillis() {
        if (stopped) {
            return (stopTime - startTime) - pausedTotal;
        } else if (running) {
            return (runStartTime - startTime) - pausedTotal;
        }
        // When neither stopped nor running, measures up to the current time.
        return TimeUtils.timeSinceMillis(startTime) - pausedTotal;
    }
}
