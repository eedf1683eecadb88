package app.status.presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.main.ui.home.tabs.calls.CallsTabFragment;
import app.main.ui.home.tabs.contacts.ContactsTabFragment;
import app.main.ui.home.tabs.status.StatusTabFragment;

/**
 *  Pager adapter that supplies the three home screen tabs.
 */
public final class HomePagerAdapter extends FragmentStatePagerAdapter {

    public HomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 are contacts, calls and status. The default blank fragment is not
        // reached while getCount returns 3.
        switch (position) {
            case 0:
                return new ContactsTabFragment();
            case 1:
                return new CallsTabFragment();
            case 2:
                return new StatusTabFragment();

            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem.
        return 3;
    }
}
