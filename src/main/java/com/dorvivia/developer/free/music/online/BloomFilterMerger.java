package com.dorvivia.developer.free.music.online;

import com.google.common.hash.BloomFilter;

import java.util.function.BinaryOperator;

/**
 * 用于合并 {@link BloomFilter} 对象的运算符。
 * merges two bloom filters by combining them.
 */
public final class BloomFilterMerger implements BinaryOperator<BloomFilter<?>> {
    public static final BloomFilterMerger INSTANCE = new BloomFilterMerger();

    private BloomFilterMerger() {
    }

    /**
     * Mutates dest by adding every element of src; src is left unchanged and dest is returned.
     */
    @Override
    public BloomFilter<?> apply(BloomFilter<?> dest, BloomFilter<?> src) {

        //noinspection unchecked
        ((BloomFilter<Object>) dest).putAll((BloomFilter<Object>) src);
        return dest;
    }
}
