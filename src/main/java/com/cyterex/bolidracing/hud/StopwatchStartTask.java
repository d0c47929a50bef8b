/*
 * A Runnable that sets a StopwatchTimer's running flag to true when it runs.
 */
package com.cyterex.bolidracing.hud;

public final class StopwatchStartTask implements Runnable {

	final StopwatchTimer stopwatch;
	
	public StopwatchStartTask(StopwatchTimer stopwatch) {
		this.stopwatch = stopwatch;
	}
	
	@Override
	public final void run() {
		stopwatch.running = true;
	}
}
