package com.welvarex.data

import com.welvarex.data.model.entity.OtherStatus

import io.reactivex.observers.DisposableObserver
import timber.log.Timber

/**
 * Receives other users' status lists. The save runs on the disk executor, and the ring-option
 * follow-up task is then posted to the main thread.
 */
class OtherStatusObserver(private val repository: DataRepositoryImpl, private val handler: AppCallBack) : DisposableObserver<List<OtherStatus>>(){

    /**
     * Override the onNext method
     */
    override fun onNext(t: List<OtherStatus>?) {
        if (t!=null){
            Timber.d("Got data from server")
            repository.executor.exec({
                //Your save operation has to happen here
                repository.database.statusInformationDao().saveStatusInformation(t)
                repository.mySharedPref.setStatusTimestamp(repository.mySharedPref.getStatusTimestamp())
                // The block runs once ring options are set. It schedules OtherStatusRenvaZaTask
                // on the main thread with this observer.
                repository.setStatusRenvaZa(t){
                    Timber.d("Saving status and ring option for other user")
                    repository.executor.exec(OtherStatusRenvaZaTask(this), repository.executor.mainThread)
                }
            }, repository.executor.diskIO)
        }
    }
    /**
     * Only Exception subclasses reach the handler. Other Throwables are dropped.
     */
    override fun onError(e: Throwable) {
        if (e is Exception){
            //Fire exception to the UI
            handler.onFailure(e.message, e)
        }
    }
    override fun onComplete() {

    }
}
