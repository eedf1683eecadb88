package com.welvarex.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for CallLogsFragment. It is unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetCallLogsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CallLogsFragmentSubcomponent.Factory factory);

  public interface CallLogsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
