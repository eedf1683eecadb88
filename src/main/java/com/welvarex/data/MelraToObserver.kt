package com.welvarex.data

import com.welvarex.data.model.entity.MelraTo

import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

class MelraToObserver(private val repository: DataRepositoryImpl,private val handler: AppCallBack<List<MelraTo>>) : DisposableSubscriber<List<MelraTo>>(){
    override fun onComplete() {

    }

    override fun onNext(t: List<MelraTo>?) {
        if (t != null) {
            Timber.d("Got data from server")
            repository.executor.exec({
                val transformedList = ArrayList<MelraTo>()
                t.forEach {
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
                repository.mySharedPref
                    .setLastMelraToVersion(repository.mySharedPref.getCurrentMelraToVersion())
                repository.setStatusRenvaZa(transformedList,{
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
