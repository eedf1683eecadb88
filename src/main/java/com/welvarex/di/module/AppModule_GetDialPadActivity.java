package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerActivity;

/**
 * Injector wiring for DialPadActivity. Its PerActivity scope must match the one declared in
 * AppModule.
 */
public abstract class AppModule_GetDialPadActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DialPadActivitySubcomponent.Factory factory);

  @PerActivity
  public interface DialPadActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
