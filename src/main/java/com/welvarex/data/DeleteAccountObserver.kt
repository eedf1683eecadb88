/*
 * On an account deletion result, removes the current user's favorite/blocked row on disk IO. It
 * then hands the same result to the callback on the main thread. Any non-null Throwable goes to
 * onFailure.
 */
package com.welvarex.data

import io.reactivex.subscribers.DisposableSubscriber

class DeleteAccountObserver(private val repository: DataRepositoryImpl,private val handler: AppCallBack<Any>) : DisposableSubscriber<Any>(){
    override fun onComplete() {

    }

    override fun onNext(it: Any?) {
        // A null result does nothing.
        it?.let { item ->
            repository.executor.exec({
                // The stored user id is read inside the disk task when it runs.
                repository.database.favoriteBlockedListDao()
                    .removeFavoriteBlockedList(repository.mySharedPref.getUserId())
                repository.executor.exec({
                   handler.onSuccess(item)
                },repository.executor.mainThread)
            },repository.executor.diskIO)
        }
    }

    override fun onError(e: Throwable?) {
        e?.let {
            handler.onFailure(it.message,it)
        }
    }


}
