package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerActivity;

/**
 * Injector wiring for CustomWebViewActivity. Its PerActivity scope must match the one declared in
 * AppModule.
 */
public abstract class AppModule_GetCustomWebViewActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CustomWebViewActivitySubcomponent.Factory factory);

  @PerActivity
  public interface CustomWebViewActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
