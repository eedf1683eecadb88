/*
 * Subscriber that relays the ring option update result to an AppCallBack<Any>. Non-null values go
 * to onSuccess, non-null errors of any Throwable type go to onFailure, and completion is ignored.
 */
package com.welvarex.data

import io.reactivex.subscribers.DisposableSubscriber

internal class UpdateUserProfileRingOptionObserver(
    private val  handler: AppCallBack<Any>
) : DisposableSubscriber<Any>() {

    /**
     * Only forwards the emitted value; no local profile data is written here.
     */
    override fun onNext(t: Any?) {
        if(t!=null){
            handler.onSuccess(t)
        }
    }

    override fun onError(e: Throwable?) {
        if (e != null) {
            handler.onFailure(e.message, e)
        }
    }

    override fun onComplete() {
    }
}
