/*
 * Forwards each non-null emission as success with a new empty object, and only Exception errors
 * reach the failure callback.
 */
package com.welvarex.data

import io.reactivex.subscribers.DisposableSubscriber

class UpdateUserFcmTokenObserver(
    private val handler: AppCallBack<Any>
) : DisposableSubscriber<Any>() {

    override fun onNext(t: Any?) {
        if(t!=null)
            handler.onSuccess(Any())
    }

    override fun onError(e: Throwable) {
        if (e is Exception) {
            handler.onFailure(e.message, e)
        }
    }

    override fun onComplete() {
    }
}
