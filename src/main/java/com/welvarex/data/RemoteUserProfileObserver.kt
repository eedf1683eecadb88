/*
 * Handles a user profile from the remote server. It queues a block on the disk IO executor that
 * records the sync time, stores the profile and creates an empty favorite/blocked list entry whose
 * userId is the profile's id. It then reports the profile to the handler. Null items are skipped,
 * and only Exception errors reach onFailure.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.FavoriteBlockedList
import com.welvarex.data.model.entity.UserProfile

import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

class RemoteUserProfileObserver(private val  repository: DataRepositoryImpl, private val handler: AppCallBack<UserProfile>) : DisposableSubscriber<UserProfile>() {
    override fun onNext(t: UserProfile?) {
        Timber.d("Getting user profile information from remote server")
        if (t!=null){
            repository.executor.exec({
                repository.mySharedPref.setUserProfileLastSync(System.currentTimeMillis())
                repository.database.userProfileDao().saveUserProfileInformation(t)
                val favoriteBlockedList = FavoriteBlockedList()
                favoriteBlockedList.userId = t.id
                //Create empty favorite blocked list information
                repository.database.favoriteBlockedListDao().createFavoriteBlockedListEntry(favoriteBlockedList)
            }, repository.executor.diskIO)
            // The handler is called here, outside the queued block, so it does not wait for those
            // database writes when exec runs them on another thread.
            handler.onSuccess(t)
        }
    }
    override fun onError(e: Throwable) {
        if (e is Exception){
            handler.onFailure(e.message, e)
        }
    }
    override fun onComplete() {

    }
}
