/*
 * Passes each list of in-app users from a Flowable to the callback and sends Exception failures to
 * onFailure; completion does nothing.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.InAppUsers

import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

class AllInAppUsersFromContactObserver(private val handler: AppCallBack<List<InAppUsers>>) : DisposableSubscriber<List<InAppUsers>>(){
    override fun onComplete() {


    }

    override fun onNext(allInAppUsers: List<InAppUsers>?) {
        Timber.d("Got data from database")
        // A null emission makes this cast throw instead of reaching the callback.
        handler.onSuccess(allInAppUsers as List<InAppUsers>)
    }

    override fun onError(e: Throwable?) {
        // Throwables that are not Exceptions never reach the callback.
        if (e is Exception            ) {
            handler.onFailure(e.message, e            )
        }
    }
}
