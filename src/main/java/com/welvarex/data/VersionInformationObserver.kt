/*
 * A subscriber that reports each non-null version configuration to the handler and each Exception
 * error to onFailure; completion does nothing.
 */
package com.welvarex.data

import com.welvarex.data.model.VersionConfiguration

import io.reactivex.subscribers.DisposableSubscriber

class VersionInformationObserver(private val handler: AppCallBack<VersionConfiguration>) : DisposableSubscriber<VersionConfiguration>() {
    override fun onNext(t: VersionConfiguration?) {
        if (t!=null){
            //Fire data back to the UI
            handler.onSuccess(t)
        }
    }
    override fun onError(e: Throwable) {
        // Throwables that are not Exceptions produce no callback at all.
        if (e is Exception){
            //Fire exception to the UI
            handler.onFailure(e.message, e)
        }
    }
    override fun onComplete() {

    }
}
