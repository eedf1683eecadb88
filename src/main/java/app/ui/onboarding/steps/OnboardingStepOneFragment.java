/*
 * Shows the first onboarding step by inflating fragment_onboarding_step_one without attaching it
 * to the container, leaving attachment to the fragment machinery. A raw HashMap named cachedViews
 * is emptied whenever the view is destroyed. onViewCreated adds nothing beyond the base behaviour.
 */
package app.ui.onboarding.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.call.ui.BaseFragment;

import com.welvarex.R;

import java.util.HashMap;

public final class OnboardingStepOneFragment extends BaseFragment {

    /**
     * Raw map that is only cleared in this class; it stays null unless assigned elsewhere.
     */
    public HashMap cachedViews;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.fragment_onboarding_step_one, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Does nothing when the map was never assigned, so calling it before any assignment is
     * harmless.
     */
    public void clearViewCache() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The base class tears down first, then the cache is emptied.
        super.onDestroyView();
        clearViewCache();
    }
}
