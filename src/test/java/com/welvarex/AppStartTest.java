/*
 * Starts the app under Robolectric and checks that the application is WelvarexApplication. It also
 * checks that the launcher activity, once created, started and resumed, has its presenter and
 * preferences injected and a layout in its content view.
 */
package com.welvarex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.welvarex.view.splashScreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts in its host: the application builds the graph and the launcher screen is injected. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashIsInjectedAndShowsItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WelvarexApplication);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNotNull(splash.presenter);
        assertNotNull(splash.getMySharedPref());
        // The content frame has a child only after the activity has set its layout.
        assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
