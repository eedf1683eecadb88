/*
 * Injector wiring for MyForegroundService under @PerService. The abstract bind method exposes the
 * Factory, create accepts the service object, and inject performs its members injection.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.services.notification.MyForegroundService;
import com.welvarex.di.scope.PerService;

public abstract class AppModule_GetMyForegroundService {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyForegroundServiceSubcomponent.Factory factory);

  @PerService
  public interface MyForegroundServiceSubcomponent extends AndroidInjector<MyForegroundService> {
    @Override
    void inject(MyForegroundService instance);

    /**
     * create must be called before inject, because inject belongs to the injector that create
     * returns.
     */
    interface Factory extends AndroidInjector.Factory<MyForegroundService> {
      @Override
      AndroidInjector<MyForegroundService> create(MyForegroundService instance);
    }
  }
}
