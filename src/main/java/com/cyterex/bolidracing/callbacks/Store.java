package com.cyterex.bolidracing.callbacks;

/**
 * Writes one string value under a section and key.
 */
public interface Store {
    void store(String section, String key, String value);
}
