package com.welvarex.data

import com.welvarex.data.model.entity.StatusRenvaZa

import io.reactivex.functions.Consumer

class StatusRenvaZaConsumer(private val handler: AppCallBack<StatusRenvaZa>) :Consumer<StatusRenvaZa> {
    override fun accept(statusRenvaZa: StatusRenvaZa) {
        // Forwards the single record unchanged, on the calling thread.
        handler.onSuccess(statusRenvaZa)
    }
}
