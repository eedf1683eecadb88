/*
 * Supplies the onboarding pager with its pages. Because the count is one, only position 0 is
 * requested, which yields an OnboardingStepThreeFragment.
 */
package app.ui.onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.onboarding.steps.OnboardingStepThreeFragment;

public final class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

    public OnboardingPagerAdapter(@NonNull final FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        final Fragment fragment;
        // Positions 1, 2 and any other value fall through to a plain Fragment with no layout of
        // its own.
        switch (position) {
            case 0:
                fragment = new OnboardingStepThreeFragment();
                break;
            case 1:
            case 2:
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The pager only asks for positions below this count, so the blank fallback pages stay
        // unreached while it is 1.
        return 1;
    }
}
