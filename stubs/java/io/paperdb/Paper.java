package io.paperdb;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for PaperDB's Paper (io.paperdb is not served here): a key-value store that keeps each
 * value in a file of its own under the app's files folder, so values last across restarts. Book
 * hands the values on to Kryo, which round-trips lists and maps of the app's models. get(key,
 * default) is the static read the callers use.
 */
public class Paper {
    private static Context context;
    private static Book book;

    public static synchronized void init(Context context) {
        Paper.context = context.getApplicationContext();
        book = null;
    }

    public static synchronized Book book() {
        if (context == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        if (book == null) {
            book = new Book(new File(context.getFilesDir(), "io.paperdb"));
        }
        return book;
    }

    public static <T> T get(String key, T defaultValue) {
        return book().read(key, defaultValue);
    }
}
