package com.dorvivia.developer.free.music.online;

import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

/**
 * 将两个 {@link Multiset} 对象交给 {@link ImmutableSortedMultiset} 处理。
 * returns the first multiset.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SortedMultisetMergeOperator implements BinaryOperator<Multiset<Object>> {
    // Shared instance; the constructor is private.
    public static final SortedMultisetMergeOperator INSTANCE = new SortedMultisetMergeOperator();

    private SortedMultisetMergeOperator() {
    }

    // Returns lhs itself after passing both to ImmutableSortedMultiset.b; no new multiset is built
    // here.
    @Override
    public Multiset<Object> apply(Multiset<Object> lhs, Multiset<Object> rhs) {
        ImmutableSortedMultiset.b((Multiset) lhs, (Multiset) rhs);
        return lhs;
    }
}
