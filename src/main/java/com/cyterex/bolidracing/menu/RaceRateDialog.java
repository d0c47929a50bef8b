/*
 * Rate-prompt handler that stops the rate sound, plays a click, records rating as done for the
 * never and rate choices, and always fades to the main menu.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.cyterex.bolidracing.dialog.RateChoice;
import com.cyterex.bolidracing.dialog.RateDialog;
import com.cyterex.bolidracing.resources.ScreenManager;
import com.cyterex.bolidracing.resources.SoundEffect;

final class RaceRateDialog extends RateDialog {
	final RaceScreen screen;
	
	RaceRateDialog(final RaceScreen screen, final I18NBundle bundle, final Skin skin) {
		super(bundle, skin);
		this.screen = screen;
	}

	@Override
	protected final void result(final Object object) {
		screen.sounds.stopSound(SoundEffect.RATE);
		screen.sounds.playSound(SoundEffect.CLICK);
		if (object.equals(RateChoice.NEVER)) {
			screen.settings.setRatingDone();
		} else if (object.equals(RateChoice.RATE)){
			// Opens the fixed URI through libGDX's net module, then marks rating done just as
			// NEVER does.
			Gdx.net.openURI("http://play.google.com/store/apps/details?id=com.cyterex.bolidracing");
			screen.settings.setRatingDone();
		}
		// Runs for every choice, including those that leave the rating flag unset.
		screen.game.screens.prepareTransition(ScreenManager.FADE_OUT, new MainMenuScreen(screen.game));
	}
}
