package com.welvarex.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for Sim1CallLogsFragment. It is unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetSim1CallLogsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Sim1CallLogsFragmentSubcomponent.Factory factory);

  public interface Sim1CallLogsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
