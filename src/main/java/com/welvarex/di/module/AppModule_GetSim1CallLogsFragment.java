package com.welvarex.di.module;

import app.calllog.ui.FavoritesFragment;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for the Sim1CallLogsFragment entry, the call-log FavoritesFragment. It is
 * unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetSim1CallLogsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Sim1CallLogsFragmentSubcomponent.Factory factory);

  public interface Sim1CallLogsFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {
    @Override
    void inject(FavoritesFragment instance);

    interface Factory extends AndroidInjector.Factory<FavoritesFragment> {
      @Override
      AndroidInjector<FavoritesFragment> create(FavoritesFragment instance);
    }
  }
}
