package com.dorvivia.developer.free.music.online;

import com.google.common.collect.Maps;

import java.util.function.BinaryOperator;

/**
 * A merge function that hands both values to {@link Maps}
 * and never completes normally.
 */
public final class MapMergeOperator implements BinaryOperator<Object> {
    public static final MapMergeOperator INSTANCE = new MapMergeOperator();

    private MapMergeOperator() {
    }

    /**
     * Passes both values to Maps.a, then throws a NullPointerException, so a merge never yields a
     * result.
     */
    @Override
    public Object apply(Object dest, Object src) {
        Maps.a(dest, src);
        throw null;
    }
}
