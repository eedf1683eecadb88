package com.welvarex.data

import com.welvarex.data.model.entity.MelraTo
import com.welvarex.data.model.entity.StatusInformation

import f.d.d0.a

class MelraToObserver(private val repository: DataRepositoryImpl,private val handler: AppCallBack) : a<List<MelraTo>>(){
    override fun onComplete() {

    }

    override fun onNext(t: List<MelraTo>?) {
        if (t != null) {
            l.a.a.a("Got data from server")
            repository.executor.exec({
                val transformedList = ArrayList<StatusInformation>()
                t.forEach {
                    if (it.documentId == repository.mySharedPref.i()) {
                        // The entry whose documentId equals mySharedPref.i() goes first; the
                        // others keep their order.
                        transformedList.add(0, it)
                    } else {
                        transformedList.add(it)
                    }
                }
                // The handler gets transformedList twice: here, before the save, and again when
                // setStatusRenvaZa calls back.
                repository.executor.exec({
                    handler.onSuccess(transformedList)
                }, repository.executor.mainThread)
                // This saves the reordered list, so the stored order matches what the handler
                // received.
                repository.database.statusInformationDao()
                    .saveStatusInformation(transformedList)
                repository.mySharedPref
                    .O(repository.mySharedPref.a())
                repository.setStatusRenvaZa(transformedList,{
                    l.a.a.a("Saving status and ring option for important user")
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
