package com.welvarex.di.module;

import dagger.android.AndroidInjector;

public abstract class AppModule_ProvidesFavoriteListingFragment {

    /**
     * Exposes this fragment's subcomponent factory as a general injector factory; the subcomponent
     * declares no scope.
     */
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoriteListingFragmentSubcomponent.Factory factory);

    public interface FavoriteListingFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
