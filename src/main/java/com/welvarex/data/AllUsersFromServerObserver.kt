package com.welvarex.data

import com.welvarex.data.model.UserData

import f.d.d0.a

class AllUsersFromServerObserver (private val handler: AppCallBack): a<List<UserData>>() {
    override fun onComplete() {
    }

    override fun onNext(t: List<UserData>?) {
        // A null list is skipped without logging or notifying the handler.
        if (t != null) {
            l.a.a.a("Got data from server")
            handler.onSuccess(t)
        }
    }

    override fun onError(e: Throwable?) {
        if (e is Exception            ) {
            handler.onFailure(e.message, e            )
        }
    }
}
