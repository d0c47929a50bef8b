package com.cyterex.bolidracing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherCreatesTheGame() {
		AndroidLauncher activity = DeviceHost.launch(1920, 1080);
		assertNotNull(Gdx.app);
		assertTrue(Gdx.app.getApplicationListener() instanceof BolidGame);
		assertNotNull(activity.getWindow());
	}
}
