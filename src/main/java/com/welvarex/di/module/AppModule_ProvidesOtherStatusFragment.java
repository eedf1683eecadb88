package com.welvarex.di.module;

import dagger.android.AndroidInjector;

public abstract class AppModule_ProvidesOtherStatusFragment {

    /**
     * Exposes this fragment's subcomponent factory as a general injector factory; the subcomponent
     * declares no scope.
     */
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OtherStatusFragmentSubcomponent.Factory factory);

    public interface OtherStatusFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }

}
