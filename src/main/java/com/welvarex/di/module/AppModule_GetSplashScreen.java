/*
 * Activity-scoped injector wiring for SplashScreenActivity, which AppModule lists as
 * getSplashScreen. The Factory bound here builds an injector from the activity, and that
 * injector's inject call populates it.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.splashScreen.SplashScreenActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetSplashScreen {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashScreenActivitySubcomponent.Factory factory);

  @PerActivity
  public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
    @Override
    void inject(SplashScreenActivity instance);

    interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {
      @Override
      AndroidInjector<SplashScreenActivity> create(SplashScreenActivity instance);
    }
  }
}
