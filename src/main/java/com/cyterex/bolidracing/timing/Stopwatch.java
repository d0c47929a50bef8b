package com.cyterex.bolidracing.timing;

import com.badlogic.gdx.utils.TimeUtils;

public final class Stopwatch {

    public long startTime, pauseStartTime, stopTime;

    private long resumeTime, pausedTotal;

    public boolean started, paused, stopped;

    /**
     * Only acts when neither paused nor stopped, so repeated calls keep the first pauseStartTime.
     */
    public void pause() {
        if (!paused && !stopped) {
            paused = true;
            pauseStartTime = TimeUtils.millis();
        }
    }

    public void resume() {
        if (paused && !stopped) {
            paused = false;
            resumeTime = TimeUtils.millis();
            // Adds the span from pauseStartTime to this resume to pausedTotal; calls while not
            // paused or after stop change nothing.
            pausedTotal += resumeTime - pauseStartTime;
        }
    }

    public long elapsedMillis() {
        if (stopped) {
            return (stopTime - startTime) - pausedTotal;
        } else if (paused) {
            return (pauseStartTime - startTime) - pausedTotal;
        }
        // When neither stopped nor paused, measures up to the current time.
        return TimeUtils.timeSinceMillis(startTime) - pausedTotal;
    }
}
