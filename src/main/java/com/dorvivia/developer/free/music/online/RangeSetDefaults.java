package com.dorvivia.developer.free.music.online;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;

public final class RangeSetDefaults {

    /**
     * Adds each range in turn; overlapping ranges are merged by the set.
     */
    public static <C extends Comparable<?>> void addAll(RangeSet<C> set, Iterable<Range<C>> ranges) {
        for (Range<C> range : ranges) {
            set.add(range);
        }
    }

    public static <C extends Comparable<?>> void removeAll(RangeSet<C> set, Iterable<Range<C>> ranges) {
        for (Range<C> range : ranges) {
            set.remove(range);
        }
    }

    /**
     * Stops at the first range not enclosed; an empty iterable gives true.
     */
    public static <C extends Comparable<?>> boolean enclosesAll(
            RangeSet<C> set, Iterable<Range<C>> ranges) {
        for (Range<C> range : ranges) {
            if (!set.encloses(range)) {
                return false;
            }
        }
        return true;
    }
}
