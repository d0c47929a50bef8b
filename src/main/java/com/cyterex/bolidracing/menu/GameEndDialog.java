/*
 * Pause-dialog handler for a RaceScreen that plays a click on every choice, then leaves for the
 * main menu, starts a fresh race on the same level, or continues the current race.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Timer;
import com.cyterex.bolidracing.dialog.PauseChoice;
import com.cyterex.bolidracing.dialog.PauseDialog;
import com.cyterex.bolidracing.resources.MusicTrack;
import com.cyterex.bolidracing.resources.ScreenManager;
import com.cyterex.bolidracing.resources.SoundEffect;
import com.cyterex.bolidracing.timing.ScreenId;

final class GameEndDialog extends PauseDialog{
	final RaceScreen screen;

	GameEndDialog(final RaceScreen screen, final I18NBundle bundle, final Skin skin) {
		super(bundle, skin);
		this.screen = screen;
	}

	@Override
	protected final void result(final Object object) {
		screen.sounds.playSound(SoundEffect.CLICK);
		if (object.equals(PauseChoice.HOME)) {
			screen.sounds.stopSound(SoundEffect.WIN);
			screen.sounds.stopMusic(MusicTrack.GAME);
			// Clears every task on the shared libGDX Timer so none scheduled for this screen fires
			// after it is left; Restart does the same.
			Timer.instance().clear();
			screen.game.screens.prepareTransition(ScreenManager.FADE_OUT, new MainMenuScreen(screen.game));
		} else if (object.equals(PauseChoice.RESTART)){
			screen.sounds.stopSound(SoundEffect.WIN);
			screen.sounds.stopMusic(MusicTrack.GAME);
			Timer.instance().clear();
			screen.game.screens.prepareTransition(ScreenManager.FADE_OUT, new RaceScreen(screen.game, screen.level));
		} else if (object.equals(PauseChoice.CONTINUE)){
			if (!screen.finishLine.crossed) {
				screen.sounds.playMusic(MusicTrack.GAME);
			}
			screen.state = ScreenId.RUNNING;
			screen.stopwatch.resume();
			RaceScreen.resumeRace(screen);
		}
	}
}
