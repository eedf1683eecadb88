/*
 * Consumer for a query that yields a list of StatusAndRingOption rows. It passes only the first
 * row to an AppCallBack that expects a single value.
 */
package com.welvarex.data

import com.welvarex.data.model.StatusAndRingOption

import io.reactivex.functions.Consumer

class StatusAndRingOptionConsumer(private val handler: AppCallBack<StatusAndRingOption>) :Consumer<List<StatusAndRingOption>> {
    override fun accept(ringOptions: List<StatusAndRingOption>) {
        // Only the first element is delivered, and an empty list produces no callback.
        if (!ringOptions.isEmpty()){
            handler.onSuccess(ringOptions[0])
        }
    }
}
