package com.welvarex.data

import com.welvarex.data.model.StatusAndRenvaZa

import io.reactivex.subscribers.DisposableSubscriber

class AllStatusAndRenvaZaObserver(private val handler: AppCallBack<List<StatusAndRenvaZa>>) :
    DisposableSubscriber<List<StatusAndRenvaZa>>() {
    override fun onComplete() {
    }

    override fun onNext(it: List<StatusAndRenvaZa>?) {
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
