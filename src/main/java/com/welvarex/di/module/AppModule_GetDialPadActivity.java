/*
 * Activity-scoped subcomponent for DialPadActivity, reached through the Factory bound by the
 * abstract method. Calling inject on the injector returned by create fills the activity's fields.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.dialpad.DialPadActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetDialPadActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DialPadActivitySubcomponent.Factory factory);

  @PerActivity
  public interface DialPadActivitySubcomponent extends AndroidInjector<DialPadActivity> {
    @Override
    void inject(DialPadActivity instance);

    /**
     * Extends the generic factory so it can be bound above as AndroidInjector.Factory<?>.
     */
    interface Factory extends AndroidInjector.Factory<DialPadActivity> {
      @Override
      AndroidInjector<DialPadActivity> create(DialPadActivity instance);
    }
  }
}
