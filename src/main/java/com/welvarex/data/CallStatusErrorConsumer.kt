/*
 * Passes any stream error to onFailure, giving both its message, which may be null, and the
 * throwable.
 */
package com.welvarex.data

import io.reactivex.functions.Consumer

class CallStatusErrorConsumer(private val handler: AppCallBack<Any>) :Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handler.onFailure(t.message, t)
    }
}
