/*
 * Gathers the game's textures, music, sounds and three UI skins from an Assets manager. Its
 * AssetManager must already have loaded every path used here, since get throws for an asset that
 * is not loaded. Each skin gets the manager's medium font and a large font loaded here under fixed
 * names, followed by a texture atlas and one or two JSON style files. Other classes read the
 * public final fields directly; SoundPlayer, for one, reads the Music and Sound fields.
 */
package com.cyterex.bolidracing.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Resources {
    final Assets manager;

    //=================================== Fonts =====================================================
    private final BitmapFont font;

    //=================================== Textures ==================================================
    public final Texture menuBackground;
    public final Skin menuSkin;
    public final Skin levelSkin;

    //=================================== Background Textures =======================================
    public final Texture gameBg1, gameBg2, gameBg3, gameBg4, gameBg5;
    public final Skin gameSkin;

    //=================================== Sounds ====================================================
    public final Music menuMusic, gameMusic;
    public final Sound clickSound, startSound, lockSound, collisionSound, boostOnSound, boostOffSound, winSound, loseSound, rateSound;

    public Resources(Assets manager) {
        this.manager = manager;
        // This font is made directly from the TTF file rather than fetched from the AssetManager,
        // and all three skins share this one instance as their large font.
        font = Assets.loadFont(Gdx.files.internal("fonts/alcdnova.ttf"));

        //==================================== Main Menu ================================================
        menuBackground = manager.assetManager.get("images/menu_bg.jpg", Texture.class);
        menuSkin = new Skin();
        // Fonts and atlas regions are added before any JSON is loaded, because styles in the JSON
        // refer to them by these font names and by region names.
        menuSkin.add("medium-alcdnova-font", this.manager.mediumFont);
        menuSkin.add("large-alcdnova-font", font);
        menuSkin.addRegions(this.manager.assetManager.get("skins/mainMenuSkin.pack", TextureAtlas.class));
        // mainSkin.json is loaded into every skin, and the second file adds the menu dialog styles
        // on top of it.
        menuSkin.load(Gdx.files.internal("skins/mainSkin.json"));
        menuSkin.load(Gdx.files.internal("skins/mainMenuDialogsSkin.json"));

        //==================================== Level Menu ===============================================
        levelSkin = new Skin();
        // The level skin receives only the shared styles, with regions taken from its own atlas.
        levelSkin.add("medium-alcdnova-font", this.manager.mediumFont);
        levelSkin.add("large-alcdnova-font", font);
        levelSkin.addRegions(this.manager.assetManager.get("skins/levelMenuSkin.pack", TextureAtlas.class));
        levelSkin.load(Gdx.files.internal("skins/mainSkin.json"));

        //===================================== Textures Game ===========================================
        gameBg1 = this.manager.assetManager.get("images/b1_game_bg.jpg", Texture.class);
        // One game background per bolid, for b1 through b5.
        gameBg2 = this.manager.assetManager.get("images/b2_game_bg.jpg", Texture.class);
        gameBg3 = this.manager.assetManager.get("images/b3_game_bg.jpg", Texture.class);
        gameBg4 = this.manager.assetManager.get("images/b4_game_bg.jpg", Texture.class);
        gameBg5 = this.manager.assetManager.get("images/b5_game_bg.jpg", Texture.class);
        gameSkin = new Skin();
        gameSkin.add("medium-alcdnova-font", this.manager.mediumFont);
        gameSkin.add("large-alcdnova-font", font);
        // Follows the same order as the menu skin, using the game atlas and the game dialog
        // styles.
        gameSkin.addRegions(this.manager.assetManager.get("skins/gameSkin.pack", TextureAtlas.class));
        gameSkin.load(Gdx.files.internal("skins/mainSkin.json"));
        gameSkin.load(Gdx.files.internal("skins/gameDialogsSkin.json"));

        //=================================== Sounds ====================================================
        menuMusic = this.manager.assetManager.get("musics/menu.mp3", Music.class);
        // The two tracks are Music objects, which SoundPlayer loops, pauses and stops; the effects
        // below are Sound objects, which it plays at a chosen volume.
        gameMusic = this.manager.assetManager.get("musics/game.mp3", Music.class);
        clickSound = this.manager.assetManager.get("sounds/click.mp3", Sound.class);
        startSound = this.manager.assetManager.get("sounds/bolid_start.mp3", Sound.class);
        lockSound = this.manager.assetManager.get("sounds/bolid_lock.mp3", Sound.class);
        collisionSound = this.manager.assetManager.get("sounds/collision.mp3", Sound.class);
        boostOnSound = this.manager.assetManager.get("sounds/boost_on.mp3", Sound.class);
        boostOffSound = this.manager.assetManager.get("sounds/boost_off.mp3", Sound.class);
        winSound = this.manager.assetManager.get("sounds/win.mp3", Sound.class);
        loseSound = this.manager.assetManager.get("sounds/lose.mp3", Sound.class);
        rateSound = this.manager.assetManager.get("sounds/rate.mp3", Sound.class);
    }
}
