/*
 * Runs when bolid 2's picture finishes sliding off. It requests a slide-from-right transition to a
 * new RaceScreen built for BoltType.B2.
 */
package com.cyterex.bolidracing.menu;

import com.cyterex.bolidracing.resources.ScreenManager;
import com.cyterex.bolidracing.timing.BoltType;

final class OpenBolid2Action implements Runnable {

    private final BolidSelectScreen screen;

    OpenBolid2Action(BolidSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.game.screens.prepareTransition(ScreenManager.SLIDE_FROM_RIGHT, new RaceScreen(screen.game, BoltType.B2));
    }
}
