/*
 * Assigns dependencies straight into a ContactsFragment's fields, the executor and the status list
 * presenter, one static setter for each field.
 */
package app.contacts.adapter2;

import com.welvarex.data.AppExecutor;

public final class ExecutorInjector {

    public static void setExecutor(ContactsFragment contactsFragment, AppExecutor appExecutor) {
        contactsFragment.executor = appExecutor;
    }

    public static void setStatusPresenter(ContactsFragment contactsFragment, StatusListPresenter statusListPresenter) {
        contactsFragment.presenter = statusListPresenter;
    }
}
