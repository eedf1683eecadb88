/*
 * Subscriber for the result of setting an important status. It keeps the chosen message, duration,
 * time unit, ring option and status document id so that SetImportantStatusSaveTask can read them
 * later. On a non-null document string, onNext hands that task to executor.exec with diskIO and
 * reports the string to the handler. Exception errors go to onFailure.
 */
package com.welvarex.data

import io.reactivex.subscribers.DisposableSubscriber

internal class SetImportantStatusObserver(
    val repository: DataRepositoryImpl,
    val message: String?,
    val duration: String?,
    val timeUnit: String?,
    val selectedRingOptionId: String?,
    val statusDocumentId: String?,
    val handler: AppCallBack<String>
) : DisposableSubscriber<String>() {


    override fun onNext(doc: String?) {
        if(doc!=null){
            // The disk write is only queued, so handler.onSuccess runs before
            // SetImportantStatusSaveTask finishes.
            repository.executor.exec(SetImportantStatusSaveTask(this),repository.executor.diskIO)
            handler.onSuccess(doc)
        }
    }

    override fun onError(e: Throwable) {
        // Throwables that are not Exceptions never reach the handler.
        if (e is Exception) {
            handler.onFailure(e.message, e)
        }
    }

    override fun onComplete() {
    }
}
