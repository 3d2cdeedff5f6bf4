package com.dorvivia.developer.free.music.online.util;

import java.util.regex.Pattern;

public class StringUtils {
    public static String filter(String str, Pattern pattern) {
        return pattern.matcher(str).replaceAll("");
    }

    /**
     * Returns true only when the title contains none of the listed names; a match on any one
     * excludes it. The check is case sensitive, hence the spelling variants.
     */
    public static boolean removeTortSinger(String videoTitle) {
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
