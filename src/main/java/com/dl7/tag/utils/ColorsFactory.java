/*
 * Picks one of a fixed set of RGB colors at random and returns it twice: once fully opaque and
 * once with a lower alpha. All calls share one Random.
 */
package com.dl7.tag.utils;

import androidx.annotation.ColorInt;

import java.util.Random;

/**
 * Description: 颜色工厂类
 */
public final class ColorsFactory {
    @ColorInt
    public static final int[] COLORS = new int[]{
            0xe51c23,
            0xe91e63,
            0x9c27b0,
            0x673ab7,
            0x3f51b5,
            0x5677fc,
            0x03a9f4,
            0x00bcd4,
            0x009688,
            0x259b24,
            0x8bc34a,
            0x607d8b,
            0xffc107,
            0xff9800,
            0xff5722,
            0x795548,
            0x9e9e9e
    };

    public static Random sRandom = new Random();

    public ColorsFactory() {
        throw new AssertionError();
    }

    /**
     * 随机获取颜色
     *
     * @return 0：不透明颜色，1：半透明颜色
     */
    @ColorInt
    public static int[] provideColor() {
        int index = sRandom.nextInt(COLORS.length);
        // The table values carry no alpha, so each subtraction wraps the int into the alpha byte.
        // For example, 0xe51c23 becomes 0xFFE51C23 and 0x88E51C23.
        return new int[]{COLORS[index] - 0x1000000, COLORS[index] - 0x78000000};
    }
}
