package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerActivity;

/**
 * Injector wiring for BlockedContactsActivity. Its PerActivity scope must match the one declared
 * in AppModule.
 */
public abstract class AppModule_GetBlockedContactsActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BlockedContactsActivitySubcomponent.Factory factory);

  @PerActivity
  public interface BlockedContactsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
