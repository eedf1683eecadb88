package com.welvarex.data

import com.welvarex.data.model.entity.StatusRenvaZa

import io.reactivex.functions.Consumer

class StatusRenvaZaErrorConsumer(private val handler: AppCallBack<StatusRenvaZa>) :Consumer<Throwable>{
    override fun accept(t: Throwable) {
        // Every Throwable is forwarded to the handler, whatever its type.
        handler.onFailure(t.message, t)
    }
}
