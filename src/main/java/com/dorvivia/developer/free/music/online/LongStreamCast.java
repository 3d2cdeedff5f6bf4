/*
 * Shared stateless function casting an object to LongStream. A wrong type throws
 * ClassCastException, and null is returned as null.
 */
package com.dorvivia.developer.free.music.online;

import java.util.function.Function;
import java.util.stream.LongStream;

public final class LongStreamCast implements Function<Object, LongStream> {
  public static final LongStreamCast INSTANCE = new LongStreamCast();

  @Override
  public LongStream apply(Object value) {
    return (LongStream) value;
  }

  private LongStreamCast() {}
}
