/*
 * Reports success with a new empty object and drops the emitted value.
 */
package com.welvarex.data

import io.reactivex.functions.Consumer

class UpdateLowBatteryStateSuccessConsumer(private val handler: AppCallBack<Any>) : Consumer<Any> {

    override fun accept(t: Any) {
        handler.onSuccess(Any())
    }
}
