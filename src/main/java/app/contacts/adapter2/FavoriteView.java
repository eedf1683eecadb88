/*
 * View contract: receives a string list to show, and a detach notice.
 */
package app.contacts.adapter2;

import app.call.ui.BaseView;

import java.util.List;

public interface FavoriteView extends BaseView {
    void showFavorites(List<String> list);

    void onViewDetached();
}
