package com.dorvivia.developer.free.music.online;

import com.google.common.collect.SortedMultisetBridge;

import java.util.Set;

public final class SortedMultisetBridgeDefaults {
   public static Set $default$elementSet(SortedMultisetBridge bridge) {
      return bridge.elementSet();
   }
}
