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
        // Reads the binder before recycling; the parcel must not be used after this method
        // returns.
        IBinder readStrongBinder = parcel.readStrongBinder();
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(readStrongBinder);
        parcel.recycle();
        return asInterface;
    }

    /**
     * The first int is only the builder's starting capacity and is never appended; concat(16, "a",
     * 5) gives "a5".
     */
    public static String concat(int padding, String data, int padding1) {
        return new StringBuilder(padding).append(data).append(padding1).toString();
    }

    /**
     * Capacity is not part of the output; concat(8, "id", 3, "/", 7) gives "id3/7".
     */
    public static String concat(int capacity, String data, int padding1, String separator, int id) {
        return new StringBuilder(capacity).append(data).append(padding1).append(separator).append(id).toString();
    }

    /**
     * Capacity only sizes the builder; the result is first followed by id.
     */
    public static String concat(int capacity, String first, String id) {
        return new StringBuilder(capacity).append(first).append(id).toString();
    }

    public static String concat(int capacity, String first, String id, String last) {
        return new StringBuilder(capacity).append(first).append(id).append(last).toString();
    }

    public static String append(String prefix, int id) {
        return prefix + id;
    }

    public static String append(String prefix, int id, String url) {
        return prefix + id + url;
    }

    public static String append(String prefix, long id) {
        return prefix + id;
    }

    public static String append(String prefix, Fragment fragment, String url) {
        return prefix + fragment + url;
    }

    public static String concatStrings(String id, String url) {
        return id + url;
    }

    public static String concatThreeStrings(String prefix, String url, String v) {
        return prefix + url + v;
    }

    /**
     * Appends to the given builder, which stays changed after the call.
     */
    public static String toString(StringBuilder builder, int url, String v) {
        builder.append(url);
        builder.append(v);
        return builder.toString();
    }

    public static String toString(StringBuilder builder, String url, String v) {
        builder.append(url);
        builder.append(v);
        return builder.toString();
    }

    /**
     * Returns the builder itself, so callers can keep appending.
     */
    public static StringBuilder toBuilder(int capacity, String first, String second, String id, String url) {
        return new StringBuilder(capacity).append(first).append(second).append(id).append(url);
    }

    public static StringBuilder newBuilderOf(String id) {
        return new StringBuilder().append(id);
    }

    /**
     * The trace text is the class name followed directly by the message; the builder keeps that
     * text.
     */
    public static void addClassTrace(Class type, StringBuilder builder, String message, KryoException exception) {
        builder.append(type.getName());
        builder.append(message);
        exception.addTrace(builder.toString());
    }

    /**
     * Example: (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float f1, float f2, float f3, float f4) {
        return (f1 - f2) * f3 + f4;
    }

    /**
     * Multiplication is done before the integer division, so mulDivAdd(10, 3, 4, 1) gives 30 / 4 +
     * 1 = 8; a zero offset throws ArithmeticException.
     */
    public static int mulDivAdd(int length, int i, int offset, int addend) {
        return (length * i / offset) + addend;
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
     * Wraps name and payload in one MsgBean, so subscribers receive a single event object.
     */
    public static void postMessage(String name, Object msg, EventBus event) {
        MsgBean msg1 = new MsgBean(name, msg);
        event.post(msg1);
    }

    /**
     * String.valueOf turns null into "null", so a null basePath counts as length 4.
     */
    public static int lengthPlus(String basePath, int id) {
        return String.valueOf(basePath).length() + id;
    }

    /**
     * Appends id, then keys, then url into a fresh builder.
     */
    public static StringBuilder create(String id, int keys, String url) {
        return new StringBuilder().append(id).append(keys).append(url);
    }

    public static StringBuilder create(String id, String url) {
        return new StringBuilder().append(id).append(url);
    }

    // 拼接结果未被使用
    public static void discardThrowableConcat(String text, Throwable throwable) {
        text = text + throwable;
    }
}
