/*
 * Keeps the game's settings and progress in a libGDX Preferences store in which each entry's name
 * and value are XORed with a key and Base64-encoded. A salted checksum of the stored file is kept
 * in a second store and guards writes. The constructor resets both stores to defaults when either
 * is empty, then loadCryptoKeys recovers the random key and salt that resetPreferences wrote.
 * getValue decodes an entry with that key. setValue writes only while the stored checksum still
 * matches the file, and otherwise wipes everything back to defaults; the typed getters and setters
 * are thin wrappers over these two.
 */
package com.cyterex.bolidracing.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.utils.Base64Coder;
import com.cyterex.bolidracing.BolidGame;

public class GamePrefs {
    /**
     * Package-visible so that Checksum can log its errors under the same tag.
     */
    static final String tag = GamePrefs.class.getName();

    //================================================== Private ===================================================
    private Preferences prefs;
    /**
     * Both stores are opened lazily through getPrefs and getChecksumPrefs, so always go through
     * those methods; these fields stay null until first access.
     */
    private Preferences checksumPrefs;

    /**
     * Key XORed into every entry name and value that getValue reads or setValue writes. It is the
     * decimal text of the random int stored at reset, so it changes on every reset.
     */
    private String cryptoKey;
    /**
     * Salt passed to Checksum. It is the decimal text of the seed stored at reset, and the
     * checksum saved in the checksum store can only be reproduced with it.
     */
    private String saltKey;

    /**
     * prefsName also names the file that Checksum reads, so the store name and the hashed file
     * stay the same only while both uses read this one constant.
     */
    private final String checksumPrefsName = "com.cyterex.bolidracing.checksum";
    private final String prefsName = "com.cyterex.bolidracing.preferences";

    /**
     * Used as a plain, unencoded entry name in the checksum store.
     */
    private final String checksumVersionKey = "game.checksum.version";
    /**
     * Plain entry names. getValue and setValue encode them with cryptoKey before lookup, and
     * resetPreferences writes the same names as literals, so a rename here must also be made
     * there.
     */
    private final String buildVersionKey = "game.build.version";
    private final String cryptoKeyVersionKey = "game.cryptokey.version";
    private final String saltVersionKey = "game.shasalt.version";
    private final String soundEnabledKey = "game.sound.enable";
    private final String ratingDoneKey = "game.rating.done";
    private final String b1LockedKey = "bolid.b1.locked";
    private final String b2LockedKey = "bolid.b2.locked";
    private final String b3LockedKey = "bolid.b3.locked";
    private final String b4LockedKey = "bolid.b4.locked";
    private final String b5LockedKey = "bolid.b5.locked";
    /**
     * Speed entries hold float text, best entries hold long text and finish entries hold int text,
     * matching how the getters below parse them.
     */
    private final String b1SpeedKey = "bolid.b1.speed";
    private final String b2SpeedKey = "bolid.b2.speed";
    private final String b3SpeedKey = "bolid.b3.speed";
    private final String b4SpeedKey = "bolid.b4.speed";
    private final String b5SpeedKey = "bolid.b5.speed";
    private final String b1BestKey = "bolid.b1.best";
    private final String b2BestKey = "bolid.b2.best";
    private final String b3BestKey = "bolid.b3.best";
    private final String b4BestKey = "bolid.b4.best";
    private final String b5BestKey = "bolid.b5.best";
    private final String b1FinishKey = "bolid.b1.finish";
    private final String b2FinishKey = "bolid.b2.finish";
    private final String b3FinishKey = "bolid.b3.finish";
    private final String b4FinishKey = "bolid.b4.finish";
    private final String b5FinishKey = "bolid.b5.finish";

    /**
     * An empty data store or an empty checksum store leads to a full reset of both, so the data
     * and its checksum are written together before any read.
     */
    public GamePrefs() {
        if (isPrefsEmpty(getPrefs()) || isPrefsEmpty(getChecksumPrefs())) {
            resetPreferences();
        }

        // This must run after any reset so that cryptoKey and saltKey match the entries just
        // written; until it runs both are null, and getValue and setValue would throw on them.
        loadCryptoKeys();
    }

    private static boolean isPrefsEmpty(Preferences preferences) {
        // get() returns the map of all entries, so an empty map means nothing has been stored yet.
        return preferences.get().isEmpty();
    }

    /**
     * Opens the named store on first use and caches it, so every later call returns the same
     * instance.
     */
    private Preferences getPrefs() {
        if (prefs == null) {
            prefs = Gdx.app.getPreferences(prefsName);
            return prefs;
        }

        return prefs;
    }

    /**
     * Uses the same lazy caching as getPrefs, applied to the checksum store.
     */
    private Preferences getChecksumPrefs() {
        if (checksumPrefs == null) {
            checksumPrefs = Gdx.app.getPreferences(checksumPrefsName);
            return checksumPrefs;
        }

        return checksumPrefs;
    }

    /**
     * Wipes both stores and writes the defaults using two new random ints: buildVerKey becomes the
     * data key and saltSeed becomes the checksum salt. The key and salt entries are themselves
     * encoded with the fixed BolidGame.logTag, so loadCryptoKeys can find them without already
     * knowing the key. Every other entry is encoded with buildVerKey.
     */
    private void resetPreferences() {
        getPrefs().clear();
        getChecksumPrefs().clear();

        RandomXS128 rand = new RandomXS128();

        // The key is the int's decimal text, not its raw bytes. For example, a draw of 12345 makes
        // the key the five bytes of the text "12345".
        int buildVerKey = Math.abs(rand.nextInt());
        int saltSeed = Math.abs(rand.nextInt());

        String eBuildV = "game.build.version";
        String dBuildV = "1.1";
        String eBuAVerKey = new String(Base64Coder.encode(XorCipher.xor(dBuildV.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        // The entry name and its value are both XORed with the same key and then Base64-encoded,
        // so the stored name differs from the plain name. getValue rebuilds the stored name the
        // same way in order to look it up.
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eBuildV.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eBuAVerKey);
        // The cryptokey entry holds buildVerKey as text, encoded with logTag; loadCryptoKeys reads
        // it back into cryptoKey.
        String eCryptoV = "game.cryptokey.version";
        String dCryptoV = String.valueOf(buildVerKey);
        String eCryptoVer = new String(Base64Coder.encode(XorCipher.xor(dCryptoV.getBytes(),
                String.valueOf(BolidGame.logTag).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eCryptoV.getBytes(), String.valueOf(BolidGame.logTag).getBytes()))),
                eCryptoVer);
        // The salt seed is stored in the same way, so that saltKey can be recovered after a
        // restart.
        String eSaltV = "game.shasalt.version";
        String dSaltV = String.valueOf(saltSeed);
        String eSaltVer = new String(Base64Coder.encode(XorCipher.xor(dSaltV.getBytes(),
                String.valueOf(BolidGame.logTag).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eSaltV.getBytes(), String.valueOf(BolidGame.logTag).getBytes()))),
                eSaltVer);
        // Sound starts enabled.
        String eSound = "game.sound.enable";
        String dSound = "true";
        String eSoundEn = new String(Base64Coder.encode(XorCipher.xor(dSound.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eSound.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eSoundEn);
        // Rating starts as not done.
        String eRate = "game.rating.done";
        String dRate = "false";
        String eRateDone = new String(Base64Coder.encode(XorCipher.xor(dRate.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eRate.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eRateDone);
        // Only the first bolid starts unlocked; bolids 2 to 5 are written as locked.
        String eB1Locked = "bolid.b1.locked";
        String dB1Locked = "false";
        String eB1Lock = new String(Base64Coder.encode(XorCipher.xor(dB1Locked.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB1Locked.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB1Lock);
        String eB2Locked = "bolid.b2.locked";
        String dB2Locked = "true";
        String eB2Lock = new String(Base64Coder.encode(XorCipher.xor(dB2Locked.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB2Locked.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB2Lock);
        String eB3Locked = "bolid.b3.locked";
        String dB3Locked = "true";
        String eB3Lock = new String(Base64Coder.encode(XorCipher.xor(dB3Locked.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB3Locked.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB3Lock);
        String eB4Locked = "bolid.b4.locked";
        String dB4Locked = "true";
        String eB4Lock = new String(Base64Coder.encode(XorCipher.xor(dB4Locked.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB4Locked.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB4Lock);
        String eB5Locked = "bolid.b5.locked";
        String dB5Locked = "true";
        String eB5Lock = new String(Base64Coder.encode(XorCipher.xor(dB5Locked.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB5Locked.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB5Lock);
        // Default speeds rise by 0.125 per bolid, going 1.0, 1.125, 1.25, 1.375 and 1.5.
        String eB1Speed = "bolid.b1.speed";
        String dB1Speed = "1.0";
        String eB1Spd = new String(Base64Coder.encode(XorCipher.xor(dB1Speed.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB1Speed.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB1Spd);
        String eB2Speed = "bolid.b2.speed";
        String dB2Speed = "1.125";
        String eB2Spd = new String(Base64Coder.encode(XorCipher.xor(dB2Speed.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB2Speed.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB2Spd);
        String eB3Speed = "bolid.b3.speed";
        String dB3Speed = "1.25";
        String eB3Spd = new String(Base64Coder.encode(XorCipher.xor(dB3Speed.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB3Speed.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB3Spd);
        String eB4Speed = "bolid.b4.speed";
        String dB4Speed = "1.375";
        String eB4Spd = new String(Base64Coder.encode(XorCipher.xor(dB4Speed.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB4Speed.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB4Spd);
        String eB5Speed = "bolid.b5.speed";
        String dB5Speed = "1.5";
        String eB5Spd = new String(Base64Coder.encode(XorCipher.xor(dB5Speed.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB5Speed.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB5Spd);
        // Best and finish values start at "0" for all five bolids.
        String eB1Best = "bolid.b1.best";
        String dB1Best = "0";
        String eB1Bst = new String(Base64Coder.encode(XorCipher.xor(dB1Best.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB1Best.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB1Bst);
        String eB2Best = "bolid.b2.best";
        String dB2Best = "0";
        String eB2Bst = new String(Base64Coder.encode(XorCipher.xor(dB2Best.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB2Best.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB2Bst);
        String eB3Best = "bolid.b3.best";
        String dB3Best = "0";
        String eB3Bst = new String(Base64Coder.encode(XorCipher.xor(dB3Best.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB3Best.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB3Bst);
        String eB4Best = "bolid.b4.best";
        String dB4Best = "0";
        String eB4Bst = new String(Base64Coder.encode(XorCipher.xor(dB4Best.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB4Best.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB4Bst);
        String eB5Best = "bolid.b5.best";
        String dB5Best = "0";
        String eB5Bst = new String(Base64Coder.encode(XorCipher.xor(dB5Best.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB5Best.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB5Bst);
        String eB1Finish = "bolid.b1.finish";
        String dB1Finish = "0";
        String eB1Fin = new String(Base64Coder.encode(XorCipher.xor(dB1Finish.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB1Finish.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB1Fin);
        String eB2Finish = "bolid.b2.finish";
        String dB2Finish = "0";
        String eB2Fin = new String(Base64Coder.encode(XorCipher.xor(dB2Finish.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB2Finish.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB2Fin);
        String eB3Finish = "bolid.b3.finish";
        String dB3Finish = "0";
        String eB3Fin = new String(Base64Coder.encode(XorCipher.xor(dB3Finish.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB3Finish.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB3Fin);
        String eB4Finish = "bolid.b4.finish";
        String dB4Finish = "0";
        String eB4Fin = new String(Base64Coder.encode(XorCipher.xor(dB4Finish.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB4Finish.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB4Fin);
        String eB5Finish = "bolid.b5.finish";
        String dB5Finish = "0";
        String eB5Fin = new String(Base64Coder.encode(XorCipher.xor(dB5Finish.getBytes(),
                String.valueOf(buildVerKey).getBytes())));
        getPrefs().putString(new String(
                Base64Coder.encode(XorCipher.xor(eB5Finish.getBytes(), String.valueOf(buildVerKey).getBytes()))),
                eB5Fin);

        // The flush must come before the checksum is taken, because Checksum reads the stored file
        // from disk rather than this in-memory object.
        getPrefs().flush();

        // The checksum is salted with the same seed text that loadCryptoKeys will later load as
        // saltKey, so the first setValue check can match.
        getChecksumPrefs().putString(checksumVersionKey,
                Checksum.computeChecksum(prefsName, String.valueOf(saltSeed)));
        getChecksumPrefs().flush();
    }

    /**
     * Reverses the logTag encoding of the two entries written by resetPreferences. It rebuilds
     * each stored name, reads the Base64 value, decodes it and XORs it with logTag again, since
     * XOR with the same key restores the original bytes. A missing entry reads as an empty string,
     * which gives an empty key.
     */
    private void loadCryptoKeys() {
        String eCryptoVersion = "game.cryptokey.version";
        String dCryptoVersion = new String(XorCipher.xor(Base64Coder
                        .decode(getPrefs().getString(new String(Base64Coder.encode(
                                XorCipher.xor(eCryptoVersion.getBytes(), String.valueOf(BolidGame.logTag).getBytes()))))),
                String.valueOf(BolidGame.logTag).getBytes()));
        cryptoKey = dCryptoVersion;

        String eSaltVersion = "game.shasalt.version";
        String dSaltVersion = new String(XorCipher.xor(Base64Coder
                        .decode(getPrefs().getString(new String(Base64Coder.encode(
                                XorCipher.xor(eSaltVersion.getBytes(), String.valueOf(BolidGame.logTag).getBytes()))))),
                String.valueOf(BolidGame.logTag).getBytes()));
        saltKey = dSaltVersion;
    }

    //================================================ Public Methods ==============================================
    public final String getValue(String key) {
        // Encodes the plain key exactly as it was stored, reads the value, then undoes the Base64
        // and the XOR with cryptoKey. For example, with key "12345", a stored first byte of 't' ^
        // '1' = 0x74 ^ 0x31 = 0x45 XORs back to 0x74, which is 't'. A missing entry yields an
        // empty string. Reads do not check the checksum.
        return new String(XorCipher.xor(Base64Coder
                        .decode(getPrefs().getString(new String(
                                Base64Coder.encode(XorCipher.xor(key.getBytes(), cryptoKey.getBytes()))))),
                cryptoKey.getBytes()));
    }

    /**
     * Checks the stored checksum against a fresh hash of the file before writing anything.
     */
    public final void setValue(String key, String value) {
        String checksum = getChecksumPrefs().getString(checksumVersionKey);

        if (Checksum.computeChecksum(prefsName, saltKey).equals(checksum)) {
            String hashKey = new String(
                    Base64Coder.encode(XorCipher.xor(key.getBytes(), cryptoKey.getBytes())));

            // The value is encoded with the same cryptoKey as the name, matching what getValue
            // reverses.
            value = new String(Base64Coder.encode(XorCipher.xor(value.getBytes(), cryptoKey.getBytes())));

            getPrefs().putString(hashKey, value);
            // The flush comes before rehashing because Checksum reads the file on disk; the new
            // checksum then lets the next setValue match.
            getPrefs().flush();
            getChecksumPrefs().putString(checksumVersionKey,
                    Checksum.computeChecksum(prefsName, saltKey));
            getChecksumPrefs().flush();
        } else {
            // On a mismatch every setting and all progress return to their defaults, and the value
            // passed in is never written.
            Gdx.app.log(tag, "Preferences file is HACKED! Reset preferences is started...");

            resetPreferences();
            // The reset wrote a new random key and salt, so they must be reloaded before any
            // further read or write.
            loadCryptoKeys();
        }
    }

    //================================================ Sound Game Settings =========================================
    public final void setSoundEnabled(boolean enabled) {
        // Stored as the text "true" or "false".
        setValue(soundEnabledKey, String.valueOf(enabled));
    }

    public final boolean isSoundEnabled() {
        // Any text other than "true", ignoring case, reads as false; this includes the empty
        // string from a missing entry.
        return Boolean.parseBoolean(getValue(soundEnabledKey));
    }

    //================================================ Rating Game Settings ========================================
    public final void setRatingDone() {
        // resetPreferences writes "false" as the default, and this method only ever sets the flag
        // to true.
        setValue(ratingDoneKey, "true");
    }

    //================================================ Lock Bolids Settings ========================================
    public final boolean isB2Locked() {
        // Parsed like the sound flag. Bolid 1 has no lock getter and is written unlocked at reset.
        return Boolean.parseBoolean(getValue(b2LockedKey));
    }

    public final boolean isB3Locked() {
        return Boolean.parseBoolean(getValue(b3LockedKey));
    }

    public final boolean isB4Locked() {
        return Boolean.parseBoolean(getValue(b4LockedKey));
    }

    public final boolean isB5Locked() {
        return Boolean.parseBoolean(getValue(b5LockedKey));
    }

    //================================================ Speed Bolids Settings =======================================
    public final float getB1Speed() {
        // Float.parseFloat throws NumberFormatException when the decoded text is not a number, for
        // example the empty string from a missing entry.
        return Float.parseFloat(getValue(b1SpeedKey));
    }

    public final float getB2Speed() {
        return Float.parseFloat(getValue(b2SpeedKey));
    }

    public final float getB3Speed() {
        return Float.parseFloat(getValue(b3SpeedKey));
    }

    public final float getB4Speed() {
        return Float.parseFloat(getValue(b4SpeedKey));
    }

    public final float getB5Speed() {
        return Float.parseFloat(getValue(b5SpeedKey));
    }

    //================================================ Best Bolids Settings ========================================
    public final long getB1Best() {
        // Parsed as a long; the defaults written at reset are "0".
        return Long.parseLong(getValue(b1BestKey));
    }

    public final long getB2Best() {
        return Long.parseLong(getValue(b2BestKey));
    }

    public final long getB3Best() {
        return Long.parseLong(getValue(b3BestKey));
    }

    public final long getB4Best() {
        return Long.parseLong(getValue(b4BestKey));
    }

    public final long getB5Best() {
        return Long.parseLong(getValue(b5BestKey));
    }

    //================================================ Finish Bolids Settings ======================================
    public final int getB1Finish() {
        // Parsed as an int, and non-numeric text throws NumberFormatException.
        return Integer.parseInt(getValue(b1FinishKey));
    }

    public final int getB2Finish() {
        return Integer.parseInt(getValue(b2FinishKey));
    }

    public final int getB3Finish() {
        return Integer.parseInt(getValue(b3FinishKey));
    }

    public final int getB4Finish() {
        return Integer.parseInt(getValue(b4FinishKey));
    }

    public final int getB5Finish() {
        return Integer.parseInt(getValue(b5FinishKey));
    }

}
