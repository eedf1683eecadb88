/*
 * Forwards each non-null list of stored status entries from a Flowable to the callback and reports
 * Exception failures through onFailure.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.StatusInformation

import io.reactivex.subscribers.DisposableSubscriber

class AllStatusFromLocalStorageObserver (private val handler: AppCallBack<List<StatusInformation>>): DisposableSubscriber<List<StatusInformation>>() {
    override fun onComplete() {

    }

    override fun onNext(t: List<StatusInformation>?) {
        // A null list is skipped, so that emission produces no callback.
        t?.let {
            handler.onSuccess(it)
        }
    }

    override fun onError(e: Throwable?) {
        // Errors that are not Exceptions are dropped here.
        if (e is Exception            ) {
            handler.onFailure(e.message, e            )
        }
    }
}
