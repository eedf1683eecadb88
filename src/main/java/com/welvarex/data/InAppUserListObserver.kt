package com.welvarex.data

import com.welvarex.data.model.entity.InAppUsers

import f.d.z.a

class InAppUserListObserver(private val handler: AppCallBack) : a<List<InAppUsers>>() {
    override fun onSuccess(t: List<InAppUsers>) {
        handler.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // Every error reaches the handler here, including Throwables that are not Exceptions.
        handler.onFailure(e.message, e)
    }
}
