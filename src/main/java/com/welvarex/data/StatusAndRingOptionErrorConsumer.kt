/*
 * Error consumer paired with a StatusAndRingOption callback. It reports the throwable and its
 * message through handler.onFailure.
 */
package com.welvarex.data

import com.welvarex.data.model.StatusAndRingOption

import io.reactivex.functions.Consumer

class StatusAndRingOptionErrorConsumer (private val handler: AppCallBack<StatusAndRingOption>) :Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Every Throwable is forwarded, including ones that are not Exceptions.
        handler.onFailure(t.message, t)
    }
}
