package com.dorvivia.developer.free.music.online;

import com.google.common.collect.ImmutableSortedMultiset;

import java.util.function.ToIntFunction;

/**
 * A function that passes the element to {@link ImmutableSortedMultiset}.
 * Always returns one.
 */
public final class UnitCountFunction implements ToIntFunction<Object> {
    public static final UnitCountFunction INSTANCE = new UnitCountFunction();

    /**
     * Hands the element to ImmutableSortedMultiset.b, then counts it as one regardless of what
     * that call does.
     */
    @Override
    public int applyAsInt(Object element) {
        ImmutableSortedMultiset.b(element);
        return 1;
    }

    private UnitCountFunction() {
    }
}
