/*
 * Subcomponent wiring for BootCompletedReceiver under @PerService, matching its AppModule method.
 * create receives the receiver instance, and inject on the returned injector fills its fields.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.utils.receiver.BootCompletedReceiver;
import com.welvarex.di.scope.PerService;

public abstract class AppModule_GetBootCompletedReceiver {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BootCompletedReceiverSubcomponent.Factory factory);

  /**
   * Keep this scope identical to the one on getBootCompletedReceiver.
   */
  @PerService
  public interface BootCompletedReceiverSubcomponent extends AndroidInjector<BootCompletedReceiver> {
    @Override
    void inject(BootCompletedReceiver instance);

    interface Factory extends AndroidInjector.Factory<BootCompletedReceiver> {
      @Override
      AndroidInjector<BootCompletedReceiver> create(BootCompletedReceiver instance);
    }
  }
}
