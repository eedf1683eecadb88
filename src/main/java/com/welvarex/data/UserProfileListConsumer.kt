/*
 * Forwards the emitted list of user profiles to onSuccess as is, empty lists included.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.UserProfile

import io.reactivex.functions.Consumer

class UserProfileListConsumer(private val handler: AppCallBack<List<UserProfile>>) :Consumer<List<UserProfile>> {
    override fun accept(list: List<UserProfile>) {
        handler.onSuccess(list)
    }
}
