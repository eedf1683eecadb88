package com.welvarex.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for ContactsFragment. It is unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetContactsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactsFragmentSubcomponent.Factory factory);

  public interface ContactsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
