/*
 * Dagger factory around AppExecutorModule. get() goes through the static helper, which calls the
 * module's providesAppExecutor and throws if that returns null.
 */
package com.welvarex.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welvarex.data.AppExecutor;

public final class AppExecutorModule_ProvidesAppExecutorFactory implements Factory<AppExecutor> {
  public final AppExecutorModule module;

  public AppExecutorModule_ProvidesAppExecutorFactory(AppExecutorModule module) {
    this.module = module;
  }

  @Override
  public AppExecutor get() {
    return providesAppExecutor(module);
  }

  public static AppExecutorModule_ProvidesAppExecutorFactory create(AppExecutorModule module) {
    return new AppExecutorModule_ProvidesAppExecutorFactory(module);
  }

  public static AppExecutor providesAppExecutor(AppExecutorModule instance) {
    // checkNotNull throws with this message instead of passing a null AppExecutor on to whatever
    // depends on it.
    return Preconditions.checkNotNull(instance.providesAppExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
