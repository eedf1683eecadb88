package com.welvarex.di.module;

import app.calllog.ui.Sim1CallLogsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for the Sim1CallLogsFragment entry. It is
 * unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetSim1CallLogsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Sim1CallLogsFragmentSubcomponent.Factory factory);

  public interface Sim1CallLogsFragmentSubcomponent extends AndroidInjector<Sim1CallLogsFragment> {
    @Override
    void inject(Sim1CallLogsFragment instance);

    interface Factory extends AndroidInjector.Factory<Sim1CallLogsFragment> {
      @Override
      AndroidInjector<Sim1CallLogsFragment> create(Sim1CallLogsFragment instance);
    }
  }
}
