/*
 * Error consumer that reports any throwable, together with its message, to the onFailure of a
 * StatusRingOption callback.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.StatusRingOption

import io.reactivex.functions.Consumer

class StatusRingOptionErrorConsumer(private val handler: AppCallBack<StatusRingOption>) :Consumer<Throwable>{
    override fun accept(t: Throwable) {
        // Every Throwable is forwarded to the handler, whatever its type.
        handler.onFailure(t.message, t)
    }
}
