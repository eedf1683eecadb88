package com.welvarex.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for Sim2CallLogsFragment. It is unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetSim2CallLogsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Sim2CallLogsFragmentSubcomponent.Factory factory);

  public interface Sim2CallLogsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
