/*
 * Formats a millisecond count as minutes, seconds and hundredths, so 83456 ms becomes 1:23,46.
 */
package com.cyterex.bolidracing.timing;

public final class TimeFormatter {

    public static String format(long millis) {
        long rawMillis = Math.round(millis % 1000.0 / 10.0);
        // Rounding 995 ms gives 100, so it is capped at 99 to keep two digits without carrying
        // into seconds.
        if (rawMillis == 100) {
            rawMillis = 99;
        }
        return String.format("%d:%02d,%02d",
                millis / 60000, (millis / 1000) % 60, rawMillis);
    }
}
