/*
 * Gives BlockedContactsActivity its own activity-scoped subcomponent. A caller takes the Factory
 * bound below, passes the activity to create, and calls inject on the returned injector to
 * populate the activity.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.blockedContacts.BlockedContactsActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetBlockedContactsActivity {
  /**
   * The wildcard return type holds the factory without naming BlockedContactsActivity.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BlockedContactsActivitySubcomponent.Factory factory);

  @PerActivity
  public interface BlockedContactsActivitySubcomponent extends AndroidInjector<BlockedContactsActivity> {
    @Override
    void inject(BlockedContactsActivity instance);

    interface Factory extends AndroidInjector.Factory<BlockedContactsActivity> {
      @Override
      AndroidInjector<BlockedContactsActivity> create(BlockedContactsActivity instance);
    }
  }
}
