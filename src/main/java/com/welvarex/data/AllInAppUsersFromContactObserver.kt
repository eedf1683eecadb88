package com.welvarex.data

import com.welvarex.data.model.entity.InAppUsers

import f.d.d0.a

class AllInAppUsersFromContactObserver(private val handler: AppCallBack) : a<List<InAppUsers>>(){
    override fun onComplete() {


    }

    override fun onNext(allInAppUsers: List<InAppUsers>?) {
        l.a.a.a("Got data from database")
        // The cast throws on a null list instead of skipping it.
        handler.onSuccess(allInAppUsers as List<InAppUsers>)
    }

    override fun onError(e: Throwable?) {
        if (e is Exception            ) {
            handler.onFailure(e.message, e            )
        }
    }
}
