/*
 * Receives the important-status list from the server, reorders it so the default user status comes
 * first, stores it, and only then reports it. onNext hands the work to repository.executor.exec
 * together with executor.diskIO. Inside, the list is saved through the status information DAO, the
 * current important-status version is copied into the last-version preference, and
 * setStatusRingOption is called with a completion block. That block hands handler.onSuccess to
 * executor.exec with executor.mainThread, so the handler receives the list only after the ring
 * option step calls back. Errors that are Exceptions go to onFailure, and completion is ignored.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.ImportantStatus

import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

class ImportantStatusObserver(private val repository: DataRepositoryImpl,private val handler: AppCallBack<List<ImportantStatus>>) : DisposableSubscriber<List<ImportantStatus>>(){
    override fun onComplete() {

    }

    override fun onNext(t: List<ImportantStatus>?) {
        if (t != null) {
            Timber.d("Got data from server")
            repository.executor.exec({
                val transformedList = ArrayList<ImportantStatus>()
                t.forEach {
                    // Example: incoming [A, B, C] with default B gives [B, A, C]. If two entries
                    // matched, each would be inserted at 0, so the later one would end up first.
                    if (it.documentId == repository.mySharedPref.getDefaultUserStatus()) {
                        // The entry whose documentId equals the default user status goes first; the
                        // others keep their order.
                        transformedList.add(0, it)
                    } else {
                        transformedList.add(it)
                    }
                }
                // This saves the reordered list, so the stored order matches what the handler
                // received.
                repository.database.statusInformationDao()
                    .saveStatusInformation(transformedList)
                // This runs only after saveStatusInformation returns, so a save that throws leaves
                // the last-version preference unchanged.
                repository.mySharedPref
                    .setLastImportantStatusVersion(repository.mySharedPref.getCurrentImportantStatusVersion())
                repository.setStatusRingOption(transformedList,{
                    Timber.d("Saving status and ring option for important user")
                    repository.executor.exec({
                        handler.onSuccess(transformedList)
                    }, repository.executor.mainThread)
                })
            }, repository.executor.diskIO)
        }


    }

    override fun onError(e: Throwable?) {
        if (e is Exception            ) {
            handler.onFailure(e.message, e            )
        }
    }
}
