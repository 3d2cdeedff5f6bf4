package com.dorvivia.developer.free.music.online;

import com.google.common.graph.Network;

public final class NetworkDefaults {
   public static Iterable $default$predecessors(Network network, Object node) {
      return network.predecessors_2(node);
   }

   public static Iterable $default$successors(Network network, Object node) {
      return network.successors_2(node);
   }
}
