package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for PaperDB's Book (see Paper): one file per key, written whole to a temporary file and
 * then renamed, so a reader sees the old value or the new one. Kryo stores each value with its
 * classes, and builds objects without calling their constructors, so Kotlin data classes come back
 * as they were written.
 */
public class Book {
    private final File folder;
    private final Kryo kryo = new Kryo();

    Book(File folder) {
        this.folder = folder;
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    public synchronized <T> Book write(String key, T value) {
        folder.mkdirs();
        File temporary = new File(folder, key + ".pt.tmp");
        try (Output output = new Output(new FileOutputStream(temporary))) {
            kryo.writeClassAndObject(output, value);
        } catch (IOException e) {
            throw new RuntimeException("Could not write " + key, e);
        }
        if (!temporary.renameTo(file(key))) {
            throw new RuntimeException("Could not write " + key);
        }
        return this;
    }

    /** Gives the default when nothing was written under the key. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = file(key);
        if (!file.exists()) {
            return defaultValue;
        }
        try (Input input = new Input(new FileInputStream(file))) {
            Object value = kryo.readClassAndObject(input);
            return value == null ? defaultValue : (T) value;
        } catch (IOException e) {
            throw new RuntimeException("Could not read " + key, e);
        }
    }

    private File file(String key) {
        return new File(folder, key + ".pt");
    }
}
