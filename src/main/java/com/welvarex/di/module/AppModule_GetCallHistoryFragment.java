package com.welvarex.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for CallHistoryFragment. It is unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetCallHistoryFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CallHistoryFragmentSubcomponent.Factory factory);

  public interface CallHistoryFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
