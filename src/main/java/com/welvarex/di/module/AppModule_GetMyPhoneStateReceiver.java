package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerReceiver;

/**
 * Injector wiring for PhoneStateReceiver. Its PerReceiver scope must match the one declared in
 * AppModule.
 */
public abstract class AppModule_GetMyPhoneStateReceiver {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PhoneStateReceiverSubcomponent.Factory factory);

  @PerReceiver
  public interface PhoneStateReceiverSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
