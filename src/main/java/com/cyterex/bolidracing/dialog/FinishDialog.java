/*
 * Builds the modal results window shown after a run. It shows the run time and then either the
 * stored best time or a new-best banner, plus optional rows for a speed upgrade and an unlocked
 * bolid, and below them home, share and restart image buttons. The constructor lays out every row
 * once from its arguments, and nothing updates afterwards. Each button maps to a FinishChoice
 * through setObject, and Dialog reports that value on click before hiding. show fades the window
 * in and centres it.
 */
package com.cyterex.bolidracing.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Scaling;
import com.cyterex.bolidracing.timing.BoltType;
import com.cyterex.bolidracing.timing.TimeFormatter;

public class FinishDialog extends Dialog {

  /**
   * Constructor arguments kept for the dialog's lifetime; the layout reads them only while it is
   * being built.
   */
  private final I18NBundle bundle;
  private final Skin skin;
  private final float speed;
  private final long time;
  private final long bestTime;
  private final int unlockedBolid;
  private final boolean speedUpgraded;

  /**
   * A bestTime of 0 sends the layout to the new-best branch, and an unlockedBolid of 0 leaves out
   * the unlock row.
   */
  public FinishDialog(I18NBundle bundle, Skin skin, float speed, long time, long bestTime, int unlockedBolid, boolean speedUpgraded) {
    super("", skin, "finish-dialog");
    this.bundle = bundle;
    this.skin = skin;
    this.speed = speed;
    this.time = time;
    this.bestTime = bestTime;
    this.unlockedBolid = unlockedBolid;
    this.speedUpgraded = speedUpgraded;

    // Table.pad takes top, left, bottom, right, so only the top padding (89) differs from the
    // others.
    pad(89, 80, 80, 80);
    setModal(true);
    setMovable(false);
    setResizable(false);

    // There are two stopwatch images because a scene2d actor can have only one parent; adding the
    // same Image to a second table would take it out of the first.
    Image stopwatchImage = new Image(this.skin.getDrawable("stopwatch_dialog"), Scaling.fit);
    Image bestTimeImage = new Image(this.skin.getDrawable("stopwatch_dialog"), Scaling.fit);
    Image speedImage = new Image(this.skin.getDrawable("speed_dialog"), Scaling.fit);

    Label timeLabel = new Label(TimeFormatter.format(time), this.skin, "red-large-aln");
    Label bestTimeLabel = new Label(TimeFormatter.format(bestTime), this.skin, "red-large-aln");
    // Java evaluates left to right, so round(speed * 200) + 5 is an integer sum before the string
    // join. For example, speed 0.6 gives 120 + 5, shown as "125 " followed by the unit text.
    Label speedLabel = new Label(MathUtils.round(speed * 200f) + 5 + " " + bundle.get("speedUnit"), this.skin, "turbo-medium-aln");

    Table table = getContentTable();
    // Every cell gets 5 px spacing. Rows use up to three columns (caption, icon, value), so rows
    // with a single item span all three.
    table.defaults().space(5f);

    // Not a new best: show this run's time next to the stored best
    if (time >= bestTime && bestTime != 0) {
      table.row().height(37);
      table.add(bundle.get("finish"), "turbo-large-aln").colspan(3);
      Table stopwatchTable = new Table(this.skin);
      stopwatchTable.add(bundle.get("yourTime"), "turbo-medium-aln").padRight(5f).align(Align.right);
      stopwatchTable.add(stopwatchImage).padRight(5f).align(Align.right);
      stopwatchTable.add(timeLabel).align(Align.left);
      table.row().height(37);
      table.add(stopwatchTable).colspan(3);
      Table bestTimeTable = new Table(this.skin);
      bestTimeTable.add(bundle.get("yourBest"), "turbo-medium-aln").padRight(5f).align(Align.right);
      bestTimeTable.add(bestTimeImage).padRight(5f).align(Align.right);
      bestTimeTable.add(bestTimeLabel).align(Align.left);
      table.row().height(37);
      table.add(bestTimeTable).colspan(3);
      // The speed row fills the three columns as caption, speed icon and the formatted speed.
      if (this.speedUpgraded) {
        table.row().height(37);
        table.add(bundle.get("speedUpgraded"), "turbo-medium-aln").padRight(5f).align(Align.right);
        table.add(speedImage).padRight(5f).align(Align.right);
        table.add(speedLabel).align(Align.left);
      }
      if (this.unlockedBolid != 0) {
        table.row().height(37);
        // The caption spans two columns, so together with the bolid image the row still covers all
        // three.
        table.add(bundle.get("bolidUnlocked"), "turbo-medium-aln").padRight(5f).align(Align.right).colspan(2);
        Image unlockedBolidImage;
        // Case labels must be compile-time constants, so BoltType.B2 to B5 are int constants. Any
        // other non-zero value gets an empty Image, which keeps the row's cell count unchanged.
        switch (this.unlockedBolid) {
          case BoltType.B2:
            unlockedBolidImage = new Image(this.skin.getDrawable("b2_bolid"), Scaling.fit);
            break;
          case BoltType.B3:
            unlockedBolidImage = new Image(this.skin.getDrawable("b3_bolid"), Scaling.fit);
            break;
          case BoltType.B4:
            unlockedBolidImage = new Image(this.skin.getDrawable("b4_bolid"), Scaling.fit);
            break;
          case BoltType.B5:
            unlockedBolidImage = new Image(this.skin.getDrawable("b5_bolid"), Scaling.fit);
            break;
          default:
            unlockedBolidImage = new Image();
        }
        table.add(unlockedBolidImage).padRight(5f).align(Align.left);
      }
    } else {
      table.row().height(37);
      table.add(bundle.get("finish"), "turbo-large-aln").colspan(3);
      table.row().height(37);
      table.add(bundle.get("newBest"), "red-medium-aln").colspan(3);
      // This stopwatch row has just two cells, icon and time, with no caption.
      Table stopwatchTable = new Table(skin);
      stopwatchTable.add(stopwatchImage).padRight(5f).align(Align.right);
      stopwatchTable.add(timeLabel).align(Align.left);
      table.row().height(37);
      table.add(stopwatchTable).colspan(3);
      if (this.speedUpgraded) {
        table.row().height(37);
        table.add(bundle.get("speedUpgraded"), "turbo-medium-aln").padRight(5f).align(Align.right);
        table.add(speedImage).padRight(5f).align(Align.right);
        table.add(speedLabel).align(Align.left);
      }
      if (this.unlockedBolid != 0) {
        table.row().height(37);
        table.add(bundle.get("bolidUnlocked"), "turbo-medium-aln").padRight(5f).align(Align.right).colspan(2);
        Image unlockedBolidImage;
        switch (this.unlockedBolid) {
          case BoltType.B2:
            unlockedBolidImage = new Image(this.skin.getDrawable("b2_bolid"), Scaling.fit);
            break;
          case BoltType.B3:
            unlockedBolidImage = new Image(this.skin.getDrawable("b3_bolid"), Scaling.fit);
            break;
          case BoltType.B4:
            unlockedBolidImage = new Image(this.skin.getDrawable("b4_bolid"), Scaling.fit);
            break;
          case BoltType.B5:
            unlockedBolidImage = new Image(this.skin.getDrawable("b5_bolid"), Scaling.fit);
            break;
          default:
            unlockedBolidImage = new Image();
        }
        table.add(unlockedBolidImage).padRight(5f).align(Align.left);
      }
    }

    // Without this the rows would be centred vertically in the fixed preferred height. Aligning
    // them to the top leaves the spare space below.
    table.align(Align.top);

    ImageButton.ImageButtonStyle style1 = new ImageButton.ImageButtonStyle();
    style1.up = this.skin.getDrawable("home_button_up");
    style1.down = this.skin.getDrawable("home_button_down");
    ImageButton homeButton = new ImageButton(style1);
    // Buttons are laid out left to right as home, share, restart, 75 px apart, with no gap after
    // the last one.
    getButtonTable().add(homeButton).spaceRight(75);
    setObject(homeButton, FinishChoice.HOME);

    ImageButton.ImageButtonStyle style2 = new ImageButton.ImageButtonStyle();
    style2.up = this.skin.getDrawable("share_button_up");
    style2.down = this.skin.getDrawable("share_button_down");
    ImageButton shareButton = new ImageButton(style2);
    getButtonTable().add(shareButton).spaceRight(75);
    setObject(shareButton, FinishChoice.SHARE);

    ImageButton.ImageButtonStyle style3 = new ImageButton.ImageButtonStyle();
    style3.up = this.skin.getDrawable("restart_button_up");
    style3.down = this.skin.getDrawable("restart_button_down");
    ImageButton restartButton = new ImageButton(style3);
    getButtonTable().add(restartButton);
    setObject(restartButton, FinishChoice.RESTART);
  }

  /**
   * pack() in show applies this fixed 621 by 456 size, however many optional rows were added.
   */
  @Override
  public float getPrefHeight() {
    return 456;
  }

  @Override
  public float getPrefWidth() {
    return 621;
  }

  @Override
  public Dialog show(Stage stage) {
    // Alpha is set to 0 first so that fadeIn, which starts from the current alpha, shows a real
    // fade.
    setColor(getColor().r, getColor().g, getColor().b, 0);
    show(stage, Actions.fadeIn(0.4f, Interpolation.fade));
    // Centring comes after show, because show packs the dialog to its preferred size. On a
    // 1280x720 stage this gives x = round(329.5) = 330 and y = round(132) = 132.
    setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
    return this;
  }
}
