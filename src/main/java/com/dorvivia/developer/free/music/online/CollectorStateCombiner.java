package com.dorvivia.developer.free.music.online;

import com.google.common.collect.ImmutableTable;

import java.util.function.BinaryOperator;

/**
 * 使用给定的合并函数合并两个 {@link ImmutableTable.CollectorState} 对象。
 * combines two {@link ImmutableTable.CollectorState} objects.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectorStateCombiner implements BinaryOperator {
    private final BinaryOperator combiner;

    public CollectorStateCombiner(BinaryOperator combiner) {
        this.combiner = combiner;
    }

    // Both arguments must be ImmutableTable.CollectorState or a ClassCastException is thrown; the
    // combiner decides how clashing cells merge.
    @Override
    public Object apply(Object left, Object right) {
        ImmutableTable.CollectorState lhs = (ImmutableTable.CollectorState) left;
        ImmutableTable.CollectorState rhs = (ImmutableTable.CollectorState) right;
        return lhs.combine(rhs, combiner);
    }
}
