package com.dorvivia.developer.free.music.online;

import com.google.common.collect.Multimap;

import java.util.function.BinaryOperator;

public final class MultimapMergeOperator implements BinaryOperator<Multimap<?, ?>> {
    public static final MultimapMergeOperator INSTANCE = new MultimapMergeOperator();

    /**
     * Mutates dest by putting every entry of src, and returns the same dest.
     */
    @Override
    public Multimap<?, ?> apply(Multimap<?, ?> dest, Multimap<?, ?> src) {
        //noinspection unchecked
        ((Multimap<Object, Object>) dest).putAll((Multimap<?, ?>) src);
        return dest;
    }

    private MultimapMergeOperator() {
    }
}
