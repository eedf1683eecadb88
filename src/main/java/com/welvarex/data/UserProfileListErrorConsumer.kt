package com.welvarex.data

import com.welvarex.data.model.entity.UserProfile

import io.reactivex.functions.Consumer

class UserProfileListErrorConsumer(private val handler: AppCallBack<List<UserProfile>>) :Consumer<Throwable> {
    /**
     * Every failure becomes an empty-list success, so onFailure is never called here.
     */
    override fun accept(t: Throwable) {
        //Fire empty list back to the UI
        handler.onSuccess(emptyList<UserProfile>())
    }
}
