/*
 * Stage that opens the menu's exit dialog when back or escape is pressed, unless one is already
 * open.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

final class BackKeyStage2 extends Stage {

	final MainMenuScreen menu;
	
	BackKeyStage2(MainMenuScreen menu, Viewport viewport) {
		super(viewport);
		this.menu = menu;
	}

	@Override
	public final boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
			// The null check keeps repeated presses from stacking dialogs;
			// MainMenuScreen.hideExitDialog clears the field again.
			if (menu.exitDialog == null) {
				menu.exitDialog = new ExitDialogListener(menu, menu.bundle, menu.skin);
				menu.exitDialog.show(menu.stage);
			}
		}
		// The key still goes to the normal Stage handling, so focused actors receive it as well.
		return super.keyDown(keyCode);
	}
	
}
