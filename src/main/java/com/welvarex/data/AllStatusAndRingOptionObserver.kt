/*
 * Adapts an RxJava subscriber stream of StatusAndRingOption lists to an AppCallBack. Each non-null
 * list emitted goes to handler.onSuccess, Exception errors go to handler.onFailure, and completion
 * is ignored.
 */
package com.welvarex.data

import com.welvarex.data.model.StatusAndRingOption

import io.reactivex.subscribers.DisposableSubscriber

class AllStatusAndRingOptionObserver(private val handler: AppCallBack<List<StatusAndRingOption>>) :
    DisposableSubscriber<List<StatusAndRingOption>>() {
    override fun onComplete() {
    }

    override fun onNext(it: List<StatusAndRingOption>?) {
        // A null emission produces no callback at all.
        it?.let {
            handler.onSuccess(it)
        }
    }

    override fun onError(e: Throwable?) {
        // Only Exception subclasses reach the handler; other Throwables, such as Errors, are
        // ignored.
        if (e is Exception   ) {
            handler.onFailure(e.message, e )
        }
    }
}
