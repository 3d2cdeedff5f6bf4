/*
 * Shared stateless function casting an object to IntStream. A wrong type throws
 * ClassCastException, and null is returned as null.
 */
package com.dorvivia.developer.free.music.online;

import java.util.function.Function;
import java.util.stream.IntStream;

public final class IntStreamCast implements Function<Object, IntStream> {
  public static final IntStreamCast INSTANCE = new IntStreamCast();

  @Override
  public IntStream apply(Object value) {
    return (IntStream) value;
  }

  private IntStreamCast() {}
}
