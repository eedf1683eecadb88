/*
 * Supplies the pages for the contacts pager, which getCount fixes at two. Position 0 creates a
 * FavoritesFragment, and position 1 creates the contacts list fragment from the adapter2 package.
 */
package app.contacts.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.contacts.adapter2.FavoritesFragment;

/**
 * Creates the Favorites and Contacts fragments for the ViewPager.
 */
public final class ContactsPagerAdapter extends FragmentPagerAdapter {

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions get an empty Fragment, though getCount keeps the pager from
        // asking for them.
        switch (position) {
            case 0:
                return new FavoritesFragment();
            case 1:
                return new app.contacts.adapter2.ContactsFragment();
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    public ContactsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
