/*
 * Passes each emitted status information straight to the handler's onSuccess, with no null check
 * or transformation.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.StatusInformation

import io.reactivex.functions.Consumer

class StatusInformationConsumer(private val handler: AppCallBack<StatusInformation>) :Consumer<StatusInformation> {
    override fun accept(statusInformation: StatusInformation) {
        handler.onSuccess(statusInformation)
    }
}
