package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerActivity;

/**
 * Injector wiring for EditStatusActivity. Its PerActivity scope must match the one declared in
 * AppModule.
 */
public abstract class AppModule_GetEditStatusActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditStatusActivitySubcomponent.Factory factory);

  @PerActivity
  public interface EditStatusActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
