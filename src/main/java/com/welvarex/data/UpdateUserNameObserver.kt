/*
 * After a non-null emission, queues a rename of the stored user profile on the disk executor and
 * reports success with the emitted value.
 */
package com.welvarex.data

import io.reactivex.subscribers.DisposableSubscriber

class UpdateUserNameObserver(
    private val repository: DataRepositoryImpl,
    private val userName: String?,
    private val handler: AppCallBack<Any>
) : DisposableSubscriber<Any>() {

    override fun onNext(t: Any?) {
        if(t!=null) {
            repository.executor.exec(
                {repository.database.userProfileDao().updateUserProfileName(userName, repository.mySharedPref.getUserId())
        },repository.executor.diskIO)
            // Runs without waiting for the queued rename to finish.
            handler.onSuccess(t)
        }
    }

    override fun onError(e: Throwable?) {
        if (e != null) {
            handler.onFailure(e.message, e)
        }
    }

    override fun onComplete() {

    }
}
