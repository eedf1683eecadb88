/*
 * Binds the @PerActivity subcomponent that injects MyProfileActivity. The Factory accepts the
 * activity and returns an injector, and that injector's inject call populates the activity.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.myProfile.MyProfileActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetMyProfileActivity {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyProfileActivitySubcomponent.Factory factory);

  @PerActivity
  public interface MyProfileActivitySubcomponent extends AndroidInjector<MyProfileActivity> {
    @Override
    void inject(MyProfileActivity instance);

    /**
     * Typed to MyProfileActivity, so create rejects other classes at compile time.
     */
    interface Factory extends AndroidInjector.Factory<MyProfileActivity> {
      @Override
      AndroidInjector<MyProfileActivity> create(MyProfileActivity instance);
    }
  }
}
