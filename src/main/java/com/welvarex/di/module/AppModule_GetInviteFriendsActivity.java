/*
 * Per-activity injector wiring for InviteFriendsActivity. The bound Factory makes an injector from
 * the activity passed to create, and inject supplies that activity's dependencies.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.invitefriends.InviteFriendsActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetInviteFriendsActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InviteFriendsActivitySubcomponent.Factory factory);

  /**
   * The scope matches getInviteFriendsActivity in AppModule.
   */
  @PerActivity
  public interface InviteFriendsActivitySubcomponent extends AndroidInjector<InviteFriendsActivity> {
    @Override
    void inject(InviteFriendsActivity instance);

    interface Factory extends AndroidInjector.Factory<InviteFriendsActivity> {
      @Override
      AndroidInjector<InviteFriendsActivity> create(InviteFriendsActivity instance);
    }
  }
}
