/*
 * Plays the game's music and sound effects by mapping int ids from MusicTrack and SoundEffect to
 * the Music and Sound objects held in Resources. Each play call reads the stored sound flag from
 * GamePrefs to choose volume 1 or 0, for music as well as for effects. Music started by playMusic
 * stays in a list until stopMusic, so setMusicEnabled can change the volume of tracks that are
 * already playing.
 */
package com.cyterex.bolidracing.resources;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.cyterex.bolidracing.BolidGame;

public final class SoundPlayer {
    private float sound_volume = 1;
    private float music_volume = 1;
    /**
     * Holds each started track once. Paused tracks remain in it.
     */
    private Array<Music> playingMusic = new Array<Music>();

    private final Assets assets;
    private final GamePrefs settings;

    /**
     * game.assets and game.settings must be set before this constructor runs, because both are
     * captured only once here.
     */
    public SoundPlayer(BolidGame game) {
        assets = game.assets;
        settings = game.settings;
    }

    /**
     * Ids other than MENU and GAME map to null, so callers must pass one of these two constants.
     */
    private Music findMusic(int music) {
        Music rm;

        switch (music) {
            case MusicTrack.MENU:
                rm = assets.resources.menuMusic;
                break;
            case MusicTrack.GAME:
                rm = assets.resources.gameMusic;
                break;
            default:
                rm = null;
        }

        return rm;
    }

    /**
     * Any id outside the listed SoundEffect constants maps to null, so callers must pass one of
     * them.
     */
    private Sound findSound(int sound) {
        Sound rf;

        switch (sound) {
            case SoundEffect.CLICK:
                rf = assets.resources.clickSound;
                break;
            case SoundEffect.BOLID_START:
                rf = assets.resources.startSound;
                break;
            case SoundEffect.BOLID_LOCK:
                rf = assets.resources.lockSound;
                break;
            case SoundEffect.COLLISION:
                rf = assets.resources.collisionSound;
                break;
            case SoundEffect.BOOST_ON:
                rf = assets.resources.boostOnSound;
                break;
            case SoundEffect.BOOST_OFF:
                rf = assets.resources.boostOffSound;
                break;
            case SoundEffect.WIN:
                rf = assets.resources.winSound;
                break;
            case SoundEffect.LOSE:
                rf = assets.resources.loseSound;
                break;
            case SoundEffect.RATE:
                rf = assets.resources.rateSound;
                break;
            default:
                rf = null;
        }

        return rf;
    }

    /**
     * The volume is taken from the stored setting on every call, so a value set through
     * setSoundEnabled lasts only until the next playSound.
     */
    public final void playSound(int sound) {
        Sound s = findSound(sound);
        if (settings.isSoundEnabled()) {
            sound_volume = 1;
        } else {
            sound_volume = 0;
        }
        s.play(sound_volume);
    }

    public final void setSoundEnabled(boolean enabled) {
        if (enabled) {
            sound_volume = 1;
        } else {
            sound_volume = 0;
        }
    }

    public final void stopSound(int sound) {
        Sound s = findSound(sound);
        s.stop();
    }

    /**
     * This affects only tracks in playingMusic, and the next playMusic resets the volume from the
     * stored sound flag.
     */
    public final void setMusicEnabled(boolean enabled) {
        if (enabled) {
            music_volume = 1;
        } else {
            music_volume = 0;
        }
        for (Music m : playingMusic) {
            if (enabled) {
                m.setVolume(1);
            } else {
                m.setVolume(0);
            }
        }
    }

    public final void playMusic(int music) {
        Music m = findMusic(music);
        if (settings.isSoundEnabled()) {
            music_volume = 1;
        } else {
            music_volume = 0;
        }
        m.setVolume(music_volume);
        m.setLooping(true);
        // The identity check keeps the list free of duplicates when the same track is played
        // again.
        if (!playingMusic.contains(m, true)) {
            playingMusic.add(m);
        }

        m.play();
    }

    public final void pauseMusic(int music) {
        findMusic(music).pause();
    }

    public final void stopMusic(int music) {
        Music m = findMusic(music);

        m.stop();
        // Removing the track stops setMusicEnabled from changing the volume of a track that has
        // been stopped.
        playingMusic.removeValue(m, true);
    }
}
