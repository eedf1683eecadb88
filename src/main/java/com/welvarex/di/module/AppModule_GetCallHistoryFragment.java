/*
 * Unscoped injector wiring for the CallHistoryFragment from app.callhistory.view, not the
 * same-named call-log fragment handled by AppModule_GetCallLogsFragment.
 */
package com.welvarex.di.module;

import app.callhistory.view.CallHistoryFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCallHistoryFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CallHistoryFragmentSubcomponent.Factory factory);

  public interface CallHistoryFragmentSubcomponent extends AndroidInjector<CallHistoryFragment> {
    @Override
    void inject(CallHistoryFragment instance);

    interface Factory extends AndroidInjector.Factory<CallHistoryFragment> {
      @Override
      AndroidInjector<CallHistoryFragment> create(CallHistoryFragment instance);
    }
  }
}
