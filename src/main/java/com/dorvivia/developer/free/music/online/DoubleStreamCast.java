/*
 * Shared stateless function that casts any object to DoubleStream. Another type throws
 * ClassCastException, while null passes through unchanged.
 */
package com.dorvivia.developer.free.music.online;

import java.util.function.Function;
import java.util.stream.DoubleStream;

public final class DoubleStreamCast implements Function<Object, DoubleStream> {
  public static final DoubleStreamCast INSTANCE = new DoubleStreamCast();

  @Override
  public DoubleStream apply(Object value) {
    return (DoubleStream) value;
  }

  private DoubleStreamCast() {}
}
