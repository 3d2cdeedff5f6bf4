package com.dorvivia.developer.free.music.online;

import com.google.common.annotations.Beta;
import com.google.common.base.Preconditions;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public final class MultisetDefaults {

    /**
     * Calls the action once per occurrence; an element with count 3 is passed three times.
     */
    public static <E> void forEach(Multiset<E> multiset, Consumer<? super E> action) {
        Preconditions.checkNotNull(action);
        multiset.entrySet().forEach((entry) -> {
            E elem = entry.getElement();
            int count = entry.getCount();
            for (int i = 0; i < count; ++i) {
                action.accept(elem);
            }
        });
    }

    @Beta
    public static <E> void forEachEntry(Multiset<E> multiset, ObjIntConsumer<? super E> action) {
        Preconditions.checkNotNull(action);
        multiset.entrySet().forEach((entry) -> action.accept(entry.getElement(), entry.getCount()));
    }

    /**
     * Delegates to Multisets.spliteratorImpl.
     */
    public static <E> Spliterator<E> spliterator(Multiset<E> multiset) {
        return Multisets.spliteratorImpl(multiset);
    }
}
