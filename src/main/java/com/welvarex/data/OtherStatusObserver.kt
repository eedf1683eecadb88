package com.welvarex.data

import com.welvarex.data.model.entity.OtherStatus

import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

/**
 * Receives other users' status lists. The save runs on the disk executor, and the ring-option
 * follow-up task is then posted to the main thread.
 */
class OtherStatusObserver(private val repository: DataRepositoryImpl, val handler: AppCallBack<List<OtherStatus>>) : DisposableSubscriber<List<OtherStatus>>(){

    /**
     * Override the onNext method
     */
    override fun onNext(t: List<OtherStatus>?) {
        if (t!=null){
            Timber.d("Got data from server")
            repository.executor.exec({
                //Your save operation has to happen here
                repository.database.statusInformationDao().saveStatusInformation(t)
                repository.mySharedPref.setLastOtherStatusVersion(repository.mySharedPref.getCurrentOtherStatusVersion())
                // The block runs once ring options are set. It schedules the task that hands the
                // saved list to this observer's handler on the main thread.
                repository.setStatusRingOption(t){
                    Timber.d("Saving status and ring option for other user")
                    repository.executor.exec(OtherStatusFromServerReportTask(OtherStatusFromServerSaved(OtherStatusFromServerResult(this, t))), repository.executor.mainThread)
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
