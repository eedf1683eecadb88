/*
 * Receiver-scoped subcomponent for PhoneStateReceiver, which AppModule registers as
 * getMyPhoneStateReceiver. The Factory builds an injector from a receiver instance, and inject
 * fills that receiver.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.utils.PhoneStateReceiver;
import com.welvarex.di.scope.PerReceiver;

public abstract class AppModule_GetMyPhoneStateReceiver {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PhoneStateReceiverSubcomponent.Factory factory);

  @PerReceiver
  public interface PhoneStateReceiverSubcomponent extends AndroidInjector<PhoneStateReceiver> {
    @Override
    void inject(PhoneStateReceiver instance);

    interface Factory extends AndroidInjector.Factory<PhoneStateReceiver> {
      @Override
      AndroidInjector<PhoneStateReceiver> create(PhoneStateReceiver instance);
    }
  }
}
