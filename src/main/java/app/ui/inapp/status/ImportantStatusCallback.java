/*
 * Implements AppCallBack<String> with empty onSuccess and onFailure bodies, so it can be passed
 * wherever such a callback is required while every result and failure is dropped.
 */
package app.ui.inapp.status;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvarex.data.AppCallBack;

/**
 * Callback whose result and errors are ignored.
 */
public final class ImportantStatusCallback implements AppCallBack<String> {

    /**
     * The returned String is discarded, so callers never see it.
     */
    @Override
    public void onSuccess(@NonNull final String response) {
    }

    @Override
    public void onFailure(@Nullable final String message,
                          @NonNull final Throwable e) {

    }
}
