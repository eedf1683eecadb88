/*
 * Stores each fetched list of in-app users in the database on disk IO and passes it to the
 * callback. Non-null throwables go to onFailure.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.InAppUsers

import io.reactivex.subscribers.DisposableSubscriber

class FetchLatestInAppUserInformationObserver (private val repository: DataRepositoryImpl, private val handler: AppCallBack<List<InAppUsers>>) : DisposableSubscriber<List<InAppUsers>>(){
    override fun onComplete() {

    }

    override fun onNext(t: List<InAppUsers>?) {
        // A null list is neither saved nor delivered.
        if (t != null) {
            repository.executor.exec({
                repository.database.inAppUsersDao().saveInAppContacts(t)
            }, repository.executor.diskIO)
            // This runs here rather than from inside the disk task, so success does not wait on
            // the save.
            handler.onSuccess(t)
        }
    }

    override fun onError(e: Throwable?) {
        e?.let {
            handler.onFailure(it.message,it)
        }
    }
}
