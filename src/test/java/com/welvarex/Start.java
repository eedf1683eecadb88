/*
 * Renders the launcher activity under Robolectric's native graphics and writes the drawn window to
 * a PNG file for viewing; it asserts nothing.
 */
package com.welvarex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welvarex.view.splashScreen.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host (README: Start): Robolectric runs WelvarexApplication and the launcher
 * activity with the stand-ins, then writes the screen to app/target/start.png. Not a test of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs work posted to the main looper during start-up, so that this work shows in the
        // drawing.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that is not yet laid out still
        // yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the directory the tests run in.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}
