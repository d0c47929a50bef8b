/*
 * Handles input on the bolid selection menu. Back or Escape returns to the main menu, and a
 * released touch is matched by its y against the five bars laid out by BolidSelectScreen. For a
 * locked bolid it plays a lock sound and fades in two hint lines in place of the title;
 * RemoveLockLabelsAction then removes them and turns input back on. For an unlocked bolid it
 * pauses the menu music, shows the finishes left to the next speed step, slides that row off to
 * the right and lets an OpenBolid action start the race. Input is switched off at the start of
 * each animation, so further taps are ignored.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cyterex.bolidracing.resources.MusicTrack;
import com.cyterex.bolidracing.resources.ScreenManager;
import com.cyterex.bolidracing.resources.SoundEffect;
import com.cyterex.bolidracing.timing.BoltType;

import static com.cyterex.bolidracing.timing.BoltType.*;

/**
 * Built on the screen's viewport, so touch coordinates map into the same units that resize used to
 * place the bars.
 */
final class SelectStage extends Stage {

    /**
     * Used to read the screen's bars, tables, pictures, data, skin and stage, and to reach
     * game.screens for transitions.
     */
    private final BolidSelectScreen screen;

    SelectStage(BolidSelectScreen screen, Viewport viewport) {
        super(viewport);

        this.screen = screen;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Back on Android and Escape on desktop both lead to the main menu sliding in from the
        // left.
        if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
            screen.game.screens.prepareTransition(ScreenManager.SLIDE_FROM_LEFT, new MainMenuScreen(screen.game));
        }

        // The key is still passed on to the stage's normal handling, and its result is returned.
        return super.keyDown(keyCode);
    }

    // A tap on a bar either shows the unlock hint of a locked bolid or starts the race with it
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Converts window pixels, where y runs downward, into stage units, where y runs upward,
        // through the viewport. This lets the tests below compare directly with the bar positions
        // set in resize.
        final Vector2 touch = screenToStageCoordinates(new Vector2(x, y));

        // Only y is tested, so a tap anywhere across the row counts, and the strict bounds make a
        // tap exactly on a bar edge match nothing. Bars are 35 units apart with equal heights, so
        // at most one of the five row tests can match a tap.
        if (touch.y > screen.barImage5.getY() && touch.y < screen.barImage5.getY() + screen.barImage5.getHeight()) {
            // Locked bolid: shows the unlock hint instead of starting a race.
            if (screen.bolidData.isB5Locked()) {
                // Input stays off until RemoveLockLabelsAction restores it 3.75 s later, so taps
                // during the hint are not handled.
                Gdx.input.setInputProcessor(null);
                screen.sounds.playSound(SoundEffect.BOLID_LOCK);

                int level = 0;

                // The labels start with no text, and the switch below fills it in.
                Label lockLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label lockLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                // Without an alignment argument, this puts each label's lower-left corner at (480,
                // 515), the point the title is centred on.
                lockLabel1.setPosition(480.0F, 515.0F);
                lockLabel2.setPosition(480.0F, 515.0F);

                // The switch value is the constant BoltType.B5, so only the B5 case runs here. Its
                // level number 295 is formatted into the second hint line.
                switch (BoltType.B5) {
                    case B2:
                        level = 205;
                        lockLabel1.setText(screen.textBundle.get("b2BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b2BolidLock2", level));
                        break;
                    case B3:
                        level = 235;
                        lockLabel1.setText(screen.textBundle.get("b3BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b3BolidLock2", level));
                        break;
                    case B4:
                        level = 265;
                        lockLabel1.setText(screen.textBundle.get("b4BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b4BolidLock2", level));
                        break;
                    case B5:
                        level = 295;
                        lockLabel1.setText(screen.textBundle.get("b5BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b5BolidLock2", level));
                        break;
                }

                // Centres the text inside each label's own bounds.
                lockLabel1.setAlignment(Align.center);
                lockLabel2.setAlignment(Align.center);

                // screen.stage is this stage, so the hints are added after the bars and draw on
                // top of them.
                screen.stage.addActor(lockLabel1);
                screen.stage.addActor(lockLabel2);

                // Title timeline: the title fades out over 0.25 s, waits 3.25 s, then fades back
                // in between 3.5 s and 3.75 s, ending as the second hint is removed.
                screen.selectLabel.addAction(Actions.sequence(Actions.fadeOut(0.25F), Actions.delay(3.25F), Actions.fadeIn(0.25F)));

                // First hint line: fades in by 0.25 s, holds until 1.75 s and is fully transparent
                // by 2.0 s.
                lockLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F)));
                // Second hint line: waits 1.75 s, so it fades in while the first fades out. It
                // holds until 3.5 s, fades out by 3.75 s, and only then runs the removal action
                // that also restores input.
                lockLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.75F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F),
                        Actions.run(new RemoveLockLabelsAction(screen, lockLabel1, lockLabel2))));
            } else {

                // Unlocked bolid: input is switched off, and nothing in this branch turns it back
                // on before the race transition.
                Gdx.input.setInputProcessor(null);
                // The menu music pauses so the start sound plays alone.
                screen.sounds.pauseMusic(MusicTrack.MENU);
                screen.sounds.playSound(SoundEffect.BOLID_START);

                // These three values are filled in from the selected bolid's saved data in the
                // switch below.
                int needToUpgrade = 0;
                int finish = 0;
                int speed = 0;

                // Labels 1 and 2 hold the progress hint, and labels 3 and 4 hold the fully
                // upgraded message. Only one of the two pairs is added to the stage.
                Label upgradeLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                Label upgradeLabel3 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel4 = new Label(null, screen.skin, "turbo-medium-aln");

                // Like the lock hints, these labels have their lower-left corner at (480, 515).
                upgradeLabel1.setPosition(480.0F, 515.0F);
                upgradeLabel2.setPosition(480.0F, 515.0F);

                upgradeLabel3.setPosition(480.0F, 515.0F);
                upgradeLabel4.setPosition(480.0F, 515.0F);

                // Only the B5 case runs. needToUpgrade counts finishes to the next multiple of 5:
                // 7 finishes give 5 - 2 = 3, 10 give 5, and the result is never 0. speed adds
                // 0.025 to the factor before the same times-200 rounding, so 0.5 previews 105,
                // five above the 100 shown in the table.
                switch (BoltType.B5) {
                    case B1:
                        finish = screen.bolidData.getB1Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB1Speed() + 0.025F) * 200.0F);
                        break;
                    case B2:
                        finish = screen.bolidData.getB2Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB2Speed() + 0.025F) * 200.0F);
                        break;
                    case B3:
                        finish = screen.bolidData.getB3Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB3Speed() + 0.025F) * 200.0F);
                        break;
                    case B4:
                        finish = screen.bolidData.getB4Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB4Speed() + 0.025F) * 200.0F);
                        break;
                    case B5:
                        finish = screen.bolidData.getB5Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB5Speed() + 0.025F) * 200.0F);
                        break;
                }

                // format puts the two numbers into the localised progress lines, while labels 3
                // and 4 take fixed text.
                upgradeLabel1.setText(screen.textBundle.format("bolidUpgrade1", needToUpgrade));
                upgradeLabel2.setText(screen.textBundle.format("bolidUpgrade2", speed));

                upgradeLabel3.setText(screen.textBundle.get("maxBolidUpgrade1"));
                upgradeLabel4.setText(screen.textBundle.get("maxBolidUpgrade2"));

                upgradeLabel1.setAlignment(Align.center);
                upgradeLabel2.setAlignment(Align.center);

                upgradeLabel3.setAlignment(Align.center);
                upgradeLabel4.setAlignment(Align.center);

                // 25 finishes means the bolid is fully upgraded
                if (finish == 25) {
                    screen.stage.addActor(upgradeLabel3);
                    screen.stage.addActor(upgradeLabel4);
                } else {
                    // Any finish count other than exactly 25, including one above 25, shows the
                    // progress pair.
                    screen.stage.addActor(upgradeLabel1);
                    screen.stage.addActor(upgradeLabel2);
                }

                // The title fades out and stays hidden, since the screen is left once the bolid
                // has gone.
                screen.selectLabel.addAction(Actions.fadeOut(0.25F));

                upgradeLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                upgradeLabel3.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel4.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                // Only the B5 case runs. The row's time table leaves in 0.25 s and its speed table
                // in 0.5 s; both slide to x = 960 and are then removed from the stage.
                switch (BoltType.B5) {
                    case B1:
                        screen.speedTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable1.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable1.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage1.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage1.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid1Action(screen))));
                        break;
                    case B2:
                        screen.speedTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable2.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable2.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage2.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage2.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid2Action(screen))));
                        break;
                    case B3:
                        screen.speedTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable3.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable3.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage3.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage3.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid3Action(screen))));
                        break;
                    case B4:
                        screen.speedTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable4.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable4.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage4.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage4.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid4Action(screen))));
                        break;
                    case B5:
                        screen.speedTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable5.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable5.getY(), 0.25F), Actions.removeActor()));
                        // The picture waits 1 s, then accelerates sharply with exp5In to x = 960
                        // over 2 s. The race transition is therefore requested 3 s after the tap.
                        screen.bolidImage5.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage5.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid5Action(screen))));
                        break;
                }
            }
        }

        // Row 4 zone, with the same lock-or-start sequence as row 5, keyed by BoltType.B4.
        if (touch.y > screen.barImage4.getY() && touch.y < screen.barImage4.getY() + screen.barImage4.getHeight()) {
            // A locked bolid 4 shows the hint; unlike a start, this branch restores input at its
            // end.
            if (screen.bolidData.isB4Locked()) {
                // Taps stay ignored until RemoveLockLabelsAction runs at 3.75 s.
                Gdx.input.setInputProcessor(null);
                screen.sounds.playSound(SoundEffect.BOLID_LOCK);

                int level = 0;

                Label lockLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label lockLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                lockLabel1.setPosition(480.0F, 515.0F);
                lockLabel2.setPosition(480.0F, 515.0F);

                // The constant BoltType.B4 selects the B4 case, which formats 265 into the second
                // hint line.
                switch (BoltType.B4) {
                    case B2:
                        level = 205;
                        lockLabel1.setText(screen.textBundle.get("b2BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b2BolidLock2", level));
                        break;
                    case B3:
                        level = 235;
                        lockLabel1.setText(screen.textBundle.get("b3BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b3BolidLock2", level));
                        break;
                    case B4:
                        level = 265;
                        lockLabel1.setText(screen.textBundle.get("b4BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b4BolidLock2", level));
                        break;
                    case B5:
                        level = 295;
                        lockLabel1.setText(screen.textBundle.get("b5BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b5BolidLock2", level));
                        break;
                }

                lockLabel1.setAlignment(Align.center);
                lockLabel2.setAlignment(Align.center);

                // Added last, so the hints draw above the bars and the row tables.
                screen.stage.addActor(lockLabel1);
                screen.stage.addActor(lockLabel2);

                // Same 3.75 s title timeline as row 5, so the title is back exactly when the hint
                // labels are removed.
                screen.selectLabel.addAction(Actions.sequence(Actions.fadeOut(0.25F), Actions.delay(3.25F), Actions.fadeIn(0.25F)));

                lockLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F)));
                // The removal action is the last step of this sequence, so it cannot run before
                // the fade-out ends.
                lockLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.75F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F),
                        Actions.run(new RemoveLockLabelsAction(screen, lockLabel1, lockLabel2))));
            } else {

                // Starting bolid 4: input is off for good on this screen, the menu music is
                // paused, and the start sound plays.
                Gdx.input.setInputProcessor(null);
                screen.sounds.pauseMusic(MusicTrack.MENU);
                screen.sounds.playSound(SoundEffect.BOLID_START);

                int needToUpgrade = 0;
                int finish = 0;
                int speed = 0;

                Label upgradeLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                Label upgradeLabel3 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel4 = new Label(null, screen.skin, "turbo-medium-aln");

                upgradeLabel1.setPosition(480.0F, 515.0F);
                upgradeLabel2.setPosition(480.0F, 515.0F);

                upgradeLabel3.setPosition(480.0F, 515.0F);
                upgradeLabel4.setPosition(480.0F, 515.0F);

                // Only the B4 case reads data. With 23 finishes, 5 - 3 = 2 more are needed, and
                // with 0 finishes, 5 are.
                switch (BoltType.B4) {
                    case B1:
                        finish = screen.bolidData.getB1Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB1Speed() + 0.025F) * 200.0F);
                        break;
                    case B2:
                        finish = screen.bolidData.getB2Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB2Speed() + 0.025F) * 200.0F);
                        break;
                    case B3:
                        finish = screen.bolidData.getB3Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB3Speed() + 0.025F) * 200.0F);
                        break;
                    case B4:
                        finish = screen.bolidData.getB4Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB4Speed() + 0.025F) * 200.0F);
                        break;
                    case B5:
                        finish = screen.bolidData.getB5Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB5Speed() + 0.025F) * 200.0F);
                        break;
                }

                upgradeLabel1.setText(screen.textBundle.format("bolidUpgrade1", needToUpgrade));
                upgradeLabel2.setText(screen.textBundle.format("bolidUpgrade2", speed));

                upgradeLabel3.setText(screen.textBundle.get("maxBolidUpgrade1"));
                upgradeLabel4.setText(screen.textBundle.get("maxBolidUpgrade2"));

                upgradeLabel1.setAlignment(Align.center);
                upgradeLabel2.setAlignment(Align.center);

                upgradeLabel3.setAlignment(Align.center);
                upgradeLabel4.setAlignment(Align.center);

                // Exactly 25 finishes selects the fully upgraded pair. At 24, the progress pair
                // would say 5 - 4 = 1 more finish is needed.
                if (finish == 25) {
                    screen.stage.addActor(upgradeLabel3);
                    screen.stage.addActor(upgradeLabel4);
                } else {
                    screen.stage.addActor(upgradeLabel1);
                    screen.stage.addActor(upgradeLabel2);
                }

                // The title fades out and is not brought back, since this path ends in a screen
                // transition.
                screen.selectLabel.addAction(Actions.fadeOut(0.25F));

                upgradeLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                upgradeLabel3.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel4.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                // Only the B4 case runs. Row 4's time table and speed table slide right and are
                // removed, and the picture follows after 1 s, ending in OpenBolid4Action.
                switch (BoltType.B4) {
                    case B1:
                        screen.speedTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable1.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable1.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage1.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage1.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid1Action(screen))));
                        break;
                    case B2:
                        screen.speedTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable2.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable2.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage2.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage2.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid2Action(screen))));
                        break;
                    case B3:
                        screen.speedTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable3.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable3.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage3.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage3.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid3Action(screen))));
                        break;
                    case B4:
                        // The time table takes 0.25 s and the speed table 0.5 s, so the time table
                        // leaves first.
                        screen.speedTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable4.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable4.getY(), 0.25F), Actions.removeActor()));
                        // The picture's sequence starts 1 s after the tap, moves for 2 s, and then
                        // asks for the RaceScreen for BoltType.B4.
                        screen.bolidImage4.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage4.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid4Action(screen))));
                        break;
                    case B5:
                        screen.speedTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable5.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable5.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage5.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage5.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid5Action(screen))));
                        break;
                }
            }
        }

        // Row 3 zone, with the same lock-or-start sequence, keyed by BoltType.B3.
        if (touch.y > screen.barImage3.getY() && touch.y < screen.barImage3.getY() + screen.barImage3.getHeight()) {
            // A locked bolid 3 shows the unlock hint and restores input when the hint ends.
            if (screen.bolidData.isB3Locked()) {
                Gdx.input.setInputProcessor(null);
                screen.sounds.playSound(SoundEffect.BOLID_LOCK);

                int level = 0;

                Label lockLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label lockLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                lockLabel1.setPosition(480.0F, 515.0F);
                lockLabel2.setPosition(480.0F, 515.0F);

                // The constant BoltType.B3 selects the B3 case, which formats 235 into the second
                // hint line.
                switch (BoltType.B3) {
                    case B2:
                        level = 205;
                        lockLabel1.setText(screen.textBundle.get("b2BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b2BolidLock2", level));
                        break;
                    case B3:
                        level = 235;
                        lockLabel1.setText(screen.textBundle.get("b3BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b3BolidLock2", level));
                        break;
                    case B4:
                        level = 265;
                        lockLabel1.setText(screen.textBundle.get("b4BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b4BolidLock2", level));
                        break;
                    case B5:
                        level = 295;
                        lockLabel1.setText(screen.textBundle.get("b5BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b5BolidLock2", level));
                        break;
                }

                lockLabel1.setAlignment(Align.center);
                lockLabel2.setAlignment(Align.center);

                screen.stage.addActor(lockLabel1);
                screen.stage.addActor(lockLabel2);

                // The title is hidden from 0.25 s and returns by 3.75 s, in step with the two hint
                // lines.
                screen.selectLabel.addAction(Actions.sequence(Actions.fadeOut(0.25F), Actions.delay(3.25F), Actions.fadeIn(0.25F)));

                lockLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F)));
                // The removal action runs once this label is fully transparent. It removes both
                // hint labels and gives input back to the stage.
                lockLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.75F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F),
                        Actions.run(new RemoveLockLabelsAction(screen, lockLabel1, lockLabel2))));
            } else {

                // Starting bolid 3: input off, menu music paused, start sound played.
                Gdx.input.setInputProcessor(null);
                screen.sounds.pauseMusic(MusicTrack.MENU);
                screen.sounds.playSound(SoundEffect.BOLID_START);

                int needToUpgrade = 0;
                int finish = 0;
                int speed = 0;

                Label upgradeLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                Label upgradeLabel3 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel4 = new Label(null, screen.skin, "turbo-medium-aln");

                upgradeLabel1.setPosition(480.0F, 515.0F);
                upgradeLabel2.setPosition(480.0F, 515.0F);

                upgradeLabel3.setPosition(480.0F, 515.0F);
                upgradeLabel4.setPosition(480.0F, 515.0F);

                // Only the B3 case reads data. A stored speed factor of 0.6 previews round(0.625 *
                // 200) = 125, and 12 finishes leave 5 - 2 = 3 to go.
                switch (BoltType.B3) {
                    case B1:
                        finish = screen.bolidData.getB1Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB1Speed() + 0.025F) * 200.0F);
                        break;
                    case B2:
                        finish = screen.bolidData.getB2Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB2Speed() + 0.025F) * 200.0F);
                        break;
                    case B3:
                        finish = screen.bolidData.getB3Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB3Speed() + 0.025F) * 200.0F);
                        break;
                    case B4:
                        finish = screen.bolidData.getB4Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB4Speed() + 0.025F) * 200.0F);
                        break;
                    case B5:
                        finish = screen.bolidData.getB5Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB5Speed() + 0.025F) * 200.0F);
                        break;
                }

                upgradeLabel1.setText(screen.textBundle.format("bolidUpgrade1", needToUpgrade));
                upgradeLabel2.setText(screen.textBundle.format("bolidUpgrade2", speed));

                upgradeLabel3.setText(screen.textBundle.get("maxBolidUpgrade1"));
                upgradeLabel4.setText(screen.textBundle.get("maxBolidUpgrade2"));

                upgradeLabel1.setAlignment(Align.center);
                upgradeLabel2.setAlignment(Align.center);

                upgradeLabel3.setAlignment(Align.center);
                upgradeLabel4.setAlignment(Align.center);

                // Exactly 25 finishes means the fully upgraded lines are shown instead of a
                // progress count.
                if (finish == 25) {
                    screen.stage.addActor(upgradeLabel3);
                    screen.stage.addActor(upgradeLabel4);
                } else {
                    screen.stage.addActor(upgradeLabel1);
                    screen.stage.addActor(upgradeLabel2);
                }

                screen.selectLabel.addAction(Actions.fadeOut(0.25F));

                upgradeLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                upgradeLabel3.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel4.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                // Only the B3 case runs. Row 3's tables slide to x = 960 and are removed, and the
                // picture's slide ends with OpenBolid3Action.
                switch (BoltType.B3) {
                    case B1:
                        screen.speedTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable1.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable1.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage1.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage1.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid1Action(screen))));
                        break;
                    case B2:
                        screen.speedTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable2.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable2.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage2.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage2.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid2Action(screen))));
                        break;
                    case B3:
                        screen.speedTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable3.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable3.getY(), 0.25F), Actions.removeActor()));
                        // The exp5In curve keeps the picture nearly still at first and ends it at
                        // full speed at x = 960, 3 s after the tap.
                        screen.bolidImage3.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage3.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid3Action(screen))));
                        break;
                    case B4:
                        screen.speedTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable4.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable4.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage4.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage4.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid4Action(screen))));
                        break;
                    case B5:
                        screen.speedTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable5.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable5.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage5.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage5.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid5Action(screen))));
                        break;
                }
            }
        }

        // Row 2 zone, with the same lock-or-start sequence, keyed by BoltType.B2.
        if (touch.y > screen.barImage2.getY() && touch.y < screen.barImage2.getY() + screen.barImage2.getHeight()) {
            // A locked bolid 2 shows the unlock hint and restores input when the hint ends.
            if (screen.bolidData.isB2Locked()) {
                Gdx.input.setInputProcessor(null);
                screen.sounds.playSound(SoundEffect.BOLID_LOCK);

                int level = 0;

                Label lockLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label lockLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                lockLabel1.setPosition(480.0F, 515.0F);
                lockLabel2.setPosition(480.0F, 515.0F);

                // The constant BoltType.B2 selects the B2 case, which formats 205 into the second
                // hint line.
                switch (BoltType.B2) {
                    case B2:
                        level = 205;
                        lockLabel1.setText(screen.textBundle.get("b2BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b2BolidLock2", level));
                        break;
                    case B3:
                        level = 235;
                        lockLabel1.setText(screen.textBundle.get("b3BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b3BolidLock2", level));
                        break;
                    case B4:
                        level = 265;
                        lockLabel1.setText(screen.textBundle.get("b4BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b4BolidLock2", level));
                        break;
                    case B5:
                        level = 295;
                        lockLabel1.setText(screen.textBundle.get("b5BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b5BolidLock2", level));
                        break;
                }

                lockLabel1.setAlignment(Align.center);
                lockLabel2.setAlignment(Align.center);

                screen.stage.addActor(lockLabel1);
                screen.stage.addActor(lockLabel2);

                // The title comes back by 3.75 s, the same moment the removal action runs.
                screen.selectLabel.addAction(Actions.sequence(Actions.fadeOut(0.25F), Actions.delay(3.25F), Actions.fadeIn(0.25F)));

                lockLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F)));
                // This sequence ends at 3.75 s with the removal of both hint labels and the return
                // of input.
                lockLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.75F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F),
                        Actions.run(new RemoveLockLabelsAction(screen, lockLabel1, lockLabel2))));
            } else {

                // Starting bolid 2: input off, menu music paused, start sound played.
                Gdx.input.setInputProcessor(null);
                screen.sounds.pauseMusic(MusicTrack.MENU);
                screen.sounds.playSound(SoundEffect.BOLID_START);

                int needToUpgrade = 0;
                int finish = 0;
                int speed = 0;

                Label upgradeLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                Label upgradeLabel3 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel4 = new Label(null, screen.skin, "turbo-medium-aln");

                upgradeLabel1.setPosition(480.0F, 515.0F);
                upgradeLabel2.setPosition(480.0F, 515.0F);

                upgradeLabel3.setPosition(480.0F, 515.0F);
                upgradeLabel4.setPosition(480.0F, 515.0F);

                // Only the B2 case reads data. For example, 4 finishes leave 5 - 4 = 1 to go
                // before the next speed step.
                switch (BoltType.B2) {
                    case B1:
                        finish = screen.bolidData.getB1Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB1Speed() + 0.025F) * 200.0F);
                        break;
                    case B2:
                        finish = screen.bolidData.getB2Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB2Speed() + 0.025F) * 200.0F);
                        break;
                    case B3:
                        finish = screen.bolidData.getB3Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB3Speed() + 0.025F) * 200.0F);
                        break;
                    case B4:
                        finish = screen.bolidData.getB4Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB4Speed() + 0.025F) * 200.0F);
                        break;
                    case B5:
                        finish = screen.bolidData.getB5Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB5Speed() + 0.025F) * 200.0F);
                        break;
                }

                upgradeLabel1.setText(screen.textBundle.format("bolidUpgrade1", needToUpgrade));
                upgradeLabel2.setText(screen.textBundle.format("bolidUpgrade2", speed));

                upgradeLabel3.setText(screen.textBundle.get("maxBolidUpgrade1"));
                upgradeLabel4.setText(screen.textBundle.get("maxBolidUpgrade2"));

                upgradeLabel1.setAlignment(Align.center);
                upgradeLabel2.setAlignment(Align.center);

                upgradeLabel3.setAlignment(Align.center);
                upgradeLabel4.setAlignment(Align.center);

                // At exactly 25 finishes, the two fully upgraded lines replace the progress lines.
                if (finish == 25) {
                    screen.stage.addActor(upgradeLabel3);
                    screen.stage.addActor(upgradeLabel4);
                } else {
                    screen.stage.addActor(upgradeLabel1);
                    screen.stage.addActor(upgradeLabel2);
                }

                screen.selectLabel.addAction(Actions.fadeOut(0.25F));

                upgradeLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                upgradeLabel3.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel4.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                // Only the B2 case runs. Row 2's tables leave to the right, and the picture's
                // slide ends with OpenBolid2Action requesting the race.
                switch (BoltType.B2) {
                    case B1:
                        screen.speedTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable1.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable1.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage1.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage1.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid1Action(screen))));
                        break;
                    case B2:
                        screen.speedTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable2.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable2.getY(), 0.25F), Actions.removeActor()));
                        // Same timing as the other rows: a 1 s wait, a 2 s accelerating slide,
                        // then the transition request.
                        screen.bolidImage2.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage2.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid2Action(screen))));
                        break;
                    case B3:
                        screen.speedTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable3.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable3.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage3.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage3.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid3Action(screen))));
                        break;
                    case B4:
                        screen.speedTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable4.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable4.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage4.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage4.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid4Action(screen))));
                        break;
                    case B5:
                        screen.speedTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable5.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable5.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage5.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage5.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid5Action(screen))));
                        break;
                }
            }
        }

        // Top row zone, for bolid 1.
        if (touch.y > screen.barImage1.getY() && touch.y < screen.barImage1.getY() + screen.barImage1.getHeight()) {
            // Row 1 reads its lock flag as a raw stored string. Boolean.parseBoolean gives true
            // only for "true" in any letter case, and false for null or any other text.
            if (Boolean.parseBoolean(screen.bolidData.getValue("bolid.b1.locked"))) {
                // As in the other rows, input stays off until RemoveLockLabelsAction restores it
                // at 3.75 s.
                Gdx.input.setInputProcessor(null);
                screen.sounds.playSound(SoundEffect.BOLID_LOCK);

                int level = 0;

                Label lockLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label lockLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                lockLabel1.setPosition(480.0F, 515.0F);
                lockLabel2.setPosition(480.0F, 515.0F);

                switch (BoltType.B1) {
                    case B2:
                        level = 205;
                        lockLabel1.setText(screen.textBundle.get("b2BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b2BolidLock2", level));
                        break;
                    case B3:
                        level = 235;
                        lockLabel1.setText(screen.textBundle.get("b3BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b3BolidLock2", level));
                        break;
                    case B4:
                        level = 265;
                        lockLabel1.setText(screen.textBundle.get("b4BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b4BolidLock2", level));
                        break;
                    case B5:
                        level = 295;
                        lockLabel1.setText(screen.textBundle.get("b5BolidLock1"));
                        lockLabel2.setText(screen.textBundle.format("b5BolidLock2", level));
                        break;
                }

                lockLabel1.setAlignment(Align.center);
                lockLabel2.setAlignment(Align.center);

                screen.stage.addActor(lockLabel1);
                screen.stage.addActor(lockLabel2);

                // Same title timeline as the other lock hints: hidden from 0.25 s, back by 3.75 s.
                screen.selectLabel.addAction(Actions.sequence(Actions.fadeOut(0.25F), Actions.delay(3.25F), Actions.fadeIn(0.25F)));

                lockLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F)));
                lockLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.75F), Actions.fadeIn(0.25F), Actions.delay(1.5F), Actions.fadeOut(0.25F),
                        Actions.run(new RemoveLockLabelsAction(screen, lockLabel1, lockLabel2))));
            } else {
                // Starting bolid 1: input off, menu music paused, start sound played.
                Gdx.input.setInputProcessor(null);
                screen.sounds.pauseMusic(MusicTrack.MENU);
                screen.sounds.playSound(SoundEffect.BOLID_START);

                int needToUpgrade = 0;
                int finish = 0;
                int speed = 0;

                Label upgradeLabel1 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel2 = new Label(null, screen.skin, "turbo-medium-aln");

                Label upgradeLabel3 = new Label(null, screen.skin, "turbo-medium-aln");
                Label upgradeLabel4 = new Label(null, screen.skin, "turbo-medium-aln");

                upgradeLabel1.setPosition(480.0F, 515.0F);
                upgradeLabel2.setPosition(480.0F, 515.0F);

                upgradeLabel3.setPosition(480.0F, 515.0F);
                upgradeLabel4.setPosition(480.0F, 515.0F);

                // Only the B1 case reads data. For example, a single finish leaves 5 - 1 = 4 to
                // go, and a factor of 0.5 previews 105.
                switch (BoltType.B1) {
                    case B1:
                        finish = screen.bolidData.getB1Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB1Speed() + 0.025F) * 200.0F);
                        break;
                    case B2:
                        finish = screen.bolidData.getB2Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB2Speed() + 0.025F) * 200.0F);
                        break;
                    case B3:
                        finish = screen.bolidData.getB3Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB3Speed() + 0.025F) * 200.0F);
                        break;
                    case B4:
                        finish = screen.bolidData.getB4Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB4Speed() + 0.025F) * 200.0F);
                        break;
                    case B5:
                        finish = screen.bolidData.getB5Finish();
                        needToUpgrade = 5 - (finish % 5);
                        speed = MathUtils.round((screen.bolidData.getB5Speed() + 0.025F) * 200.0F);
                        break;
                }

                upgradeLabel1.setText(screen.textBundle.format("bolidUpgrade1", needToUpgrade));
                upgradeLabel2.setText(screen.textBundle.format("bolidUpgrade2", speed));

                upgradeLabel3.setText(screen.textBundle.get("maxBolidUpgrade1"));
                upgradeLabel4.setText(screen.textBundle.get("maxBolidUpgrade2"));

                upgradeLabel1.setAlignment(Align.center);
                upgradeLabel2.setAlignment(Align.center);

                upgradeLabel3.setAlignment(Align.center);
                upgradeLabel4.setAlignment(Align.center);

                // Exactly 25 finishes shows the fully upgraded message instead of a finish count.
                if (finish == 25) {
                    screen.stage.addActor(upgradeLabel3);
                    screen.stage.addActor(upgradeLabel4);
                } else {
                    screen.stage.addActor(upgradeLabel1);
                    screen.stage.addActor(upgradeLabel2);
                }

                screen.selectLabel.addAction(Actions.fadeOut(0.25F));

                upgradeLabel1.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel2.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                upgradeLabel3.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F), Actions.delay(1.25F), Actions.fadeOut(0.25F)));
                upgradeLabel4.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(1.5F), Actions.fadeIn(0.25F)));

                // Only the B1 case runs. Row 1's tables slide off and are removed, and the
                // picture's slide ends with OpenBolid1Action.
                switch (BoltType.B1) {
                    case B1:
                        screen.speedTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable1.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable1.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable1.getY(), 0.25F), Actions.removeActor()));
                        // After the 1 s wait and the 2 s slide, the race transition is requested 3
                        // s after the tap.
                        screen.bolidImage1.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage1.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid1Action(screen))));
                        break;
                    case B2:
                        screen.speedTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable2.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable2.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable2.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage2.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage2.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid2Action(screen))));
                        break;
                    case B3:
                        screen.speedTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable3.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable3.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable3.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage3.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage3.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid3Action(screen))));
                        break;
                    case B4:
                        screen.speedTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable4.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable4.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable4.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage4.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage4.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid4Action(screen))));
                        break;
                    case B5:
                        screen.speedTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.speedTable5.getY(), 0.5F), Actions.removeActor()));
                        screen.timeTable5.addAction(Actions.sequence(Actions.moveTo(960.0F, screen.timeTable5.getY(), 0.25F), Actions.removeActor()));
                        screen.bolidImage5.addAction(Actions.sequence(Actions.delay(1),
                                Actions.moveTo(960.0F, screen.bolidImage5.getY(), 2,Interpolation.exp5In),
                                Actions.run(new OpenBolid5Action(screen))));
                        break;
                }
            }
        }

        // The touch is still passed on to the stage's normal handling, whether or not a bar
        // matched, and that result is returned.
        return super.touchUp(x, y, pointer, button);
    }
}
