package com.welvarex.data

import com.welvarex.data.model.entity.FavoriteBlockedList
import com.welvarex.data.model.entity.UserProfile

import f.d.d0.a

class CreateDefaultUserProfileObserver(private val repository: DataRepositoryImpl, private val userId: String, private val handler: AppCallBack) : a< UserProfile>(){
    override fun onComplete() {

    }

    override fun onNext(it: UserProfile?) {
        // A null profile is skipped: nothing is saved and the handler is not called.
        it?.let { item ->
            repository.executor.exec({
                repository.mySharedPref.Y(userId)
                repository.database.userProfileDao()
                    .deleteUserProfileInformation(repository.mySharedPref.t())
                repository.mySharedPref
                    .a0(System.currentTimeMillis())
                repository.database
                    .userProfileDao()
                    .saveUserProfileInformation(item)

                // Each saved profile gets a new FavoriteBlockedList entry whose userId is the
                // profile id.
                val newFavoriteEntry = FavoriteBlockedList()
                newFavoriteEntry.userId = item.id
                repository.database
                    .favoriteBlockedListDao()
                    .createFavoriteBlockedListEntry(newFavoriteEntry)
            }, repository.executor.diskIO)
            // This runs as soon as the disk work is queued, so the handler may run before the save
            // finishes.
            handler.onSuccess(item)
        }

    }

    override fun onError(e: Throwable?) {
        if (e is Exception            ) {
            handler.onFailure(e.message, e            )
        }
    }
}
