/*
 * Hands the emitted list of status ring options to onSuccess unchanged, including an empty list.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.StatusRingOption

import io.reactivex.functions.Consumer

class StatusRingOptionsConsumer(private val handler: AppCallBack<List<StatusRingOption>>) :Consumer<List<StatusRingOption>> {
    override fun accept(ringOptions: List<StatusRingOption>) {
            handler.onSuccess(ringOptions)
    }
}
