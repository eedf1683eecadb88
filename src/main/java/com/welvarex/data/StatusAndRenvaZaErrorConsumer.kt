package com.welvarex.data

import com.welvarex.data.model.StatusAndRenvaZa

import io.reactivex.functions.Consumer

class StatusAndRenvaZaErrorConsumer (private val handler: AppCallBack<StatusAndRenvaZa>) :Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Every Throwable is forwarded, including ones that are not Exceptions.
        handler.onFailure(t.message, t)
    }
}
