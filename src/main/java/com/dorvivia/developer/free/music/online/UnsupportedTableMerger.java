package com.dorvivia.developer.free.music.online;

import com.google.common.collect.Tables;

import java.util.function.BinaryOperator;

public final class UnsupportedTableMerger implements BinaryOperator {

    public static final UnsupportedTableMerger INSTANCE = new UnsupportedTableMerger();

    public final Object apply(Object obj, Object obj2) {
        Tables.a(obj, obj2);
        throw null;
    }

    private UnsupportedTableMerger() {
    }
}
