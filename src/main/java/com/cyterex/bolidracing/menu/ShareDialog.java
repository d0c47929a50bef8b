/*
 * Finish-dialog handler for a RaceScreen that stops the win sound and clicks. Home goes to the
 * rate prompt or the main menu. Share hands a level-specific message with the chosen time to the
 * game's sharing service. Restart stops the race and queues a new one on the same level.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.cyterex.bolidracing.dialog.FinishChoice;
import com.cyterex.bolidracing.dialog.FinishDialog;
import com.cyterex.bolidracing.resources.ScreenManager;
import com.cyterex.bolidracing.resources.SoundEffect;
import com.cyterex.bolidracing.timing.TimeFormatter;

final class ShareDialog extends FinishDialog{
	final RaceScreen screen;

	ShareDialog(final RaceScreen screen, final I18NBundle bundle, final Skin skin, 
			final float speed, final long time, final long bestTime, final int unlockedBolid, final boolean speedUpgraded) {
		super(bundle, skin, speed, time, bestTime, unlockedBolid, speedUpgraded);
		this.screen = screen;
	}

	@Override
	protected final void result(final Object object) {
		screen.sounds.stopSound(SoundEffect.WIN);
		screen.sounds.playSound(SoundEffect.CLICK);
		if (object.equals(FinishChoice.HOME)) {
			// Home shows the rate prompt under the same time, finish and rating rule; otherwise the
			// race stops and the main menu opens.
			if (screen.elapsedTime < screen.bestTime  && screen.finishCount + 1 >= 5 && !screen.ratingDone) {
				RaceScreen.showRateDialog(screen);
			} else {
				RaceScreen.stopRace(screen);
				screen.game.screens.prepareTransition(ScreenManager.FADE_OUT, new MainMenuScreen(screen.game));
			}
		} else if (object.equals(FinishChoice.SHARE)){
			final String text;
			// Shares the better time: elapsed 62000 with best 58000 shares 58000, and elapsed
			// 55000 shares 55000. A best of 0 always shares the elapsed time.
			final long shareValue = screen.elapsedTime >= screen.bestTime && screen.bestTime != 0 ? screen.bestTime : screen.elapsedTime;
			// Each level from 1 to 5 picks its own bundle key, which is formatted with the time
			// text and the fixed URI.
			switch (screen.level) {
			case 5:
				text = "shareB5BolidText";
				break;
			case 4:
				text = "shareB4BolidText";
				break;
			case 3:
				text = "shareB3BolidText";
				break;
			case 2:
				text = "shareB2BolidText";
				break;
			case 1:
				text = "shareB1BolidText";
				break;
			default:
				text = null;
				break;
			}
			screen.game.sharing.share(screen.bundle.get("shareTitle"), screen.bundle.get("shareSubject"),
					screen.bundle.format(text, TimeFormatter.format(shareValue), "http://play.google.com/store/apps/details?id=com.cyterex.bolidracing"));

			// cancel() keeps the dialog open once the text has been handed to the sharing service.
			this.cancel();
		} else if (object.equals(FinishChoice.RESTART)){
			// The current race is stopped before the new RaceScreen is queued for the fade.
			RaceScreen.stopRace(screen);
			screen.game.screens.prepareTransition(ScreenManager.FADE_OUT, new RaceScreen(screen.game, screen.level));
		}
	}
}
