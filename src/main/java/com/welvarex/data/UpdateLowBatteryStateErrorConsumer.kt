/*
 * Passes any error's message and the error itself to the handler's failure callback.
 */
package com.welvarex.data

import io.reactivex.functions.Consumer

class UpdateLowBatteryStateErrorConsumer(private val handler: AppCallBack<Any>) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        handler.onFailure(e.message,e)
    }
}
