package com.dorvivia.developer.free.music.online;

import com.google.common.collect.MapDifference;
import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public final class SortedMapDifferenceDefaults {

    /**
     * Each method forwards to the matching variant on the sorted difference and returns its
     * result.
     */
    public static <K, V> Map<K, V> entriesOnlyOnLeft(SortedMapDifference<K, V> difference) {
        return difference.entriesOnlyOnLeft_2();
    }

    public static <K, V> Map<K, V> entriesOnlyOnRight(SortedMapDifference<K, V> difference) {
        return difference.entriesOnlyOnRight_2();
    }

    public static <K, V> Map<K, V> entriesInCommon(SortedMapDifference<K, V> difference) {
        return difference.entriesInCommon_2();
    }

    /**
     * Returns, for each differing key, the left and right values.
     */
    public static <K, V> Map<K, MapDifference.ValueDifference<V>> entriesDiffering(
            SortedMapDifference<K, V> difference) {
        return difference.entriesDiffering_2();
    }
}
