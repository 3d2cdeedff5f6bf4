/*
 * Shared stateless operator adding two longs. Overflow wraps silently, so Long.MAX_VALUE plus 1
 * gives Long.MIN_VALUE.
 */
package com.dorvivia.developer.free.music.online;

import java.util.function.LongBinaryOperator;

public final class LongSumOperator implements LongBinaryOperator {
  public static final LongSumOperator INSTANCE = new LongSumOperator();

  @Override
  public long applyAsLong(long lhs, long rhs) {
    return lhs + rhs;
  }

  private LongSumOperator() {}
}
