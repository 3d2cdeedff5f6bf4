/*
 * Holds a single static method that takes nothing, returns nothing and does nothing.
 */
package com.dorvivia.developer.free.music.online;

public final class Placeholder {
    public static void noOp() {}
}
