/*
 * A one-argument long operator that ignores its input and always returns the value fixed at
 * construction.
 */
package com.dorvivia.developer.free.music.online;

import java.util.function.LongUnaryOperator;

public final class ConstantLongOperator implements LongUnaryOperator {
  private final long value;

  public ConstantLongOperator(long value) {
    this.value = value;
  }

  @Override
  public long applyAsLong(long operand) {
    return value;
  }
}
