/*
 * Injects dependencies into MyForegroundService by assigning its fields directly: AppPreferences
 * into mySharedPref and an InAppStatusPresenter into presenter. Each method only sets one field,
 * so they are independent and can run in either order.
 */
package app.ui.inapp.status;

import app.call.AppPreferences;

import com.welvarex.view.services.notification.MyForegroundService;

public final class ForegroundServiceBinder {

    public static void bindPreferences(final MyForegroundService service,
                                       final AppPreferences sharedPref) {
        service.mySharedPref = sharedPref;
    }

    public static void bindPresenter(final MyForegroundService service,
                                     final InAppStatusPresenter presenter) {
        service.presenter = presenter;
    }
}
