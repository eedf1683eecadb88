package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerActivity;

/**
 * Injector wiring for CallActivity. Its PerActivity scope must match the one declared in
 * AppModule.
 */
public abstract class AppModule_GetCallActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CallActivitySubcomponent.Factory factory);

  @PerActivity
  public interface CallActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
