package com.dorvivia.developer.free.music.online;

import com.google.common.collect.SortedMultiset;

import java.util.Set;
import java.util.SortedSet;

public final class SortedMultisetDefaults {
   public static Set $default$elementSet(SortedMultiset multiset) {
      return multiset.elementSet_3();
   }

   public static SortedSet $default$elementSet_2(SortedMultiset multiset) {
      return multiset.elementSet_3();
   }
}
