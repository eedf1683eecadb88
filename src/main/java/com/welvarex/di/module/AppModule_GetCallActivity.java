/*
 * Injector wiring for CallActivity, scoped per activity. The Factory creates an injector bound to
 * one CallActivity, and inject then supplies its dependencies.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.caller.CallActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetCallActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CallActivitySubcomponent.Factory factory);

  @PerActivity
  public interface CallActivitySubcomponent extends AndroidInjector<CallActivity> {
    @Override
    void inject(CallActivity instance);

    /**
     * create ties the injector to the one instance passed in.
     */
    interface Factory extends AndroidInjector.Factory<CallActivity> {
      @Override
      AndroidInjector<CallActivity> create(CallActivity instance);
    }
  }
}
