package com.welvarex.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector wiring for OnboardingStepThreeFragment. It is unscoped, like its entry in AppModule.
 */
public abstract class AppModule_GetOnBoardingStepThreeFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnBoardingStepThreeFragmentSubcomponent.Factory factory);

  public interface OnBoardingStepThreeFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
