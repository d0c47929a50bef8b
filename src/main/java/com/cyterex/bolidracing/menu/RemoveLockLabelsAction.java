/*
 * Runs after the second lock hint has faded out. It removes both hint labels from the stage and
 * gives input back to the screen's stage, which SelectStage switched off when the hint began.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class RemoveLockLabelsAction implements Runnable {

    private final BolidSelectScreen screen;
    private final Label lockLabel1;
    private final Label lockLabel2;

    RemoveLockLabelsAction(BolidSelectScreen screen, Label lockLabel1, Label lockLabel2) {
        this.screen = screen;
        this.lockLabel1 = lockLabel1;
        this.lockLabel2 = lockLabel2;
    }

    @Override
    public void run() {
        lockLabel1.remove();
        lockLabel2.remove();

        // Without this, the menu would stay deaf to taps after any lock hint.
        Gdx.input.setInputProcessor(screen.stage);
    }
}
