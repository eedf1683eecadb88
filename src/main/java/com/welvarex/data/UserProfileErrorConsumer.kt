/*
 * Sends any non-null error to onFailure with its message; a null throwable is ignored.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.UserProfile

import io.reactivex.functions.Consumer

class UserProfileErrorConsumer(private val handler: AppCallBack<UserProfile>) :Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        if (t!=null){
            handler.onFailure(t.message, t)
        }
    }
}
