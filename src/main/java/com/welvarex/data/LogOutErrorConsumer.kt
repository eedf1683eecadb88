/*
 * Forwards any stream error to the handler's onFailure together with its message.
 */
package com.welvarex.data

import io.reactivex.functions.Consumer

class LogOutErrorConsumer(private val handler: AppCallBack<Any>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handler.onFailure(t.message, t)
    }
}
