package com.welvarex.di.module;

import dagger.android.AndroidInjector;

public abstract class AppModule_ProvidesMelraToFragment {
    /**
     * Exposes this fragment's subcomponent factory as a general injector factory; the subcomponent
     * declares no scope.
     */
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MelraToFragmentSubcomponent.Factory factory);

    public interface MelraToFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }

}
