/*
 * Checks GamePrefs against the shared preferences file com.cyterex.bolidracing.preferences: values
 * written in a row read back at once, appear in the file neither under their key nor as plain
 * text, and are read by a new GamePrefs. A change made to the file outside GamePrefs makes its
 * next write reset every setting.
 */
package com.cyterex.bolidracing.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.cyterex.bolidracing.AndroidLauncher;
import com.cyterex.bolidracing.DeviceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePrefsTest {

	@Test
	public void writesInARowAreKeptEncodedAndReadByTheNextLaunch() {
		AndroidLauncher activity = DeviceHost.launch(1920, 1080);
		GamePrefs settings = DeviceHost.game().settings;
		settings.setValue("bolid.b1.best", "61234");
		settings.setValue("bolid.b1.finish", "5");
		settings.setValue("bolid.b1.speed", "1.025");
		settings.setValue("bolid.b2.locked", "false");
		assertEquals(61234, settings.getB1Best());
		assertEquals(5, settings.getB1Finish());
		assertEquals(1.025f, settings.getB1Speed(), 0);
		assertFalse(settings.isB2Locked());

		SharedPreferences raw = activity.getSharedPreferences("com.cyterex.bolidracing.preferences", 0);
		assertFalse(raw.getAll().containsKey("bolid.b1.best"));
		assertFalse(raw.getAll().containsValue("61234"));
		// A fresh GamePrefs reads the same file, as the next launch would.
		assertEquals(61234, new GamePrefs().getB1Best());
	}

	@Test
	public void writeAfterTheFileWasChangedOutsideTheGameResetsEverySetting() {
		AndroidLauncher activity = DeviceHost.launch(1920, 1080);
		GamePrefs settings = DeviceHost.game().settings;
		settings.setSoundEnabled(false);
		// commit writes at once, so the outside change is in the file before the next write.
		activity.getSharedPreferences("com.cyterex.bolidracing.preferences", 0).edit().putString("extra", "1").commit();

		settings.setRatingDone();
		// The reset restores defaults: sound is on again, and even the write that found the change
		// is lost, leaving rating done at false.
		assertTrue(settings.isSoundEnabled());
		assertEquals("false", settings.getValue("game.rating.done"));
	}
}
