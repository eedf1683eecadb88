/*
 * Receives user profiles read from local storage and passes each non-null one to the handler's
 * onSuccess, while errors go to onFailure and completion does nothing.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.UserProfile

import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

class LocalUserProfileObserver (private val handler: AppCallBack<UserProfile>) : DisposableSubscriber<UserProfile>() {
    override fun onNext(t: UserProfile?) {
        Timber.d("Getting user profile information from local storage")
        if (t!=null){
            handler.onSuccess(t)
        }
    }
    override fun onError(e: Throwable) {
        // Only Exception subtypes reach the handler; any other Throwable ends the stream with no
        // callback.
        if (e is Exception){
            handler.onFailure(e.message, e)
        }
    }
    override fun onComplete() {

    }
}
