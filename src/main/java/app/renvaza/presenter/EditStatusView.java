package app.renvaza.presenter;

import app.call.ui.BaseView;

import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.StatusRingOption;

import java.util.List;

/**
 * Adds save and ring option callbacks to the shared BaseView ones.
 */
public interface EditStatusView extends BaseView {

    void onRemoteStatusSaved();

    void onStatusSaved();

    void showRingOptions(List<RingOptions> list);

    void showStatusRingOption(StatusRingOption statusRingOption);
}
