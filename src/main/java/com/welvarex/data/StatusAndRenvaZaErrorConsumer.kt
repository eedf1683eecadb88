package com.welvarex.data

import io.reactivex.functions.Consumer

class StatusAndRenvaZaErrorConsumer (private val handler: AppCallBack) :Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Every Throwable is forwarded, including ones that are not Exceptions.
        handler.onFailure(t.message, t)
    }
}
