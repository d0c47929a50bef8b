package com.cyterex.bolidracing.callbacks;

/**
 * Shares a text with the given chooser title and subject.
 */
public interface Store {
    void share(String title, String subject, String text);
}
