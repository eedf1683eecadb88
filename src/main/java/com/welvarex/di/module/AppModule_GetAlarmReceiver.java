/*
 * Injector wiring for AlarmReceiver. The bind method exposes the subcomponent's Factory as a
 * generic injector factory, and calling create and then inject fills the receiver's fields.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.utils.AlarmReceiver;
import com.welvarex.di.scope.PerReceiver;

public abstract class AppModule_GetAlarmReceiver {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AlarmReceiverSubcomponent.Factory factory);

  @PerReceiver
  public interface AlarmReceiverSubcomponent extends AndroidInjector<AlarmReceiver> {
    @Override
    void inject(AlarmReceiver instance);

    interface Factory extends AndroidInjector.Factory<AlarmReceiver> {
      @Override
      AndroidInjector<AlarmReceiver> create(AlarmReceiver instance);
    }
  }
}
