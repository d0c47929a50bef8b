/*
 * Handles a click on the play button: it plays the click sound, then hands a new BolidSelectScreen
 * to the screen manager with a slide from the right.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cyterex.bolidracing.resources.ScreenManager;
import com.cyterex.bolidracing.resources.SoundEffect;

final class PlayClickListener extends ClickListener {

	final MainMenuScreen menu;

	PlayClickListener(MainMenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		menu.sounds.playSound(SoundEffect.CLICK);
		// Each click builds a new BolidSelectScreen instance.
		menu.game.screens.prepareTransition(ScreenManager.SLIDE_FROM_RIGHT, new BolidSelectScreen(menu.game));
	}

}
