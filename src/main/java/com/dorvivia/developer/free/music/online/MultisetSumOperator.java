package com.dorvivia.developer.free.music.online;

import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

/**
 * An operator that hands two {@link Multiset} objects to
 * {@link ImmutableMultiset} and returns the first one.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MultisetSumOperator implements BinaryOperator<Multiset<?>> {
    // Shared instance; the constructor is private, so this is the only one.
    public static final MultisetSumOperator INSTANCE = new MultisetSumOperator();

    private MultisetSumOperator() {
    }

    // Returns lhs itself, not a new multiset, after passing both arguments to ImmutableMultiset.a.
    @Override
    public Multiset<?> apply(Multiset<?> lhs, Multiset<?> rhs) {
        ImmutableMultiset.a((Multiset) lhs, (Multiset) rhs);
        return lhs;
    }
}
