/*
 * Passes each list of user data from a Flowable to the callback, logging each delivery, and sends
 * Exception failures to onFailure.
 */
package com.welvarex.data

import com.welvarex.data.model.UserData

import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

class AllUsersFromServerObserver (private val handler: AppCallBack<List<UserData>>): DisposableSubscriber<List<UserData>>() {
    override fun onComplete() {
    }

    override fun onNext(t: List<UserData>?) {
        // Null emissions are neither logged nor delivered.
        if (t != null) {
            Timber.d("Got data from server")
            handler.onSuccess(t)
        }
    }

    override fun onError(e: Throwable?) {
        // Throwables that are not Exceptions are dropped silently.
        if (e is Exception            ) {
            handler.onFailure(e.message, e            )
        }
    }
}
