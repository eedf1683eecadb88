/*
 * Unscoped subcomponent for the ContactsFragment in app.contacts.ui. The adapter2 ContactsFragment
 * bound by providesMyContactsFragment is a separate type.
 */
package com.welvarex.di.module;

import app.contacts.ui.ContactsFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetContactsFragment {
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactsFragmentSubcomponent.Factory factory);

  public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {
    @Override
    void inject(ContactsFragment instance);

    interface Factory extends AndroidInjector.Factory<ContactsFragment> {
      @Override
      AndroidInjector<ContactsFragment> create(ContactsFragment instance);
    }
  }
}
