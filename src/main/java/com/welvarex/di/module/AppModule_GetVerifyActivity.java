/*
 * Declares a Dagger Android subcomponent that member-injects VerifyOTPActivity. An abstract method
 * exposes its Factory under the wildcard AndroidInjector.Factory type.
 */
package com.welvarex.di.module;

import dagger.android.AndroidInjector;

import com.welvarex.view.veriftOTP.VerifyOTPActivity;
import com.welvarex.di.scope.PerActivity;

public abstract class AppModule_GetVerifyActivity {
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VerifyOTPActivitySubcomponent.Factory factory);

    /**
     * Unlike the fragment subcomponents in the sibling modules, this one carries the PerActivity
     * scope annotation.
     */
    @PerActivity
    public interface VerifyOTPActivitySubcomponent extends AndroidInjector<VerifyOTPActivity> {
        @Override
        void inject(VerifyOTPActivity instance);

        /**
         * create takes the activity instance and returns the injector whose inject call fills that
         * activity.
         */
        interface Factory extends AndroidInjector.Factory<VerifyOTPActivity> {
            @Override
            AndroidInjector<VerifyOTPActivity> create(VerifyOTPActivity instance);
        }
    }

}
