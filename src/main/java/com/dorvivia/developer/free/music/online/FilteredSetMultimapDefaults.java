package com.dorvivia.developer.free.music.online;

import com.google.common.collect.FilteredSetMultimap;
import com.google.common.collect.Multimap;

public final class FilteredSetMultimapDefaults {
    /**
     * Returns the multimap underneath, as given by unfiltered_2.
     */
    public static <K, V> Multimap<K, V> unfiltered(FilteredSetMultimap<K, V> filteredSetMultimap) {
        return filteredSetMultimap.unfiltered_2();
    }
}
