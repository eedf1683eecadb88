package com.welvarex.data

import f.d.x.c_2

class FavoriteListFromDbErrorConsumer<T>(private val handler: AppCallBack): c_2<Throwable> {
    override fun accept(t: Throwable?) {
        // Any read error is reported as success with an empty list.
        handler.onSuccess(ArrayList<String>())
    }
}
