package com.dorvivia.developer.free.music.online;

import com.google.common.graph.Graph;

public final class GraphDefaults {
   public static Iterable $default$predecessors(Graph graph, Object node) {
      return graph.predecessors_2(node);
   }

   public static Iterable $default$successors(Graph graph, Object node) {
      return graph.successors_2(node);
   }
}
