package com.welvarex.data

import com.welvarex.data.model.StatusAndRenvaZa

import io.reactivex.functions.Consumer

class StatusAndRenvaZaConsumer(private val handler: AppCallBack<StatusAndRenvaZa>) :Consumer<List<StatusAndRenvaZa>> {
    override fun accept(ringOptions: List<StatusAndRenvaZa>) {
        // Only the first element is delivered, and an empty list produces no callback.
        if (!ringOptions.isEmpty()){
            handler.onSuccess(ringOptions[0])
        }
    }
}
