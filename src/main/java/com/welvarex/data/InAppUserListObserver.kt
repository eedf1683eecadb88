/*
 * Adapts a Single of in-app users to the callback. Its one result, either the list or the error,
 * is passed straight through without null checks.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.InAppUsers

import io.reactivex.observers.DisposableSingleObserver

class InAppUserListObserver(private val handler: AppCallBack<List<InAppUsers>>) : DisposableSingleObserver<List<InAppUsers>>() {
    override fun onSuccess(t: List<InAppUsers>) {
        handler.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // The message may be null and is passed on unchanged.
        handler.onFailure(e.message, e)
    }
}
