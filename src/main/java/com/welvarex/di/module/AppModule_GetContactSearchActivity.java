/*
 * Binds an activity-scoped subcomponent for ContactSearchActivity. Its Factory turns an activity
 * instance into an injector whose inject call fills that activity.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.search.ContactSearchActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetContactSearchActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactSearchActivitySubcomponent.Factory factory);

  @PerActivity
  public interface ContactSearchActivitySubcomponent extends AndroidInjector<ContactSearchActivity> {
    @Override
    void inject(ContactSearchActivity instance);

    interface Factory extends AndroidInjector.Factory<ContactSearchActivity> {
      @Override
      AndroidInjector<ContactSearchActivity> create(ContactSearchActivity instance);
    }
  }
}
