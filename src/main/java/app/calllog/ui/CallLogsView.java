/*
 * Extends the BaseView progress and error callbacks with delivery of the loaded favorites list.
 */
package app.calllog.ui;

import app.call.ui.BaseView;

import java.util.List;

public interface CallLogsView extends BaseView {
    /**
     * The fragment implementation adds to this list, so it must be mutable.
     */
    void showFavorites(List<String> list);
}
