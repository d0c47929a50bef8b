/*
 * Checks Stopwatch's elapsed time through pauses, a resume and a stop, setting startTime, stopTime
 * and stopped directly.
 */
package com.cyterex.bolidracing.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.TimeUtils;

import org.junit.Test;

public class StopwatchTest {

	@Test
	public void pausedSpansAreLeftOutOfTheTimeUpToTheStop() throws InterruptedException {
		Stopwatch stopwatch = new Stopwatch();
		// Backdated by 1000 ms, so the watch has already run a second.
		stopwatch.startTime = TimeUtils.millis() - 1000;
		stopwatch.pause();
		long atPause = stopwatch.elapsedMillis();
		Thread.sleep(300);
		stopwatch.pause();
		assertEquals(atPause, stopwatch.elapsedMillis());

		stopwatch.resume();
		long resumed = stopwatch.elapsedMillis();
		assertTrue(resumed >= atPause && resumed < atPause + 50);

		// A stop 5000 ms after the start, less a paused span of at least 300 ms, leaves at most
		// 4700 ms.
		stopwatch.stopTime = stopwatch.startTime + 5000;
		stopwatch.stopped = true;
		long elapsed = stopwatch.elapsedMillis();
		assertTrue(elapsed <= 4700 && elapsed > 4650);
		stopwatch.pause();
		assertEquals(elapsed, stopwatch.elapsedMillis());
	}
}
