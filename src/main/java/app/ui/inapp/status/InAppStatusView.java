/*
 * Lists what InAppStatusPresenter reports to its screen or service. This covers status information
 * as a map or a single entry, a status with its ring option, in-app users and their refresh, the
 * user profile, and acknowledgements of the two battery-state writes; progress and errors come
 * from BaseView.
 */
package app.ui.inapp.status;

import app.call.ui.BaseView;

import com.welvarex.data.model.StatusAndRingOption;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.StatusInformation;
import com.welvarex.data.model.entity.UserProfile;

import java.util.List;
import java.util.Map;

public interface InAppStatusView extends BaseView {

    void onBatteryStateSaved();

    void showInAppUsers(List<InAppUsers> response);

    void onInAppUsersFetched();

    void showUserProfile(UserProfile response);

    void onLowBatteryUpdated();

    void showAllStatusInformation(Map<String, ? extends StatusInformation> statuses);

    void showStatusAndRingOption(StatusAndRingOption statusAndRingOptions);

    void showStatusInformation(StatusInformation statusInformation);

}
