/*
 * Delivers each map of status entries keyed by document id to the callback and forwards failures
 * to onFailure.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.StatusInformation

import io.reactivex.subscribers.DisposableSubscriber

class AllStatusInformationObserver (private val handler: AppCallBack<Map<String, StatusInformation>>): DisposableSubscriber<Map<String, StatusInformation>>() {
    override fun onComplete() {

    }

    override fun onNext(it: Map<String, StatusInformation>?) {
        // A null map is ignored.
        it?.let {
            handler.onSuccess(it)
        }
    }

    override fun onError(e: Throwable?) {
        // Any non-null Throwable is forwarded, not only Exceptions.
        e?.let {
            handler.onFailure(it.message, it)
        }
    }
}
