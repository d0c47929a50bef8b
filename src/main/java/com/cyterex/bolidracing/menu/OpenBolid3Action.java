/*
 * Runs when bolid 3's picture finishes sliding off. It requests a slide-from-right transition to a
 * new RaceScreen built for BoltType.B3.
 */
package com.cyterex.bolidracing.menu;

import com.cyterex.bolidracing.resources.ScreenManager;
import com.cyterex.bolidracing.timing.BoltType;

final class OpenBolid3Action implements Runnable {

    private final BolidSelectScreen screen;

    OpenBolid3Action(BolidSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.game.screens.prepareTransition(ScreenManager.SLIDE_FROM_RIGHT, new RaceScreen(screen.game, BoltType.B3));
    }
}
