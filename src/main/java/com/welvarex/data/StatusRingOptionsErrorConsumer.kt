package com.welvarex.data

import androidx.room.EmptyResultSetException
import com.welvarex.data.model.entity.StatusRingOption

import io.reactivex.functions.Consumer

class StatusRingOptionsErrorConsumer(private val handler: AppCallBack<List<StatusRingOption>>) :Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // An empty Room result is reported as success with an empty list. Any other error goes to
        // onFailure.
        if (t is EmptyResultSetException){
            //Fire empty list back to the UI as a result of empty result set
            handler.onSuccess(emptyList<StatusRingOption>())
        } else {
            handler.onFailure(t.message, t)
        }
    }
}
