/*
 * Declares the display hooks for the other-status screen. They cover ring options, the user
 * profile, other statuses, per-status ring options, the selected status document id, an optional
 * error message and restoring the previous selection, on top of what BaseView provides.
 */
package app.status.other;

import androidx.annotation.Nullable;

import app.call.ui.BaseView;

import com.welvarex.data.model.entity.OtherStatus;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.StatusRingOption;
import com.welvarex.data.model.entity.UserProfile;

import java.util.List;

public interface OtherStatusView extends BaseView {

    void showRingOptions(List<RingOptions> ringOptions);

    void showUserProfile(UserProfile userProfile);

    void showOtherStatuses(List<OtherStatus> otherStatuses);

    void showStatusRingOptions(List<StatusRingOption> statusRingOptions);

    void showSelectedStatus(String documentId);

    void showErrorMessage(@Nullable String errorMessage);

    void restoreSelection();

}
