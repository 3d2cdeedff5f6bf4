package com.dorvivia.developer.free.music.online.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormat {
    /**
     * "m:ss", or "h:mm:ss" from one hour on; 65000 gives "1:05".
     */
    public static String durationFormat(long mills) {
        // The sub-second remainder is dropped: 3725999 gives "1:02:05", with hours unpadded and
        // minutes wrapped at 60.
        long seconds = mills / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Parses a UTC time with the pattern (text after the pattern, such as a trailing "Z", is
     * ignored); an unparsable time gives 0.
     */
    public static long timeToMills(String time, String pattern) {
        // A new formatter per call; SimpleDateFormat holds parse state, so one instance is not
        // shared between threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
