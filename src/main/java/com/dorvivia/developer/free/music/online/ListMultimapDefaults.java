package com.dorvivia.developer.free.music.online;

import com.google.common.collect.ListMultimap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class ListMultimapDefaults {

    /**
     * Each method forwards to the list multimap's matching variant.
     */
    public static <K, V> Collection<V> get(ListMultimap<K, V> listMultimap, K key) {
        return listMultimap.get_2(key);
    }

    /**
     * Return value is the removed values and may be ignored.
     */
    @CanIgnoreReturnValue
    public static <K, V> Collection<V> removeAll(ListMultimap<K, V> listMultimap, Object key) {
        return listMultimap.removeAll_2(key);
    }

    /**
     * Returns the values that were replaced; the caller may ignore them.
     */
    @CanIgnoreReturnValue
    public static <K, V> Collection<V> replaceValues(ListMultimap<K, V> listMultimap, K key, Iterable<? extends V> values) {
        return listMultimap.replaceValues_2(key, values);
    }
}
