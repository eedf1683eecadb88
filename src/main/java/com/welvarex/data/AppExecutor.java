/*
 * Holds three executors: an unbounded cached pool for disk work, a fixed pool for network work,
 * and one that posts tasks to the main looper. exec wraps a Kotlin Function0 in a Runnable so that
 * callers can send the same function to any of them.
 */
package com.welvarex.data;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppExecutor {

    public Executor diskIO;
    public Executor networkIO;
    public MainThreadExecutor mainThread;

    public AppExecutor() {
        this.diskIO = Executors.newCachedThreadPool();
        // At most three network tasks run at once, and further tasks wait in the pool's queue.
        this.networkIO = Executors.newFixedThreadPool(3);
        this.mainThread = new MainThreadExecutor();
    }

    public final void exec(Function0<Unit> func, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                func.invoke();
            }
        });
    }

    public final Executor getDiskIO() {
        return this.diskIO;
    }

    public final Executor getMainThread() {
        return this.mainThread;
    }

    public final Executor getNetworkIO() {
        return this.networkIO;
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable runnable) {
            // Tasks always run later on the main thread in posting order, never inline, even when
            // execute is called from the main thread.
            this.mainThreadHandler.post(runnable);
        }
    }
}
