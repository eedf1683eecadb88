package com.welvarex.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for OnboardingStepTwoFragment. It is unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetOnBoardingStepTwoFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnBoardingStepTwoFragmentSubcomponent.Factory factory);

  public interface OnBoardingStepTwoFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
