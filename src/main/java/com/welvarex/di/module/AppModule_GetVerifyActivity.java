package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.di.scope.PerActivity;

/**
 * Only this subcomponent carries the PerActivity scope; the fragment subcomponents in the sibling
 * modules declare none.
 */
public abstract class AppModule_GetVerifyActivity {
    /**
     * Exposes the OTP activity's subcomponent factory as a general injector factory.
     */
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VerifyOTPActivitySubcomponent.Factory factory);

    @PerActivity
    public interface VerifyOTPActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }

}
