/*
 * Supplies the three home screen pages by position: contacts at 0, call history at 1 and status at
 * 2. A new fragment is created each time the pager asks for a page.
 */
package app.status.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.callhistory.view.CallHistoryFragment;
import app.contacts.ui.ContactsFragment;
import app.status.view.StatusFragment;

/**
 *  Pager adapter that supplies the three home screen tabs.
 */
public final class HomePagerAdapter extends FragmentStatePagerAdapter {

    public HomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ContactsFragment();
            case 1:
                return new CallHistoryFragment();
            case 2:
                return new StatusFragment();

            // Only reached for a position outside 0 to 2, which the pager does not request while
            // getCount returns 3.
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases above, because a larger count would fill the extra
        // pages with empty fragments.
        return 3;
    }
}
