/*
 * Maps the Escape and Back keys onto changes in the held RaceScreen's state: running pauses,
 * paused or countdown resumes, and game end leads to the rate prompt or the main menu.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cyterex.bolidracing.resources.MusicTrack;
import com.cyterex.bolidracing.resources.ScreenManager;
import com.cyterex.bolidracing.resources.SoundEffect;
import com.cyterex.bolidracing.timing.ScreenId;

final class BackKeyStage extends Stage {
	final RaceScreen screen;
	
	BackKeyStage(final RaceScreen screen, final Viewport viewport) {
		super(viewport);
		this.screen = screen;
	}

	@Override
	public final boolean keyDown(final int keyCode) {			
		if (keyCode == Keys.ESCAPE || keyCode == Keys.BACK) {
			switch (screen.state) {
			// Music and stopwatch pause together, so the race time does not advance while the
			// state is PAUSED.
			case RUNNING:
				screen.sounds.pauseMusic(MusicTrack.GAME);
				screen.stopwatch.pause();
				screen.state = ScreenId.PAUSED;
				break;
			// Countdown is handled exactly like PAUSED: game music restarts only if the finish
			// line is not crossed, then the pause dialog hides and the race resumes as RUNNING.
			case COUNTDOWN:
				if (!screen.finishLine.crossed) {
					screen.sounds.playMusic(MusicTrack.GAME);
				}
				screen.pauseDialog.hide();
				RaceScreen.resumeRace(screen);
				screen.state = ScreenId.RUNNING;
				screen.stopwatch.resume();
				break;
			case PAUSED:
				if (!screen.finishLine.crossed) {
					screen.sounds.playMusic(MusicTrack.GAME);
				}
				screen.pauseDialog.hide();
				RaceScreen.resumeRace(screen);
				screen.state = ScreenId.RUNNING;
				screen.stopwatch.resume();
				break;
			// All three result sounds stop first so none plays on into the prompt or menu; with
			// finishCount 4 the sum 4 + 1 meets the threshold of 5, with 3 it does not.
			case GAME_END:
				screen.sounds.stopSound(SoundEffect.WIN);
				screen.sounds.stopSound(SoundEffect.LOSE);
				screen.sounds.stopSound(SoundEffect.RATE);
				// Rate prompt only if this run beat the best time, finishCount is at least 4, rating
				// is not done, no overlay is open and a result screen exists. Otherwise the race
				// stops and the main menu opens.
				if (screen.elapsedTime < screen.bestTime && screen.finishCount + 1 >= 5 && !screen.ratingDone && screen.rateDialog == null && screen.finishDialog != null) {
					screen.finishDialog.hide();
					RaceScreen.showRateDialog(screen);
				} else {
					RaceScreen.stopRace(screen);
					screen.game.screens.prepareTransition(ScreenManager.FADE_OUT, new MainMenuScreen(screen.game));
				}
				break;
			// Back has no effect in the remaining states.
			case GAME_FINISH:
				break;
			case PREVIEW_END:
				break;
			case PREVIEW_RUNNING:
				break;
			case RUNNING_PERIODIC:
				break;
			case STOPPED:
				break;
			default:
				break;
			}
		} 
		// Every key, Escape and Back included, still goes to the base Stage, and its result is
		// returned.
		return super.keyDown(keyCode);
	}
}
