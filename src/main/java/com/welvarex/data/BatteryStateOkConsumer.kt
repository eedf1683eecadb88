/*
 * Turns any emitted value into a success callback carrying a placeholder object.
 */
package com.welvarex.data

import io.reactivex.functions.Consumer

class BatteryStateOkConsumer(private val handler: AppCallBack<Any>) :Consumer<Any> {
    override fun accept(t: Any?) {
        handler.onSuccess(Any())
    }
}
