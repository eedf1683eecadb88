/*
 * Hands ring options from the server to the handler first. It then marks the current ring options
 * version as the last one received and queues the list to be saved on the disk IO executor. Null
 * items are skipped, and only Exception errors are passed to onFailure.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.RingOptions

import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

class RingOptionsObserver(private val repository: DataRepositoryImpl, private val handler: AppCallBack<List<RingOptions>>) : DisposableSubscriber<List<RingOptions>>(){
    override fun onNext(t: List<RingOptions>?) {
        if (t!=null){
            Timber.d("Got data for Ring Options from server")
            //Fire data back to the UI
            handler.onSuccess(t)
            //Update shared preference
            repository.mySharedPref.setLastRingOptionsStatusVersion(repository.mySharedPref.getCurrentRingOptionsStatusVersion())
            //Save the information into the database
            repository.executor.exec({
                // The save runs on the disk IO executor, so it can finish after the handler and
                // the preference update.
                repository.database.ringOptionsDao().saveRingOptions(t)
            }, repository.executor.diskIO)
        }
    }
    override fun onError(e: Throwable) {
        if (e is Exception){
            //Fire exception to the UI
             handler.onFailure(e.message, e)
        }
    }
    override fun onComplete() {

    }
}
