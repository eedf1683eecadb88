package com.welvarex.di.module;

import app.calllog.ui.Sim2CallLogsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for the Sim2CallLogsFragment entry. It is unscoped, like its
 * entry in AppModule.
 */
public abstract class AppModule_GetSim2CallLogsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Sim2CallLogsFragmentSubcomponent.Factory factory);

  public interface Sim2CallLogsFragmentSubcomponent extends AndroidInjector<Sim2CallLogsFragment> {
    @Override
    void inject(Sim2CallLogsFragment instance);

    interface Factory extends AndroidInjector.Factory<Sim2CallLogsFragment> {
      @Override
      AndroidInjector<Sim2CallLogsFragment> create(Sim2CallLogsFragment instance);
    }
  }
}
