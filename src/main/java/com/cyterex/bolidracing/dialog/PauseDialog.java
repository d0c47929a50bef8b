/*
 * Builds the modal pause window, with a localized heading above three image buttons: home, restart
 * and continue. Each button is tied by setObject to a PauseChoice, which Dialog hands to its
 * result callback on click before hiding. The window has a fixed preferred size and fades in,
 * centred on the stage.
 */
package com.cyterex.bolidracing.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

public class PauseDialog extends Dialog {

  private final I18NBundle bundle;
  private final Skin skin;

  public PauseDialog(I18NBundle bundle, Skin skin) {
    super("", skin, "pause-dialog");
    this.bundle = bundle;
    this.skin = skin;

    // An equal 90 px padding on every side keeps the heading and buttons away from the window
    // edges.
    pad(90, 90, 90, 90);
    setModal(true);
    setMovable(false);
    setResizable(false);

    // Content
    Label label1 = new Label(this.bundle.get("paused"), this.skin, "turbo-large-aln");
    label1.setAlignment(Align.center);
    getContentTable().add(label1);

    // Buttons
    ImageButton.ImageButtonStyle style1 = new ImageButton.ImageButtonStyle();
    style1.up = this.skin.getDrawable("home_button_up");
    style1.down = this.skin.getDrawable("home_button_down");
    ImageButton homeButton = new ImageButton(style1);
    // 40 px gaps separate the three buttons; the last one needs no gap.
    getButtonTable().add(homeButton).spaceRight(40);
    setObject(homeButton, PauseChoice.HOME);

    ImageButton.ImageButtonStyle style2 = new ImageButton.ImageButtonStyle();
    style2.up = this.skin.getDrawable("restart_button_up");
    style2.down = this.skin.getDrawable("restart_button_down");
    ImageButton restartButton = new ImageButton(style2);
    getButtonTable().add(restartButton).spaceRight(40);
    setObject(restartButton, PauseChoice.RESTART);

    ImageButton.ImageButtonStyle style3 = new ImageButton.ImageButtonStyle();
    style3.up = this.skin.getDrawable("continue_button_up");
    style3.down = this.skin.getDrawable("continue_button_down");
    ImageButton continueButton = new ImageButton(style3);
    getButtonTable().add(continueButton);
    setObject(continueButton, PauseChoice.CONTINUE);
  }

  /**
   * pack() in show uses this fixed 474 by 358 size instead of the measured size of the content.
   */
  @Override
  public float getPrefHeight() {
    return 358;
  }

  @Override
  public float getPrefWidth() {
    return 474;
  }

  @Override
  public Dialog show(Stage stage) {
    // Alpha starts at 0 so the fadeIn action animates from transparent to opaque.
    setColor(getColor().r, getColor().g, getColor().b, 0);
    show(stage, Actions.fadeIn(0.4f, Interpolation.fade));
    // Centring comes after show so that it uses the packed size. On a 1280x720 stage this gives x
    // = round(403) = 403 and y = round(181) = 181.
    setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
    return this;
  }
}
