package com.welvarex.data

import io.reactivex.functions.Consumer

class LogOutConsumer(private val repository: DataRepositoryImpl, private val handler: AppCallBack<Any>) : Consumer<Any>{
    override fun accept(t: Any?) {
        // The three deletions run on the disk executor. onSuccess does not wait for them, so it
        // may fire before local data is removed.
        repository.executor.exec({
            //Delete the current user's profile information
            repository.database.userProfileDao().deleteUserProfileInformation(repository.mySharedPref.getUserId())
            //Delete the in-app contacts
            repository.database.inAppUsersDao().deleteInAppContacts()
            //Delete all information on ring options
            repository.database.ringOptionsDao().deleteRingOptions()
        }, repository.executor.diskIO)

        handler.onSuccess(Any())
    }
}
