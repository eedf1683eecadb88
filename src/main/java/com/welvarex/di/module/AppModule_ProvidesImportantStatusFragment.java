/*
 * Registers ImportantStatusFragment's subcomponent factory as the injector factory for that
 * fragment. The nested subcomponent injects one fragment instance, and its Factory builds a
 * subcomponent for each fragment it is given.
 */
package com.welvarex.di.module;

import app.melrato.ImportantStatusFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_ProvidesImportantStatusFragment {
    /**
     * Exposes this fragment's subcomponent factory as a general injector factory; the subcomponent
     * declares no scope.
     */
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ImportantStatusFragmentSubcomponent.Factory factory);

    public interface ImportantStatusFragmentSubcomponent extends AndroidInjector<ImportantStatusFragment> {
        @Override
        void inject(ImportantStatusFragment instance);

        /**
         * create receives the fragment instance, so each injection builds a subcomponent bound to
         * that one fragment.
         */
        interface Factory extends AndroidInjector.Factory<ImportantStatusFragment> {
            @Override
            AndroidInjector<ImportantStatusFragment> create(ImportantStatusFragment instance);
        }
    }

}
