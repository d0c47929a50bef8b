package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.cyterex.bolidracing.timing.ScreenId;

/**
 * Moves the bolid one lane up or down: a touch above or below it on the road, or Up and Down.
 */
final class LaneChangeListener extends InputListener {

	final RaceScreen screen;

	LaneChangeListener(RaceScreen screen) {
		this.screen = screen;
	}

	private boolean changeLane(boolean up) {
		if (screen.state != ScreenId.RUNNING) {
			return false;
		}
		int lane = screen.bolid.lane + (up ? 1 : -1);
		// Lane 1 is the bottom lane and lane 5 the top one.
		if (lane >= 1 && lane <= 5) {
			screen.bolid.setLane(lane);
		}
		return true;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return changeLane(y > screen.bolid.getY() + screen.bolid.getHeight() / 2);
	}

	@Override
	public boolean keyDown(InputEvent event, int keycode) {
		if (keycode == Keys.UP || keycode == Keys.DOWN) {
			return changeLane(keycode == Keys.UP);
		}
		return false;
	}
}
