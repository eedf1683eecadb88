/*
 * Injector wiring for LoginActivity, which AppModule lists as getLoginScreen under @PerActivity.
 * create wraps the activity, and inject fills its fields.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.login.LoginActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetLoginScreen {
  /**
   * The wildcard return lets the typed Factory stand in as a generic injector factory.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Factory factory);

  @PerActivity
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Override
    void inject(LoginActivity instance);

    interface Factory extends AndroidInjector.Factory<LoginActivity> {
      @Override
      AndroidInjector<LoginActivity> create(LoginActivity instance);
    }
  }
}
