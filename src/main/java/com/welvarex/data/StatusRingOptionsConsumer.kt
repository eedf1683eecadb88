package com.welvarex.data

import com.welvarex.data.model.entity.StatusRenvaZa

import io.reactivex.functions.Consumer

class StatusRingOptionsConsumer(private val handler: AppCallBack<List<StatusRenvaZa>>) :Consumer<List<StatusRenvaZa>> {
    override fun accept(ringOptions: List<StatusRenvaZa>) {
            // The list is forwarded as is, and an empty list still reaches onSuccess.
            handler.onSuccess(ringOptions)
    }
}
