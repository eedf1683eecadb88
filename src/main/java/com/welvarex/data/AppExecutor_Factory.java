/*
 * Dagger factory for AppExecutor. The shared INSTANCE holds no state, and each get call builds a
 * new AppExecutor with its own thread pools.
 */
package com.welvarex.data;

import dagger.internal.Factory;

public final class AppExecutor_Factory implements Factory<AppExecutor> {

    public static final AppExecutor_Factory INSTANCE = new AppExecutor_Factory();

    public static AppExecutor_Factory create() {
        return INSTANCE;
    }

    public static AppExecutor newInstance() {
        return new AppExecutor();
    }

    @Override
    public AppExecutor get() {
        return newInstance();
    }
}
