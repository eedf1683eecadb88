/*
 * Forwards any stream error to the handler's onFailure with its message and the throwable itself.
 */
package com.welvarex.data

import io.reactivex.functions.Consumer

class BatteryStateOkErrorConsumer(private val handler: AppCallBack<Any>) :Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handler.onFailure(t.message, t)
    }
}
