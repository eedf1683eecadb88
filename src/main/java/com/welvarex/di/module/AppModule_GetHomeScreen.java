/*
 * Subcomponent wiring for HomeScreenActivity, which AppModule returns from getHomeScreen, and both
 * carry @PerActivity. create takes the activity, and inject on the returned injector fills it.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.home.HomeScreenActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetHomeScreen {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeScreenActivitySubcomponent.Factory factory);

  @PerActivity
  public interface HomeScreenActivitySubcomponent extends AndroidInjector<HomeScreenActivity> {
    @Override
    void inject(HomeScreenActivity instance);

    /**
     * This nested Factory is the type the bind method accepts.
     */
    interface Factory extends AndroidInjector.Factory<HomeScreenActivity> {
      @Override
      AndroidInjector<HomeScreenActivity> create(HomeScreenActivity instance);
    }
  }
}
