/*
 * Builds a modal prompt asking the player to rate the game: a red heading and four localized info
 * lines in fixed-height rows, then three text buttons for never, rate and later. Each button is
 * mapped with setObject to a RateChoice, which Dialog passes to its result callback on click
 * before hiding. Unlike the other dialogs here, it waits before fading in.
 */
package com.cyterex.bolidracing.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

public class RateDialog extends Dialog {

  private final I18NBundle bundle;
  private final Skin skin;

  public RateDialog(I18NBundle bundle, Skin skin) {
    super("", skin, "rate-dialog");
    this.bundle = bundle;
    this.skin = skin;

    // The bottom padding of 105, larger than the 80 on the sides, leaves more room under the
    // button row.
    pad(89, 80, 105, 80);
    setModal(true);
    setMovable(false);
    setResizable(false);

    Table table = getContentTable();
    // Each line gets its own 37 px row with 5 px spacing. These labels do not wrap, so a long
    // translation widens the column instead of breaking onto a new line.
    table.defaults().space(5f);

    table.row().height(37);
    table.add(this.bundle.get("rateGame"), "red-large-aln");

    table.row().height(37);
    table.add(this.bundle.get("rateInfo1"), "turbo-medium-aln");

    table.row().height(37);
    table.add(this.bundle.get("rateInfo2"), "turbo-medium-aln");

    table.row().height(37);
    table.add(this.bundle.get("rateInfo3"), "turbo-medium-aln");

    table.row().height(37);
    table.add(this.bundle.get("rateInfo4"), "turbo-medium-aln");

    // Any spare height from the fixed preferred size falls below the five rows instead of being
    // split above and below them.
    table.align(Align.top);

    // Buttons
    TextButton.TextButtonStyle neverButtonStyle = new TextButton.TextButtonStyle();
    neverButtonStyle.font = skin.getFont("large-alcdnova-font");
    neverButtonStyle.fontColor = skin.getColor("red");
    neverButtonStyle.downFontColor = skin.getColor("gainsboro");

    TextButton neverButton = new TextButton(bundle.get("never"), neverButtonStyle);
    // 35 px gaps separate the buttons, with no gap after the last one.
    getButtonTable().add(neverButton).spaceRight(35);
    setObject(neverButton, RateChoice.NEVER);

    TextButton.TextButtonStyle rateButtonStyle = new TextButton.TextButtonStyle();
    rateButtonStyle.font = skin.getFont("large-alcdnova-font");
    rateButtonStyle.fontColor = skin.getColor("kelly-green");
    rateButtonStyle.downFontColor = skin.getColor("gainsboro");

    TextButton rateButton = new TextButton(bundle.get("rate"), rateButtonStyle);
    getButtonTable().add(rateButton).spaceRight(35);
    setObject(rateButton, RateChoice.RATE);

    TextButton.TextButtonStyle laterButtonStyle = new TextButton.TextButtonStyle();
    laterButtonStyle.font = skin.getFont("large-alcdnova-font");
    laterButtonStyle.fontColor = skin.getColor("white");
    laterButtonStyle.downFontColor = skin.getColor("gainsboro");

    TextButton laterButton = new TextButton(bundle.get("later"), laterButtonStyle);
    getButtonTable().add(laterButton);
    setObject(laterButton, RateChoice.LATER);
  }

  /**
   * pack() in show applies this fixed 621 by 456 size.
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
    setColor(getColor().r, getColor().g, getColor().b, 0);
    // The dialog joins the stage at alpha 0 straight away, waits 0.4 s, then fades in over 0.4 s,
    // so it is fully visible 0.8 s after show. Because it is modal, it already blocks input to
    // actors behind it during the wait.
    show(stage, Actions.sequence(Actions.delay(0.4f), Actions.fadeIn(0.4f, Interpolation.fade)));
    // Worked example on a 1280x720 stage: x = round(329.5) = 330 and y = round(132) = 132.
    setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
    return this;
  }
}
