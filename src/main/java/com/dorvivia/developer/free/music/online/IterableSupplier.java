/*
 * Wraps an iterable so that each call to get returns that same object unchanged.
 */
package com.dorvivia.developer.free.music.online;

import java.util.function.Supplier;

public final class IterableSupplier implements Supplier {

    private final Iterable iterable;
  public IterableSupplier(Iterable iterable) {
    this.iterable = iterable;
  }

  public final Object get() {
    return this.iterable;
  }
}
