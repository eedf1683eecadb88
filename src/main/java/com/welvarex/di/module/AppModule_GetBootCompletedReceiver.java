package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerService;

/**
 * Injector wiring for BootCompletedReceiver. Its PerService scope must match the one declared in
 * AppModule.
 */
public abstract class AppModule_GetBootCompletedReceiver {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BootCompletedReceiverSubcomponent.Factory factory);

  @PerService
  public interface BootCompletedReceiverSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
