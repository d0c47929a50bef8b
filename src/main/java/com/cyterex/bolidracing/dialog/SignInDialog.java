/*
 * Builds a modal sign-in prompt: a red heading and a description line from the bundle, followed by
 * a sign-in button and a home button. setObject ties each button to a SignInChoice value, which
 * Dialog passes to its result callback on click before hiding. It has a fixed preferred size and
 * fades in, centred on the stage.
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

public class SignInDialog extends Dialog {

  private final I18NBundle bundle;
  private final Skin skin;

  public SignInDialog(I18NBundle bundle, Skin skin) {
    super("", skin, "signin-dialog");
    this.bundle = bundle;
    this.skin = skin;

    pad(90, 90, 90, 90);
    setModal(true);
    setMovable(false);
    setResizable(false);

    // Layout
    Label label = new Label(this.bundle.get("googlePlusSignIn"), this.skin, "red-large-aln");
    label.setAlignment(Align.center);

    Label description = new Label(this.bundle.get("signInInfo"), this.skin, "turbo-medium-aln");
    description.setAlignment(Align.center);

    // The heading row is fixed at 50 px high, and row() ends it so the description sits on its own
    // row underneath.
    getContentTable().add(label).height(50).row();
    getContentTable().add(description);

    // Buttons
    ImageButton.ImageButtonStyle signInButtonStyle = new ImageButton.ImageButtonStyle();
    signInButtonStyle.up = this.skin.getDrawable("signin_button_up");
    signInButtonStyle.down = this.skin.getDrawable("signin_button_down");
    ImageButton signInButton = new ImageButton(signInButtonStyle);
    // A 150 px gap separates the two buttons. Each style needs both drawables in the skin, or
    // getDrawable throws.
    getButtonTable().add(signInButton).spaceRight(150);
    setObject(signInButton, SignInChoice.SIGN_IN);

    ImageButton.ImageButtonStyle homeButtonStyle = new ImageButton.ImageButtonStyle();
    homeButtonStyle.up = this.skin.getDrawable("home_button_up");
    homeButtonStyle.down = this.skin.getDrawable("home_button_down");
    ImageButton homeButton = new ImageButton(homeButtonStyle);
    getButtonTable().add(homeButton);
    setObject(homeButton, SignInChoice.HOME);
  }

  /**
   * pack() in show applies this fixed 552 by 411 size, whatever the length of the text.
   */
  @Override
  public float getPrefHeight() {
    return 411;
  }

  @Override
  public float getPrefWidth() {
    return 552;
  }

  @Override
  public Dialog show(Stage stage) {
    // Alpha starts at 0 so the fadeIn action goes from transparent to opaque.
    setColor(getColor().r, getColor().g, getColor().b, 0);
    show(stage, Actions.fadeIn(0.4f, Interpolation.fade));
    // Worked example on a 1280x720 stage: x = round(364) = 364 and y = round(154.5) = 155.
    setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
    return this;
  }
}
