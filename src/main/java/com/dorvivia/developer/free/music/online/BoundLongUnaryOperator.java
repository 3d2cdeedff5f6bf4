/*
 * Fixes the second argument of a two-argument long operator so it can act as a one-argument
 * operator. With a summing operator and operand 5, input 3 gives 8.
 */
package com.dorvivia.developer.free.music.online;

import java.util.function.LongBinaryOperator;
import java.util.function.LongUnaryOperator;

public final class BoundLongUnaryOperator implements LongUnaryOperator {
    private final LongBinaryOperator operator;
    private final long operand;

    @Override
    public long applyAsLong(long operand) {
        return operator.applyAsLong(operand, this.operand);
    }

    public BoundLongUnaryOperator(LongBinaryOperator operator, long operand) {
        this.operator = operator;
        this.operand = operand;
    }
}
