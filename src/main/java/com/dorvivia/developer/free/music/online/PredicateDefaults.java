package com.dorvivia.developer.free.music.online;

import com.google.common.base.Predicate;

public final class PredicateDefaults {
    /**
     * Forwards to Predicate.apply, so the result is exactly what the predicate returns.
     */
    public static <T> boolean test(Predicate<T> predicate, T t) {
        return predicate.apply(t);
    }
}
