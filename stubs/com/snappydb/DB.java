// Replacement for SnappyDB (its native store cannot load on this host), written from this app's callers:
// each key's value is kept in its own file, serialized with Kryo.
package com.snappydb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;

public class DB {
    private static final Kryo KRYO = new Kryo();

    static {
        KRYO.setInstantiatorStrategy(new Kryo.DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    private final File mDir;

    DB(File dir) throws SnappydbException {
        mDir = dir;
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException(new IllegalStateException("cannot create " + dir));
        }
    }

    public boolean exists(String key) {
        return new File(mDir, key).exists();
    }

    public void put(String key, Object[] value) throws SnappydbException {
        File tmp = new File(mDir, key + ".tmp");
        synchronized (KRYO) {
            try (Output output = new Output(new FileOutputStream(tmp))) {
                KRYO.writeClassAndObject(output, value);
            } catch (Exception e) {
                throw new SnappydbException(e);
            }
        }
        if (!tmp.renameTo(new File(mDir, key))) {
            throw new SnappydbException(new IllegalStateException("cannot write " + key));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
        Object[] stored;
        synchronized (KRYO) {
            try (Input input = new Input(new FileInputStream(new File(mDir, key)))) {
                stored = (Object[]) KRYO.readClassAndObject(input);
            } catch (Exception e) {
                throw new SnappydbException(e);
            }
        }
        T[] result = (T[]) Array.newInstance(className, stored.length);
        System.arraycopy(stored, 0, result, 0, stored.length);
        return result;
    }

    public <T extends Serializable> T[] getArray(String key, Class<T> className) throws SnappydbException {
        return getObjectArray(key, className);
    }

    /**
     * Nothing is held open between calls, so this does nothing; SnappyDB's close shuts its open
     * database.
     */
    public void close() {
    }
}
