package com.welvarex.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for OnboardingStepOneFragment. It is unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetOnBoardingStepOneFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnBoardingStepOneFragmentSubcomponent.Factory factory);

  public interface OnBoardingStepOneFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
