/*
 * Formats milliseconds as zero-padded hours:minutes:seconds; 3,725,000 ms gives 01:02:05, and
 * hours never wrap at 24.
 */
package com.solvanix.whitenoise.utils;

import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    public String setDuration(long duration) {

        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60;
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
