package app.status.presenter;

import app.call.ui.BaseView;

import com.welvarex.data.model.StatusAndRingOption;
import com.welvarex.data.model.entity.ImportantStatus;
import com.welvarex.data.model.entity.OtherStatus;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.UserProfile;

import java.util.List;

/**
 * Home screen callbacks. The logout and token results are separate from the BaseView progress
 * pair, and each list arrives through its own method.
 */
public interface HomeView extends BaseView{

    void onLoggedOut();

    void onFcmTokenSaved();
    void showStatusAndRingOptions(List<StatusAndRingOption> list);

    void showImportantStatus(List<ImportantStatus> list);

    void showOtherStatus(List<OtherStatus> list);

    void showUserProfile(UserProfile profile);

    void showRingOptions(List<RingOptions> list);
}
