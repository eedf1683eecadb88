package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerActivity;

/**
 * Injector wiring for ContactSearchActivity. Its PerActivity scope must match the one declared in
 * AppModule.
 */
public abstract class AppModule_GetContactSearchActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactSearchActivitySubcomponent.Factory factory);

  @PerActivity
  public interface ContactSearchActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
