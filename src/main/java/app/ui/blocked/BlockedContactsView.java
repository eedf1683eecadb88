package app.ui.blocked;

import app.call.ui.BaseView;

import java.util.List;

/**
 * View that displays the blocked contacts list
 */
public interface BlockedContactsView extends BaseView {
    /**
     * Called with the list as loaded, after hideProgress.
     */
    void showBlockedList(List<String> list);
}
