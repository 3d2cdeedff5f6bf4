/*
 * Shared function casting any object to Spliterator<Object>. Only the raw Spliterator type is
 * checked at runtime, so a wrong element type is not caught here.
 */
package com.dorvivia.developer.free.music.online;

import java.util.Spliterator;
import java.util.function.Function;

public final class SpliteratorCast implements Function<Object, Spliterator<Object>> {
  public static final SpliteratorCast INSTANCE = new SpliteratorCast();

  @Override
  public Spliterator<Object> apply(Object value) {
    @SuppressWarnings("unchecked")
    Spliterator<Object> spliterator = (Spliterator<Object>) value;
    return spliterator;
  }

  private SpliteratorCast() {}
}
