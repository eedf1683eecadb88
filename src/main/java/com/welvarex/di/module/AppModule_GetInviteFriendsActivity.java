package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerActivity;

/**
 * Injector wiring for InviteFriendsActivity. Its PerActivity scope must match the one declared in
 * AppModule.
 */
public abstract class AppModule_GetInviteFriendsActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InviteFriendsActivitySubcomponent.Factory factory);

  @PerActivity
  public interface InviteFriendsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
