package com.dorvivia.developer.free.music.online;

import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

/**
 * An operator that adds all elements from one multiset
 * to a second multiset (mutative).
 */
public final class MultisetAddAllOperator implements BinaryOperator<Multiset<?>> {
    public static final MultisetAddAllOperator INSTANCE = new MultisetAddAllOperator();

    private MultisetAddAllOperator() {
    }

    /**
     * Mutates dest, adding every occurrence count from src, and returns the same dest object.
     */
    @Override
    public Multiset<?> apply(Multiset<?> dest, Multiset<?> src) {
        ((Multiset<Object>) dest).addAll((Multiset<Object>) src);
        return dest;
    }
}
