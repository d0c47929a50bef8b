/*
 * Builds a modal yes/no exit prompt with a centred localized question above two text buttons. Each
 * button is tied by setObject to an ExitChoice, which Dialog passes to its result callback on
 * click before hiding. The window keeps a fixed size and fades in, centred on the stage.
 */
package com.cyterex.bolidracing.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

public class ExitDialog extends Dialog {

  private final I18NBundle bundle;
  private final Skin skin;

  public ExitDialog(I18NBundle bundle, Skin skin) {
    // The title is empty; the question sits in the content table instead.
    super("", skin, "exit-dialog");
    this.bundle = bundle;
    this.skin = skin;

    pad(80, 80, 80, 80);
    setModal(true);
    setMovable(false);
    setResizable(false);

    Label label1 = new Label(bundle.get("exitPrompt"), this.skin, "red-large-aln");
    label1.setAlignment(Align.center);
    getContentTable().add(label1);

    // Both buttons get the same font and colours, white and gainsboro when pressed, but each has
    // its own style object built from skin entries; a missing skin name makes the lookup throw.
    TextButton.TextButtonStyle yesButtonStyle = new TextButton.TextButtonStyle();
    yesButtonStyle.font = this.skin.getFont("large-alcdnova-font");
    yesButtonStyle.fontColor = this.skin.getColor("white");
    yesButtonStyle.downFontColor = this.skin.getColor("gainsboro");

    TextButton yesButton = new TextButton(bundle.get("yes"), yesButtonStyle);
    getButtonTable().add(yesButton).spaceRight(100);
    setObject(yesButton, ExitChoice.YES);

    TextButton.TextButtonStyle noButtonStyle = new TextButton.TextButtonStyle();
    noButtonStyle.font = this.skin.getFont("large-alcdnova-font");
    noButtonStyle.fontColor = this.skin.getColor("white");
    noButtonStyle.downFontColor = this.skin.getColor("gainsboro");

    TextButton noButton = new TextButton(bundle.get("no"), noButtonStyle);
    getButtonTable().add(noButton);
    setObject(noButton, ExitChoice.NO);
  }

  /**
   * pack() in show uses this fixed 452 by 311 size, whatever the length of the prompt.
   */
  @Override
  public float getPrefHeight() {
    return 311;
  }

  @Override
  public float getPrefWidth() {
    return 452;
  }

  @Override
  public Dialog show(Stage stage) {
    // Alpha is set to 0 first, because fadeIn animates from the current alpha and would show no
    // fade if the dialog were already opaque.
    setColor(getColor().r, getColor().g, getColor().b, 0);
    show(stage, Actions.fadeIn(0.4f, Interpolation.fade));
    // Worked example on a 1280x720 stage: x = round(414) = 414 and y = round(204.5) = 205.
    setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
    return this;
  }
}
