/*
 * Injector wiring for OnboardingStepThreeFragment with no scope annotation, like the other
 * onboarding steps. create receives the fragment, and the returned injector's inject call supplies
 * its dependencies.
 */
package com.welvarex.di.module;

import app.ui.onboarding.steps.OnboardingStepThreeFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetOnBoardingStepThreeFragment {
  /**
   * Accepts this file's typed Factory and exposes it as AndroidInjector.Factory<?>.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnBoardingStepThreeFragmentSubcomponent.Factory factory);

  public interface OnBoardingStepThreeFragmentSubcomponent extends AndroidInjector<OnboardingStepThreeFragment> {
    @Override
    void inject(OnboardingStepThreeFragment instance);

    interface Factory extends AndroidInjector.Factory<OnboardingStepThreeFragment> {
      @Override
      AndroidInjector<OnboardingStepThreeFragment> create(OnboardingStepThreeFragment instance);
    }
  }
}
