/*
 * Reports each non-null user profile to onSuccess; a null value is dropped without any handler
 * call.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.UserProfile

import io.reactivex.functions.Consumer

class UserProfileConsumer(private val handler: AppCallBack<UserProfile>) :Consumer<UserProfile> {
    override fun accept(userProfile: UserProfile?) {
        if (userProfile!=null){
            handler.onSuccess(userProfile)
        }
    }
}
