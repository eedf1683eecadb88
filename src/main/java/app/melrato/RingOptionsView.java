/*
 * Declares the display hooks for a ring-options screen. They cover ring options, the user profile,
 * per-status ring options, important statuses, the selected status document id and an optional
 * error message, plus a request to restore the previous selection, on top of what BaseView
 * provides.
 */
package app.melrato;

import androidx.annotation.Nullable;

import app.call.ui.BaseView;

import com.welvarex.data.model.entity.ImportantStatus;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.StatusRingOption;
import com.welvarex.data.model.entity.UserProfile;

import java.util.List;

public interface RingOptionsView extends BaseView {

    void restoreSelection();

    void showRingOptions(List<RingOptions> ringOptions);

    void showUserProfile(UserProfile userProfile);

    void showStatusRingOptions(List<StatusRingOption> statusRingOptions);

    void showImportantStatuses(List<ImportantStatus> importantStatus);

    /**
     * Receives the document id of the status to mark as selected, not the status object itself.
     */
    void showSelectedStatus(String documentId);

    void showErrorMessage(@Nullable String errorMessage);
}
