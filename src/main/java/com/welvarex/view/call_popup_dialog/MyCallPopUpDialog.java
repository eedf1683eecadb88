/*
 * Shows the dialog_caller layout as a system overlay window, added through WindowManager on top of
 * other apps while this activity lives. onDestroy removes it. Any exception during setup is logged
 * rather than thrown.
 */
package com.welvarex.view.call_popup_dialog;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvarex.R;

import timber.log.Timber;

public class MyCallPopUpDialog extends Activity {
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Window setup and requestWindowFeature come before super.onCreate and before any
            // content is set, because requestWindowFeature must precede content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setFinishOnTouchOutside(false);
            super.onCreate(savedInstanceState);

            // Full width and content height. From Android O, overlays must use
            // TYPE_APPLICATION_OVERLAY, while older versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE
            // keeps key input away from the overlay.
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent, because addView makes the window manager its parent.
            rootView = inflater.inflate(R.layout.dialog_caller, null);

            windowManager.addView(rootView, params);

        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e);
        }

    }

    @Override
    public void onDestroy() {
        // The overlay window outlives the activity unless it is removed here.
        if (rootView != null && rootView.getParent() != null) {
            // A non-null parent means the view was added; removeViewImmediate detaches it at once.
            windowManager.removeViewImmediate(rootView);
        }
        super.onDestroy();
    }
}
