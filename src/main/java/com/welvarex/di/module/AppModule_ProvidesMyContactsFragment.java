/*
 * Declares a Dagger Android subcomponent for ContactsFragment. Its Factory is exposed under the
 * wildcard AndroidInjector.Factory type by the abstract method.
 */
package com.welvarex.di.module;

import app.contacts.adapter2.ContactsFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_ProvidesMyContactsFragment {
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyContactsFragmentSubcomponent.Factory factory);

    public interface MyContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {
        @Override
        void inject(ContactsFragment instance);

        /**
         * create is given the fragment instance and yields the injector whose inject call
         * populates it.
         */
        interface Factory extends AndroidInjector.Factory<ContactsFragment> {
            @Override
            AndroidInjector<ContactsFragment> create(ContactsFragment instance);
        }
    }
}
