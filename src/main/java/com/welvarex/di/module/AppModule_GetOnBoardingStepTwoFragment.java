/*
 * Unscoped subcomponent for OnboardingStepTwoFragment. The abstract bind method offers its
 * Factory, create wraps a fragment instance, and inject then fills that fragment's fields.
 */
package com.welvarex.di.module;

import app.ui.onboarding.steps.OnboardingStepTwoFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetOnBoardingStepTwoFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnBoardingStepTwoFragmentSubcomponent.Factory factory);

  /**
   * No scope here, matching getOnBoardingStepTwoFragment in AppModule.
   */
  public interface OnBoardingStepTwoFragmentSubcomponent extends AndroidInjector<OnboardingStepTwoFragment> {
    @Override
    void inject(OnboardingStepTwoFragment instance);

    interface Factory extends AndroidInjector.Factory<OnboardingStepTwoFragment> {
      @Override
      AndroidInjector<OnboardingStepTwoFragment> create(OnboardingStepTwoFragment instance);
    }
  }
}
