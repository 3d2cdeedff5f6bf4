package com.dorvivia.developer.free.music.online;

import com.google.common.collect.Table;
import com.google.common.collect.Tables;

import java.util.function.BinaryOperator;

public final class TableMerger implements BinaryOperator {
   private final BinaryOperator merger;

   public TableMerger(BinaryOperator merger) {
      this.merger = merger;
   }

   public final Object apply(Object first, Object second) {
      BinaryOperator merger = this.merger;
      Table table = (Table)first;
      Tables.a(merger, table, (Table)second);
      return table;
   }
}
