/*
 * Static helpers that build strings and string builders from mixed pieces, plus a few unrelated
 * utilities. These read a binder-backed object wrapper from a Parcel, add a class-named trace to a
 * Kryo exception, post a message bean on an EventBus, and compute small float and int formulas. No
 * state is kept, and each method works only on its arguments. Several methods append to a
 * StringBuilder the caller passes in, so that builder is changed by the call.
 */
package com.dorvivia.developer.free.music.online;

import android.os.IBinder;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.esotericsoftware.kryo.KryoException;
import com.google.android.gms.dynamic.IObjectWrapper;

import org.greenrobot.eventbus.EventBus;

public class StringHelper {

    /**
     * 从 Parcel 读取 IObjectWrapper，并回收 Parcel
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        // The strong binder is read first and turned into an IObjectWrapper through the Stub's
        // asInterface.
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        // The wrapper is taken out before recycling, and the caller must not read from or reuse
        // the Parcel after this call.
        parcel.recycle();
        return wrapper;
    }

    /**
     * Capacity only presizes the builder and never truncates. For example, concat(8, "track ", 12)
     * gives "track 12", with the int written in decimal.
     */
    public static String concat(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * No spacing is added between pieces, so concat(0, "size ", 3, "x", 4) gives "size 3x4".
     */
    public static String concat(int capacity, String text, int first, String separator, int second) {
        return new StringBuilder(capacity).append(text).append(first).append(separator).append(second).toString();
    }

    /**
     * Capacity only sizes the builder; the result is first followed by second.
     */
    public static String concat(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String concat(int capacity, String first, String middle, String last) {
        return new StringBuilder(capacity).append(first).append(middle).append(last).toString();
    }

    /**
     * Plain concatenation: a null prefix appears as "null", so append(null, 5) gives "null5".
     */
    public static String append(String prefix, int value) {
        return prefix + value;
    }

    public static String append(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String append(String prefix, long value) {
        return prefix + value;
    }

    /**
     * The fragment contributes its toString() text, or "null" when the fragment is null.
     */
    public static String append(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder, so the builder keeps the value and suffix afterwards, and
     * the result includes anything it already held. A builder holding "n=" with toString(b, 3,
     * ";") gives "n=3;".
     */
    public static String toString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * As with the int overload, the caller's builder is mutated, and the returned string covers
     * its whole content.
     */
    public static String toString(StringBuilder builder, String text, String suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending.
     */
    public static StringBuilder toBuilder(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderOf(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * The class name and message are appended to the caller's builder, which keeps them. The
     * builder's whole content, including any earlier text, then becomes the exception's trace
     * entry.
     */
    public static void addClassTrace(Class type, StringBuilder builder, String message, KryoException exception) {
        builder.append(type.getName());
        builder.append(message);
        exception.addTrace(builder.toString());
    }

    /**
     * Shifts by base, scales, then offsets, so scaleAndOffset(5, 2, 3, 1) gives (5 - 2) * 3 + 1 =
     * 10.
     */
    public static float scaleAndOffset(float value, float base, float scale, float offset) {
        return (value - base) * scale + offset;
    }

    /**
     * Multiplication is done before the integer division, so mulDivAdd(10, 3, 4, 1) gives 30 / 4 +
     * 1 = 8; a zero divisor throws ArithmeticException.
     */
    public static int mulDivAdd(int value, int factor, int divisor, int addend) {
        // The product is computed in int and can wrap before the division. The division truncates
        // toward zero, so mulDivAdd(-7, 1, 2, 0) gives -3.
        return (value * factor / divisor) + addend;
    }

    // 拼接结果未被使用
    public static void discardConcat(String text, Fragment fragment) {
        text = text + fragment;
    }

    // 拼接结果未被使用
    public static void discardConcat(String text, Exception exception) {
        text = text + exception;
    }

    /**
     * Wraps the message and payload in a new MsgBean and posts it on the bus the caller passes,
     * not on any default bus.
     */
    public static void postMessage(String msg, Object obj, EventBus eventBus) {
        eventBus.post(new MsgBean(msg, obj));
    }

    /**
     * String.valueOf turns null into "null", so a null text counts as length 4.
     */
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    /**
     * Appends prefix, then value, then suffix into a fresh builder.
     */
    public static StringBuilder create(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * StringBuilder writes a null argument as "null", so create(null, "b") holds "nullb".
     */
    public static StringBuilder create(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    // 拼接结果未被使用
    public static void discardThrowableConcat(String text, Throwable throwable) {
        text = text + throwable;
    }
}
