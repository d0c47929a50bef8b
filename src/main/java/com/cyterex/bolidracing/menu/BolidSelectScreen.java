/*
 * Builds the bolid selection menu. show takes the skin, the text bundle, the saved bolid data and
 * the sounds from the game. It then fills a SelectStage with a background, an info bar and five
 * bars, and gives each bar a bolid picture (or a lock picture), a speed table and a best-time
 * table. resize places every bar, picture and table from the viewport insets, so it reads actors
 * made in show and must run after it. render advances and draws the stage each frame, and
 * SelectStage reads the package-level fields here to react to taps and to animate the rows.
 */
package com.cyterex.bolidracing.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Scaling;
import com.cyterex.bolidracing.BolidGame;
import com.cyterex.bolidracing.resources.GamePrefs;
import com.cyterex.bolidracing.resources.MusicTrack;
import com.cyterex.bolidracing.resources.SoundPlayer;
import com.cyterex.bolidracing.timing.TimeFormatter;

/**
 * Fields have package access because SelectStage and RemoveLockLabelsAction read them directly
 * through their screen reference.
 */
public final class BolidSelectScreen extends BaseScreen {

    /**
     * Holds the SelectStage made in show. It receives input, owns every actor of this screen and
     * is released in dispose.
     */
    Stage stage;

    SoundPlayer sounds;
    /**
     * Saved per-bolid data: lock flags, speed factors, best times and finish counts. show reads
     * it, and SelectStage reads it again on every tap.
     */
    GamePrefs bolidData;
    Skin skin;
    I18NBundle textBundle;

    /**
     * Bolid pictures for rows 1 to 5, from top to bottom. Rows 2 to 5 get the lock drawable while
     * that bolid is locked.
     */
    Image bolidImage1;
    Image bolidImage2;
    Image bolidImage3;
    Image bolidImage4;
    Image bolidImage5;

    /**
     * Background bars of the five rows. Their y ranges are the tap zones SelectStage tests, and
     * every other row actor is placed relative to them in resize.
     */
    Image barImage1;
    Image barImage2;
    Image barImage3;
    Image barImage4;
    Image barImage5;

    /**
     * For each row there is one table with the speed icon and value and one with the stopwatch and
     * best time. SelectStage slides the chosen row's pair off to the right.
     */
    Table speedTable1;
    Table timeTable1;

    Table speedTable2;
    Table timeTable2;

    Table speedTable3;
    Table timeTable3;

    Table speedTable4;
    Table timeTable4;

    Table speedTable5;
    Table timeTable5;

    /**
     * Title at the top of the stage. SelectStage fades it out while lock or upgrade messages take
     * its place.
     */
    Label selectLabel;

    protected BolidSelectScreen(BolidGame game) {
        super(game);
    }

    /**
     * Builds a left-aligned row with the speed icon followed by the given text. The icon cell is
     * fixed to the image's own width, and the table gets a fixed 215 by 84 size before resize
     * positions it.
     */
    private Table createSpeedTable(String text) {
        Image image1 = new Image(skin.getDrawable("speed"), Scaling.fit);
        final Label label = new Label(text, skin, "turbo-large-aln");

        Table table = new Table(skin);

        table.align(Align.left);

        table.add(image1).width(image1.getWidth());
        table.add(label);

        table.setSize(215.0F, 84.0F);

        return table;
    }

    /**
     * Same layout as createSpeedTable, but with the stopwatch icon and a red label style. It adds
     * 10 units of space after the icon and uses a 235 by 84 size, 20 units wider than the speed
     * table.
     */
    private Table createTimeTable(String text) {
        Image image2 = new Image(skin.getDrawable("stopwatch"), Scaling.fit);
        final Label label = new Label(text, skin, "red-large-aln");

        Table table = new Table(skin);

        table.align(Align.left);

        table.add(image2).width(image2.getWidth()).padRight(10.0F);
        table.add(label);

        table.setSize(235.0F, 84.0F);

        return table;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Disposing the stage releases what the stage owns. The skin and background texture come
        // from game assets and are not disposed here.
        stage.dispose();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Clamps each step to about 1/30 s. A frame delta of 0.1 s therefore advances actions such
        // as the 2 s bolid slide by only 0.033 s, instead of jumping them forward.
        stage.act(Math.min(delta, 0.033333335F));
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // Bars stack upward from y = 20 with 35 units between them. For bars 80 units tall, bar 5
        // sits at 20, bar 4 at 20 + 80 + 35 = 135 and bar 1 at 20 + 320 + 140 = 480. All bars
        // start at the left inset.
        barImage1.setPosition(viewportMetrics.getLeftInset(), 20.0F + 4.0F * barImage1.getHeight() + 140.0F);
        barImage2.setPosition(viewportMetrics.getLeftInset(), 20.0F + 3.0F * barImage2.getHeight() + 105.0F);
        barImage3.setPosition(viewportMetrics.getLeftInset(), 20.0F + barImage3.getHeight() * 2.0F + 70.0F);
        barImage4.setPosition(viewportMetrics.getLeftInset(), 20.0F + barImage4.getHeight() + 35.0F);
        barImage5.setPosition(viewportMetrics.getLeftInset(), 20.0F);

        // Each bolid picture starts at 10% of the content width. It is centred vertically on its
        // bar by adding half of the height difference to the bar's y.
        bolidImage1.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.1F,
                barImage1.getY() + (barImage1.getHeight() - bolidImage1.getHeight()) / 2.0F);
        bolidImage2.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.1F,
                barImage2.getY() + (barImage2.getHeight() - bolidImage2.getHeight()) / 2.0F);
        bolidImage3.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.1F,
                barImage3.getY() + (barImage3.getHeight() - bolidImage3.getHeight()) / 2.0F);
        bolidImage4.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.1F,
                barImage4.getY() + (barImage4.getHeight() - bolidImage4.getHeight()) / 2.0F);
        bolidImage5.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.1F,
                barImage5.getY() + (barImage5.getHeight() - bolidImage5.getHeight()) / 2.0F);

        // Speed tables start at 35% and time tables at 70% of the content width, 9.5 units below
        // the bar's bottom. With a content width of 960 and no inset, that is x = 336 and x = 672.
        speedTable1.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.35F, barImage1.getY() - 9.5F);
        timeTable1.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.7F, barImage1.getY() - 9.5F);

        speedTable2.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.35F, barImage2.getY() - 9.5F);
        timeTable2.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.7F, barImage2.getY() - 9.5F);

        speedTable3.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.35F, barImage3.getY() - 9.5F);
        timeTable3.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.7F, barImage3.getY() - 9.5F);

        speedTable4.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.35F, barImage4.getY() - 9.5F);
        timeTable4.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.7F, barImage4.getY() - 9.5F);

        speedTable5.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.35F, barImage5.getY() - 9.5F);
        timeTable5.setPosition(viewportMetrics.getLeftInset() + viewportMetrics.getContentWidth() * 0.7F, barImage5.getY() - 9.5F);
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void show() {
        super.show();

        // SelectStage keeps this screen so its key and touch handlers can reach the fields set
        // below. The viewport is inherited from BaseScreen.
        stage = new SelectStage(this, viewport);

        textBundle = game.assets.bundle;
        skin = game.assets.resources.levelSkin;
        bolidData = game.settings;
        sounds = game.sounds;

        final Texture background = game.assets.resources.menuBackground;
        // Linear filtering smooths the background when it is scaled to the 960 by 540 size set
        // below.
        background.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        final Image backgroundImage = new Image(background);
        backgroundImage.setSize(960.0F, 540.0F);
        stage.addActor(backgroundImage);

        final Image infoBar = new Image(skin.getDrawable("info_bar"));
        // Pins the info bar to the top edge: y is 540 minus the bar's own height.
        infoBar.setPosition(0.0F, 540.0F - infoBar.getHeight());
        stage.addActor(infoBar);

        // All five bars use the same drawable, so they have equal heights, which the spacing in
        // resize relies on. They are added before the pictures and tables so those draw on top.
        barImage1 = new Image(skin.getDrawable("bolid_bar"));
        barImage2 = new Image(skin.getDrawable("bolid_bar"));
        barImage3 = new Image(skin.getDrawable("bolid_bar"));
        barImage4 = new Image(skin.getDrawable("bolid_bar"));
        barImage5 = new Image(skin.getDrawable("bolid_bar"));

        stage.addActor(barImage1);
        stage.addActor(barImage2);
        stage.addActor(barImage3);
        stage.addActor(barImage4);
        stage.addActor(barImage5);

        // Bolid 1 has no lock check here and always shows its own picture.
        bolidImage1 = new Image(skin.getDrawable("b1_bolid_wsh"));

        // Rows 2 to 5 swap in the shared lock drawable when the saved data marks that bolid as
        // locked.
        if (bolidData.isB2Locked()) {
            bolidImage2 = new Image(skin.getDrawable("bolid_lock"));
        } else {
            bolidImage2 = new Image(skin.getDrawable("b2_bolid_wsh"));
        }

        if (bolidData.isB3Locked()) {
            bolidImage3 = new Image(skin.getDrawable("bolid_lock"));
        } else {
            bolidImage3 = new Image(skin.getDrawable("b3_bolid_wsh"));
        }

        if (bolidData.isB4Locked()) {
            bolidImage4 = new Image(skin.getDrawable("bolid_lock"));
        } else {
            bolidImage4 = new Image(skin.getDrawable("b4_bolid_wsh"));
        }

        if (bolidData.isB5Locked()) {
            bolidImage5 = new Image(skin.getDrawable("bolid_lock"));
        } else {
            bolidImage5 = new Image(skin.getDrawable("b5_bolid_wsh"));
        }

        stage.addActor(bolidImage1);
        stage.addActor(bolidImage2);
        stage.addActor(bolidImage3);
        stage.addActor(bolidImage4);
        stage.addActor(bolidImage5);

        // The speed is stored as a factor and shown times 200, rounded. A factor of 0.5 reads as
        // 100, followed by a space and the localised unit.
        String b1SpeedStr = MathUtils.round(bolidData.getB1Speed() * 200.0F) + " " + textBundle.get("speedUnit");
        String b1BestStr = TimeFormatter.format(bolidData.getB1Best());
        String b1Time;

        // A zero best time means the bolid has not finished a race yet
        if (b1BestStr.equals("0:00,00")) {
            b1Time = "-:--,--";
        } else {
            b1Time = b1BestStr;
        }

        speedTable1 = createSpeedTable(b1SpeedStr);
        timeTable1 = createTimeTable(b1Time);

        // Rows 2 to 5 repeat the row 1 steps with their own getters, the same factor of 200 and
        // the same placeholder rule.
        String b2SpeedStr = MathUtils.round(bolidData.getB2Speed() * 200.0F) + " " + textBundle.get("speedUnit");
        String b2BestStr = TimeFormatter.format(bolidData.getB2Best());
        String b2Time;

        if (b2BestStr.equals("0:00,00")) {
            b2Time = "-:--,--";
        } else {
            b2Time = b2BestStr;
        }

        speedTable2 = createSpeedTable(b2SpeedStr);
        timeTable2 = createTimeTable(b2Time);

        String b3SpeedStr = MathUtils.round(bolidData.getB3Speed() * 200.0F) + " " + textBundle.get("speedUnit");
        String b3BestStr = TimeFormatter.format(bolidData.getB3Best());
        String b3Time;

        if (b3BestStr.equals("0:00,00")) {
            b3Time = "-:--,--";
        } else {
            b3Time = b3BestStr;
        }

        speedTable3 = createSpeedTable(b3SpeedStr);
        timeTable3 = createTimeTable(b3Time);

        String b4SpeedStr = MathUtils.round(bolidData.getB4Speed() * 200.0F) + " " + textBundle.get("speedUnit");
        String b4BestStr = TimeFormatter.format(bolidData.getB4Best());
        String b4Time;

        if (b4BestStr.equals("0:00,00")) {
            b4Time = "-:--,--";
        } else {
            b4Time = b4BestStr;
        }

        speedTable4 = createSpeedTable(b4SpeedStr);
        timeTable4 = createTimeTable(b4Time);

        String b5SpeedStr = MathUtils.round(bolidData.getB5Speed() * 200.0F) + " " + textBundle.get("speedUnit");
        String b5BestStr = TimeFormatter.format(bolidData.getB5Best());
        String b5Time;

        if (b5BestStr.equals("0:00,00")) {
            b5Time = "-:--,--";
        } else {
            b5Time = b5BestStr;
        }

        speedTable5 = createSpeedTable(b5SpeedStr);
        timeTable5 = createTimeTable(b5Time);

        // Tables are added after the bars and pictures, so each row's text draws above its bar.
        stage.addActor(speedTable1);
        stage.addActor(timeTable1);

        stage.addActor(speedTable2);
        stage.addActor(timeTable2);

        stage.addActor(speedTable3);
        stage.addActor(timeTable3);

        stage.addActor(speedTable4);
        stage.addActor(timeTable4);

        stage.addActor(speedTable5);
        stage.addActor(timeTable5);

        // Uses the localised title text. The 515 height keeps the title inside the top info bar
        // area.
        selectLabel = new Label(textBundle.get("selectBolid"), skin, "turbo-medium-aln");
        // The title is centred on x = 480, the middle of the 960 unit stage.
        selectLabel.setPosition(480.0F, 515.0F, Align.center);
        stage.addActor(selectLabel);

        // The title starts fully transparent and fades in over 0.25 s.
        selectLabel.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.25F)));

        // From here the stage gets key and touch events. SelectStage clears this when an animation
        // starts, and RemoveLockLabelsAction sets it back after a lock hint.
        Gdx.input.setInputProcessor(stage);

        // Starts the menu track, which SelectStage pauses when a race is started.
        sounds.playMusic(MusicTrack.MENU);
    }
}
