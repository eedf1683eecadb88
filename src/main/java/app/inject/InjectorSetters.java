/*
 * Static setters place each Dagger DispatchingAndroidInjector in the matching public field of the
 * application object, one setter per field, with no other logic. Nothing here enforces an order of
 * calls or checks for null.
 */
package app.inject;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import com.welvarex.WelvarexApplication;

import dagger.android.DispatchingAndroidInjector;

// Assigns the Dagger dispatching injectors to the application's fields.
public final class InjectorSetters {

    public static void setActivityInjector(WelvarexApplication application, DispatchingAndroidInjector<Activity> activityInjector) {
        application.activityInjector = activityInjector;
    }

    public static void setFragmentInjector(WelvarexApplication application, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        // Typed with the androidx Fragment, not the platform android.app.Fragment.
        application.fragmentInjector = fragmentInjector;
    }

    public static void setServiceInjector(WelvarexApplication application, DispatchingAndroidInjector<Service> serviceInjector) {
        application.serviceInjector = serviceInjector;
    }

    public static void setBroadcastReceiverInjector(WelvarexApplication application, DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
        application.broadcastReceiverInjector = broadcastReceiverInjector;
    }

    /**
     * Unlike the other four, this injector is typed for Object, so it is not tied to any one
     * Android component kind.
     */
    public static void setAndroidInjector(WelvarexApplication application, DispatchingAndroidInjector<Object> androidInjector) {
        application.androidInjector = androidInjector;
    }
}
