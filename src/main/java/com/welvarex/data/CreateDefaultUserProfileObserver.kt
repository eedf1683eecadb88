/*
 * Handles a newly created profile in one disk IO task. The task removes the previous user's stored
 * profile, records the new user id and sync time, saves the profile and adds a favorite/blocked
 * row. It then reports success on the main thread. Exception failures go straight to onFailure.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.FavoriteBlockedList
import com.welvarex.data.model.entity.UserProfile

import io.reactivex.subscribers.DisposableSubscriber

class CreateDefaultUserProfileObserver(private val repository: DataRepositoryImpl, private val userId: String, private val handler: AppCallBack<UserProfile>) : DisposableSubscriber< UserProfile>(){
    override fun onComplete() {

    }

    override fun onNext(it: UserProfile?) {
        // A null profile triggers nothing, not even the callback.
        it?.let { item ->
            repository.executor.exec({
                // The previous user's row goes before the new user's id replaces it.
                repository.database.userProfileDao()
                    .deleteUserProfileInformation(repository.mySharedPref.getUserId())
                // This id comes from the constructor, while the favorite row below uses item.id.
                repository.mySharedPref.setUserId(userId)
                // The sync time is the current wall-clock time in milliseconds.
                repository.mySharedPref
                    .setUserProfileLastSync(System.currentTimeMillis())
                repository.database
                    .userProfileDao()
                    .saveUserProfileInformation(item)

                // The row starts empty apart from its user id.
                val newFavoriteEntry = FavoriteBlockedList()
                newFavoriteEntry.userId = item.id
                repository.database
                    .favoriteBlockedListDao()
                    .createFavoriteBlockedListEntry(newFavoriteEntry)
                // Reported once the profile is saved, so the screen's own changes to the user id
                // come after these.
                repository.executor.exec({
                    handler.onSuccess(item)
                }, repository.executor.mainThread)
            }, repository.executor.diskIO)
        }

    }

    override fun onError(e: Throwable?) {
        if (e is Exception            ) {
            handler.onFailure(e.message, e            )
        }
    }
}
