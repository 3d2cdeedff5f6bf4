package com.dorvivia.developer.free.music.online;

import com.google.common.graph.ValueGraph;

public final class ValueGraphDefaults {
   public static Iterable $default$predecessors(ValueGraph graph, Object node) {
      return graph.predecessors_2(node);
   }

   public static Iterable $default$successors(ValueGraph graph, Object node) {
      return graph.successors_2(node);
   }
}
