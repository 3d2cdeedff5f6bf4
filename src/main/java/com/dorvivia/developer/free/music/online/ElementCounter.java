package com.dorvivia.developer.free.music.online;

import com.google.common.collect.ImmutableMultiset;

import java.util.function.ToIntFunction;

public final class ElementCounter implements ToIntFunction {

    public static final ElementCounter INSTANCE = new ElementCounter();

    public final int applyAsInt(Object obj) {
        ImmutableMultiset.a(obj);
        return 1;
    }

    private ElementCounter() {
    }
}
