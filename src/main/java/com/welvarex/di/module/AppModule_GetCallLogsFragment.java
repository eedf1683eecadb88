package com.welvarex.di.module;

import app.calllog.ui.CallHistoryFragment;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for the CallLogsFragment entry, the call-log CallHistoryFragment. It is unscoped,
 * like its entry in AppModule.
 */
public abstract class AppModule_GetCallLogsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CallLogsFragmentSubcomponent.Factory factory);

  public interface CallLogsFragmentSubcomponent extends AndroidInjector<CallHistoryFragment> {
    @Override
    void inject(CallHistoryFragment instance);

    interface Factory extends AndroidInjector.Factory<CallHistoryFragment> {
      @Override
      AndroidInjector<CallHistoryFragment> create(CallHistoryFragment instance);
    }
  }
}
