/*
 * Assigns the preferences and the favorites presenter directly into a FavoritesFragment's fields,
 * with one static setter for each field.
 */
package app.contacts.adapter2;

import app.call.AppPreferences;

public final class PresenterInjector {

    public static void setPreferences(FavoritesFragment favoritesFragment, AppPreferences appPreferences) {
        favoritesFragment.pref = appPreferences;
    }

    public static void setPresenter(FavoritesFragment favoritesFragment, FavoritesPresenter favoritesPresenter) {
        favoritesFragment.presenter = favoritesPresenter;
    }
}
