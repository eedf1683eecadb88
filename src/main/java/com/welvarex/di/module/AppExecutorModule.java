/*
 * Module method that returns a new AppExecutor on every call.
 */
package com.welvarex.di.module;

import com.welvarex.data.AppExecutor;

public final class AppExecutorModule {
    public final AppExecutor providesAppExecutor() {
        return new AppExecutor();
    }
}
