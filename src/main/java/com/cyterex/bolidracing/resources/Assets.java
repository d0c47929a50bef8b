package com.cyterex.bolidracing.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * Loads what the loading screen shows at once, and owns the AssetManager that queues the rest.
 * Resources is built once, on the first update() that finds loading finished.
 */
public final class Assets implements AssetErrorListener, Disposable {
    static final String TAG = Assets.class.getName();

    public final AssetManager assetManager = new AssetManager();

    public final Texture splashTexture;
    public final Texture logoTexture;
    public final BitmapFont font;
    public final BitmapFont mediumFont;
    public final I18NBundle bundle;

    /**
     * Null until loading has finished.
     */
    public Resources resources;

    public Assets() {
        splashTexture = new Texture(Gdx.files.internal("images/splash.png"));
        logoTexture = new Texture(Gdx.files.internal("images/logo.png"));
        font = new BitmapFont();
        mediumFont = loadFont(Gdx.files.internal("fonts/alcdnova.ttf"), 30);
        bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"));
    }

    /**
     * The large font that the skins share.
     */
    static BitmapFont loadFont(FileHandle file) {
        return loadFont(file, 42);
    }

    private static BitmapFont loadFont(FileHandle file, int size) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(file);
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = size;
        BitmapFont generated = generator.generateFont(parameter);
        generator.dispose();
        return generated;
    }

    /**
     * Advances loading; true once everything queued is loaded and Resources is built.
     */
    public boolean update() {
        if (!assetManager.update()) {
            return false;
        }
        if (resources == null) {
            resources = new Resources(this);
        }
        return true;
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        Gdx.app.error(TAG, "Couldn't load asset '" + asset.fileName + "'", throwable);
    }

    @Override
    public void dispose() {
        assetManager.dispose();
        splashTexture.dispose();
        logoTexture.dispose();
        font.dispose();
        mediumFont.dispose();
    }
}
