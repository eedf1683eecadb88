package com.welvarex.data

import io.reactivex.functions.Consumer

class UpdateLowBatteryStateSuccessConsumer<T>(private val handler: AppCallBack) : Consumer<Any> {

    override fun accept(t: Any) {
        // The emitted value is dropped; the handler always gets a fresh Any.
        handler.onSuccess(Any())
    }
}
