/*
 * Declares an unscoped Dagger Android subcomponent that member-injects OtherStatusFragment. Its
 * Factory is returned as a wildcard AndroidInjector.Factory.
 */
package com.welvarex.di.module;

import app.status.other.OtherStatusFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_ProvidesOtherStatusFragment {

    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OtherStatusFragmentSubcomponent.Factory factory);

    public interface OtherStatusFragmentSubcomponent extends AndroidInjector<OtherStatusFragment> {
        @Override
        void inject(OtherStatusFragment instance);

        /**
         * create takes the fragment and returns the injector that fills it through inject.
         */
        interface Factory extends AndroidInjector.Factory<OtherStatusFragment> {
            @Override
            AndroidInjector<OtherStatusFragment> create(OtherStatusFragment instance);
        }
    }

}
