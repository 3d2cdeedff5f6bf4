package com.dorvivia.developer.free.music.online;

import com.google.common.collect.RowSortedTable;

import java.util.Map;
import java.util.Set;

public final class RowSortedTableDefaults {

    /**
     * Forwards to rowKeySet_2; rowMap below forwards to rowMap_2.
     */
    public static <R, C, V> Set<R> rowKeySet(RowSortedTable<R, C, V> table) {
        return table.rowKeySet_2();
    }

    public static <R, C, V> Map<R, Map<C, V>> rowMap(RowSortedTable<R, C, V> table) {
        return table.rowMap_2();
    }
}
