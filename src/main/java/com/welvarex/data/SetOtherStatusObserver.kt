/*
 * Reacts to a String emission by saving a status update into the local user profile on the disk
 * executor, filling a missing duration, unit or ring option from shared preferences. It then
 * passes the emitted string to the handler on the main thread, while stream errors go straight to
 * the handler.
 */
package com.welvarex.data

import io.reactivex.subscribers.DisposableSubscriber

internal class SetOtherStatusObserver(
    private val repository: DataRepositoryImpl,
    private val message: String?,
    private val duration: String?,
    private val timeUnit: String?,
    private val selectedRingOptionId: String?,
    private val statusDocumentId: String?,
    private val handler: AppCallBack<String>
) : DisposableSubscriber<String>() {

    override fun onNext(doc: String?) {
        // A null emission does nothing, so the handler never hears about it.
        if(doc!=null)
            repository.executor.exec(
                {
                    val dao= repository.database.userProfileDao()
                    // values that were not given fall back to the stored defaults
                    val timeDuration = if (duration != null){
                        Integer.parseInt(duration)
                    }else
                        Integer.parseInt(repository.mySharedPref.getDefaultStatusTimeDuration())

                    val units = if (timeUnit != null){
                        timeUnit
                    }else
                        repository.mySharedPref.getDefaultStatusTimeUnit()
                    val userRingId = if (selectedRingOptionId != null){
                        selectedRingOptionId
                    }else
                        repository.mySharedPref.getDefaultUserRingOption()

                    dao.updateUserProfileInformation(message,timeDuration,units,userRingId,statusDocumentId,"Other", repository.mySharedPref.getUserId())
                    // Success is posted only after the update has returned.
                    repository.executor.exec({
                        handler.onSuccess(doc)
            },repository.executor.mainThread)
        },repository.executor.diskIO)
    }

    override fun onError(e: Throwable) {
        if (e is Exception) {
            handler.onFailure(e.message, e)
        }
    }

    override fun onComplete() {
    }
}
