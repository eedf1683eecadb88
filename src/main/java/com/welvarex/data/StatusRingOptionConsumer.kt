/*
 * Consumer that delivers a single StatusRingOption record to an AppCallBack's onSuccess, with no
 * filtering or error handling of its own.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.StatusRingOption

import io.reactivex.functions.Consumer

class StatusRingOptionConsumer(private val handler: AppCallBack<StatusRingOption>) :Consumer<StatusRingOption> {
    override fun accept(statusRingOption: StatusRingOption) {
        // Forwards the single record unchanged, on the calling thread.
        handler.onSuccess(statusRingOption)
    }
}
