package com.dorvivia.developer.free.music.online;

import com.google.common.graph.BaseGraph;

public final class BaseGraphDefaults {
   public static Iterable $default$predecessors(BaseGraph graph, Object node) {
      return graph.predecessors_2(node);
   }

   public static Iterable $default$successors(BaseGraph graph, Object node) {
      return graph.successors_2(node);
   }
}
