package com.dorvivia.developer.free.music.online;

import com.google.common.base.Preconditions;
import com.google.common.collect.Multimap;

import java.util.function.BiConsumer;

public final class MultimapDefaults {

    /**
     * Fails on a null action before iterating; a key with several values is visited once per
     * value.
     */
    public static <K, V> void forEach(Multimap<K, V> multimap, BiConsumer<? super K, ? super V> action) {
        Preconditions.checkNotNull(action);
        multimap.entries().forEach(entry -> action.accept(entry.getKey(), entry.getValue()));
    }
}
