package com.welvarex.di.module;

import app.calllog.ui.CallLogsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for the Sim2CallLogsFragment entry, CallLogsFragment. It is unscoped, like its
 * entry in AppModule.
 */
public abstract class AppModule_GetSim2CallLogsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Sim2CallLogsFragmentSubcomponent.Factory factory);

  public interface Sim2CallLogsFragmentSubcomponent extends AndroidInjector<CallLogsFragment> {
    @Override
    void inject(CallLogsFragment instance);

    interface Factory extends AndroidInjector.Factory<CallLogsFragment> {
      @Override
      AndroidInjector<CallLogsFragment> create(CallLogsFragment instance);
    }
  }
}
