/*
 * Forwards only errors that are Exceptions to onFailure; a null throwable or a non-Exception error
 * triggers no callback.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.StatusInformation

import io.reactivex.functions.Consumer

class StatusInformationErrorConsumer(private val handler: AppCallBack<StatusInformation>) :Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        if (t is Exception){
            //Fire exception to the UI
            handler.onFailure(t.message, t)
        }
    }
}
