/*
 * Ignores the emitted value and signals success with a new placeholder object.
 */
package com.welvarex.data

import io.reactivex.functions.Consumer

class CallStatusConsumer(private val handler: AppCallBack<Any>) :Consumer<Any> {
    override fun accept(t: Any?) {
        handler.onSuccess(Any())
    }
}
