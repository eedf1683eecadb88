/*
 * Contract the status list presenter drives: one show method per load result, on top of BaseView's
 * progress and error calls.
 */
package app.contacts.adapter2;

import com.welvarex.data.model.UserData;
import com.welvarex.data.model.entity.StatusInformation;

import app.call.ui.BaseView;

import java.util.List;

public interface StatusListView extends BaseView {
    void showBlocked(List<String> list);

    void showFavorites(List<String> list);

    void showStatus(List<StatusInformation> list);

    void showUsers(List<UserData> userDataList);
}
