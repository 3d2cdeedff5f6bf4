package com.dorvivia.developer.free.music.online;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HasherDefaults {
    /**
     * Each method here forwards to the Hasher's matching variant and returns what it returns.
     */
    public static PrimitiveSink putBoolean(Hasher hasher, boolean b) {
        return hasher.putBoolean_2(b);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte b) {
        return hasher.putByte_2(b);
    }

    /**
     * Forwards the whole buffer to putBytes_3.
     */
    public static PrimitiveSink putBytes(Hasher hasher, ByteBuffer bytes) {
        return hasher.putBytes_3(bytes);
    }

    public static PrimitiveSink putBytes(Hasher hasher, byte[] bytes) {
        return hasher.putBytes_2(bytes);
    }

    /**
     * off and len select the slice passed on to putBytes_4.
     */
    public static PrimitiveSink putBytes(Hasher hasher, byte[] bytes, int off, int len) {
        return hasher.putBytes_4(bytes, off, len);
    }

    public static PrimitiveSink putChar(Hasher hasher, char c) {
        return hasher.putChar_2(c);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double d) {
        return hasher.putDouble_2(d);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float f) {
        return hasher.putFloat_2(f);
    }

    public static PrimitiveSink putInt(Hasher hasher, int i) {
        return hasher.putInt_2(i);
    }

    public static PrimitiveSink putLong(Hasher hasher, long l) {
        return hasher.putLong_2(l);
    }

    public static PrimitiveSink putShort(Hasher hasher, short s) {
        return hasher.putShort_2(s);
    }

    /**
     * The charset is passed on unchanged, so the same text hashed under different charsets need
     * not match.
     */
    public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString_2(charSequence, charset);
    }

    /**
     * Forwards the characters without any charset, unlike putString.
     */
    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars_2(charSequence);
    }
}
