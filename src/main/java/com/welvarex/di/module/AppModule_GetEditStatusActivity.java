/*
 * Wires EditStatusActivity into injection through its own @PerActivity subcomponent. The Factory
 * receives the activity, and the injector it returns performs members injection on it.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.edit_status.EditStatusActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetEditStatusActivity {
  /**
   * The parameter must be this file's Factory, and the return exposes it under a wildcard.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditStatusActivitySubcomponent.Factory factory);

  @PerActivity
  public interface EditStatusActivitySubcomponent extends AndroidInjector<EditStatusActivity> {
    @Override
    void inject(EditStatusActivity instance);

    interface Factory extends AndroidInjector.Factory<EditStatusActivity> {
      @Override
      AndroidInjector<EditStatusActivity> create(EditStatusActivity instance);
    }
  }
}
