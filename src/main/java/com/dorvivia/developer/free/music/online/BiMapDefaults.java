package com.dorvivia.developer.free.music.online;

import com.google.common.collect.BiMap;

import java.util.Collection;

public final class BiMapDefaults {

    /**
     * Returns whatever values_2 returns from the given bimap.
     */
    public static <V> Collection<V> values(BiMap<?, V> bimap) {
        return bimap.values_2();
    }
}
