/*
 * Service-scoped subcomponent for MyFirebaseMessagingService. The Factory bound here turns a
 * service instance into an injector, and calling inject on that injector fills the service's
 * fields.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.services.MyFirebaseMessagingService;
import com.welvarex.di.scope.PerService;

public abstract class AppModule_GetMyFirebaseMessagingService {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyFirebaseMessagingServiceSubcomponent.Factory factory);

  @PerService
  public interface MyFirebaseMessagingServiceSubcomponent extends AndroidInjector<MyFirebaseMessagingService> {
    @Override
    void inject(MyFirebaseMessagingService instance);

    interface Factory extends AndroidInjector.Factory<MyFirebaseMessagingService> {
      @Override
      AndroidInjector<MyFirebaseMessagingService> create(MyFirebaseMessagingService instance);
    }
  }
}
