package com.dorvivia.developer.free.music.online;

import com.google.common.collect.SortedSetMultimap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Set;

public final class SortedSetMultimapDefaults {

   public static Collection $default$get(SortedSetMultimap multimap, Object key) {
      return multimap.get_3(key);
   }

    public static Set $default$get_2(SortedSetMultimap multimap, Object key) {
      return multimap.get_3(key);
   }

    @CanIgnoreReturnValue
   public static Collection $default$removeAll(SortedSetMultimap multimap, Object key) {
      return multimap.removeAll_3(key);
   }

    @CanIgnoreReturnValue
   public static Set $default$removeAll_2(SortedSetMultimap multimap, Object key) {
      return multimap.removeAll_3(key);
   }

   @CanIgnoreReturnValue
   public static Collection $default$replaceValues(SortedSetMultimap multimap, Object key, Iterable values) {
      return multimap.replaceValues_3(key, values);
   }

    @CanIgnoreReturnValue
   public static Set $default$replaceValues_2(SortedSetMultimap multimap, Object key, Iterable values) {
      return multimap.replaceValues_3(key, values);
   }
}
