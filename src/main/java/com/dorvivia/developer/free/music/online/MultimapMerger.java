package com.dorvivia.developer.free.music.online;

import com.google.common.collect.Multimap;

import java.util.function.BinaryOperator;

/**
 * Merges the second multimap into the first one and returns the first one.
 */final
public class MultimapMerger implements BinaryOperator {
    public static final MultimapMerger INSTANCE = new MultimapMerger();

    public final Object apply(Object obj, Object obj2) {
        Multimap multimap = (Multimap) obj;
        multimap.putAll((Multimap) obj2);
        return multimap;
    }

    private MultimapMerger() {
    }
}
