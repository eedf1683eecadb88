/*
 * Injector wiring for OnBoardingActivity, which getOnBoarding returns in AppModule. Its
 * subcomponent is activity-scoped, while the onboarding step fragments have unscoped subcomponents
 * of their own.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.onBoarding.OnBoardingActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetOnBoarding {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnBoardingActivitySubcomponent.Factory factory);

  @PerActivity
  public interface OnBoardingActivitySubcomponent extends AndroidInjector<OnBoardingActivity> {
    @Override
    void inject(OnBoardingActivity instance);

    /**
     * Call create first, then inject on the injector it returns.
     */
    interface Factory extends AndroidInjector.Factory<OnBoardingActivity> {
      @Override
      AndroidInjector<OnBoardingActivity> create(OnBoardingActivity instance);
    }
  }
}
