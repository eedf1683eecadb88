/*
 * Unscoped subcomponent for OnboardingStepOneFragment, matching the unannotated
 * getOnBoardingStepOneFragment in AppModule. The Factory takes the fragment instance, and inject
 * on the returned injector fills its fields.
 */
package com.welvarex.di.module;

import app.ui.onboarding.steps.OnboardingStepOneFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetOnBoardingStepOneFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnBoardingStepOneFragmentSubcomponent.Factory factory);

  public interface OnBoardingStepOneFragmentSubcomponent extends AndroidInjector<OnboardingStepOneFragment> {
    @Override
    void inject(OnboardingStepOneFragment instance);

    /**
     * Bound above as the wildcard injector factory.
     */
    interface Factory extends AndroidInjector.Factory<OnboardingStepOneFragment> {
      @Override
      AndroidInjector<OnboardingStepOneFragment> create(OnboardingStepOneFragment instance);
    }
  }
}
