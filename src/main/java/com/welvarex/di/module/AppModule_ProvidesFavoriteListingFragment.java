/*
 * Declares a Dagger Android subcomponent that member-injects FavoritesFragment. The abstract
 * method hands its Factory out as a wildcard AndroidInjector.Factory.
 */
package com.welvarex.di.module;

import app.contacts.adapter2.FavoritesFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_ProvidesFavoriteListingFragment {

    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoriteListingFragmentSubcomponent.Factory factory);

    /**
     * No scope annotation is present, unlike the VerifyOTPActivity subcomponent.
     */
    public interface FavoriteListingFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {
        @Override
        void inject(FavoritesFragment instance);

        /**
         * create receives the fragment and returns the injector used to fill it.
         */
        interface Factory extends AndroidInjector.Factory<FavoritesFragment> {
            @Override
            AndroidInjector<FavoritesFragment> create(FavoritesFragment instance);
        }
    }
}
