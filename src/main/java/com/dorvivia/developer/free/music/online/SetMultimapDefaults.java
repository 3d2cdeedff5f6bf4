package com.dorvivia.developer.free.music.online;

import com.google.common.collect.SetMultimap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Map;

public final class SetMultimapDefaults {

    /**
     * Each method forwards to the set multimap's matching variant.
     */
    public static <K, V> Collection<Map.Entry<K, V>> entries(SetMultimap<K, V> setMultimap) {
        return setMultimap.entries_2();
    }

    public static <K, V> Collection<V> get(SetMultimap<K, V> setMultimap, K key) {
        return setMultimap.get_2(key);
    }

    /**
     * Returns the removed values; the caller may ignore them.
     */
    @CanIgnoreReturnValue
    public static <K, V> Collection<V> removeAll(SetMultimap<K, V> setMultimap, Object key) {
        return setMultimap.removeAll_2(key);
    }

    /**
     * Returns the values that were replaced; ignoring them is allowed.
     */
    @CanIgnoreReturnValue
    public static <K, V> Collection<V> replaceValues(
            SetMultimap<K, V> setMultimap, K key, Iterable<? extends V> values) {
        return setMultimap.replaceValues_2(key, values);
    }
}
