/*
 * Injector factory and @PerActivity subcomponent for CustomWebViewActivity. The bind method
 * publishes the typed Factory under a wildcard injector-factory type, and callers must call create
 * before inject.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.custom_webview.CustomWebViewActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetCustomWebViewActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CustomWebViewActivitySubcomponent.Factory factory);

  @PerActivity
  public interface CustomWebViewActivitySubcomponent extends AndroidInjector<CustomWebViewActivity> {
    @Override
    void inject(CustomWebViewActivity instance);

    /**
     * One create call yields an injector for the activity passed in.
     */
    interface Factory extends AndroidInjector.Factory<CustomWebViewActivity> {
      @Override
      AndroidInjector<CustomWebViewActivity> create(CustomWebViewActivity instance);
    }
  }
}
