/*
 * Wraps a BiConsumer and reverses argument order: accept(t, s) calls the wrapped consumer's
 * accept(s, t).
 */
package com.dorvivia.developer.free.music.online;

import java.util.function.BiConsumer;

public final class SwappedBiConsumer<T, S> implements BiConsumer<T, S> {
  private final BiConsumer<S, T> consumer;

  public SwappedBiConsumer(BiConsumer<S, T> consumer) {
    this.consumer = consumer;
  }

  @Override
  public void accept(T t, S s) {
    consumer.accept(s, t);
  }
}
