/*
 * Wraps a two-argument long operator as a one-argument one. Each input becomes the left argument
 * and the stored operand the right, so a subtracting operator with operand 2 maps 10 to 8.
 */
package com.dorvivia.developer.free.music.online;

import java.util.function.LongBinaryOperator;
import java.util.function.LongUnaryOperator;

public final class BoundLongUnaryOperatorAlt implements LongUnaryOperator {
  private final LongBinaryOperator operator;
  private final long operand;

  @Override
  public long applyAsLong(long operand) {
    return operator.applyAsLong(operand, this.operand);
  }

  public BoundLongUnaryOperatorAlt(LongBinaryOperator operator, long operand) {
    this.operator = operator;
    this.operand = operand;
  }
}
