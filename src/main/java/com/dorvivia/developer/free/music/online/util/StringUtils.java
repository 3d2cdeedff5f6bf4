/*
 * Small text helpers: removing regex matches, turning the first abbreviated count found in a text
 * into a number, and checking a video title against a fixed list of blocked phrases.
 */
package com.dorvivia.developer.free.music.online.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String filter(String str, Pattern pattern) {
        // Removes every match; if the pattern matches nothing, the text comes back unchanged.
        return pattern.matcher(str).replaceAll("");
    }

    /**
     * The count that a text such as "1.25M subscribers", "342K views" or "5,200 subscribers" starts
     * with: 1250000, 342000, 5200; 0 when it has none.
     */
    public static long parseCount(String text) {
        // Commas are dropped first so that 5,200 is read as one number rather than stopping at 5.
        Matcher count = Pattern.compile("([0-9]+(?:\\.[0-9]+)?)([KMB]?)").matcher(text.replace(",", ""));
        // The suffix's index in " KMB" is the power of 1000: an empty suffix is found at index 0,
        // K at 1 and M at 2, so 1.25M gives 1.25 × 1000² = 1250000. A lowercase k is not matched,
        // so 342k gives 342.
        return count.find() ? Math.round(Double.parseDouble(count.group(1)) * Math.pow(1000, " KMB".indexOf(count.group(2)))) : 0;
    }

    public static boolean removeTortSinger(String videoTitle) {
        // Returns true only when the title contains none of the listed phrases; matching is
        // case-sensitive, so each spelling has to be listed on its own.
        return !videoTitle.contains("Eva Polna") &&
                !videoTitle.contains("Polna") &&
                !videoTitle.contains("Eva polna") &&
                !videoTitle.contains("eva Polna") &&
                !videoTitle.contains("eva polna") &&
                !videoTitle.contains("Глубокое синее море") &&
                !videoTitle.contains("Глубокое") &&
                !videoTitle.contains("Глубокое синее") &&
                !videoTitle.contains("eva polna") &&
                !videoTitle.contains("Ева Польна") &&
                !videoTitle.contains("伊娃·波尔纳") &&
                !videoTitle.contains("Eva Leonidovna Polna");
    }
}
