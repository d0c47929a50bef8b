/*
 * Hashes the stored preferences file for the current platform with SHA-1, feeding the salt bytes
 * first and the file bytes second, and returns the hash as Base64 text. GamePrefs stores this
 * value and compares it again before each write.
 */
package com.cyterex.bolidracing.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Checksum {
    //=================================================== Private ==================================================
    static String computeChecksum(String fileName, String salt) {
        String prefs = null;
        MessageDigest digest = null;

        // Desktop reads the file under .prefs in external storage, and Android reads the
        // shared_prefs XML beside the local storage directory. On any other platform prefs stays
        // null and only the salt is hashed.
        switch (Gdx.app.getType()) {
            case Desktop:
                prefs = Gdx.files.external(".prefs/" + fileName).readString();
                break;
            case Android:
                String localPath = Gdx.files.getLocalStoragePath();
                String parentDirPath = Gdx.files.local(localPath).parent().path();
                prefs = new FileHandle(parentDirPath + "/shared_prefs/"
                        + fileName + ".xml").readString();
                break;
        }

        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            Gdx.app.error(GamePrefs.tag, "Error initializing SHA1 message digest", e);
            Gdx.app.exit();
        }
        if (digest != null) {
            digest.update(salt.getBytes());
        }

        byte[] hash = new byte[0];
        // If SHA-1 is unavailable the app is asked to exit and the result is an empty string.
        if (digest != null) {
            hash = digest.digest(prefs != null ? prefs.getBytes() : new byte[0]);
        }

        return new String(Base64Coder.encode(hash));
    }

}
