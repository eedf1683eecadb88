/*
 * Serves as a do-nothing AppCallBack for InAppStatusPresenter.setCallStatus, which creates a fresh
 * instance on each call, so neither outcome of that write ever reaches the view.
 */
package app.ui.inapp.status;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvarex.data.AppCallBack;

/**
 * Callback whose result and errors are ignored.
 */
public final class CallStatusCallback implements AppCallBack<Object> {

    @Override
    public void onSuccess(@NonNull final Object response) {
    }

    @Override
    public void onFailure(@Nullable final String message,
                          @NonNull final Throwable e) {

    }
}
