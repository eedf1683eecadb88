/*
 * Passes each non-null list of in-app users read from the database to the callback and forwards
 * any non-null Throwable to onFailure.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.InAppUsers

import io.reactivex.subscribers.DisposableSubscriber

class InAppUserListFromDatabaseObserver(private val handler: AppCallBack<List<InAppUsers>>) : DisposableSubscriber<List<InAppUsers>>(){
    override fun onComplete() {

    }

    override fun onNext(t: List<InAppUsers>?) {
        t?.let {
            handler.onSuccess(it)
        }
    }

    override fun onError(e: Throwable?) {
        // Errors are forwarded as well as Exceptions.
        e?.let {
            handler.onFailure(it.message,it)
        }
    }
}
