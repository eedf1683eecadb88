package com.welvarex.di.module;

import app.melrato.MelraToFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_ProvidesMelraToFragment {
    /**
     * Exposes this fragment's subcomponent factory as a general injector factory; the subcomponent
     * declares no scope.
     */
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MelraToFragmentSubcomponent.Factory factory);

    public interface MelraToFragmentSubcomponent extends AndroidInjector<MelraToFragment> {
        @Override
        void inject(MelraToFragment instance);

        interface Factory extends AndroidInjector.Factory<MelraToFragment> {
            @Override
            AndroidInjector<MelraToFragment> create(MelraToFragment instance);
        }
    }

}
