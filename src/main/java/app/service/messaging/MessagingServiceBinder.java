/*
 * Injects AppPreferences into MyFirebaseMessagingService by assigning the service's mySharedPref
 * field directly.
 */
package app.service.messaging;

import app.call.AppPreferences;

import com.welvarex.view.services.MyFirebaseMessagingService;

public final class MessagingServiceBinder {

    public static void bindMessenger(final MyFirebaseMessagingService service,
                                     final AppPreferences sharedPref) {
        service.mySharedPref = sharedPref;
    }
}
