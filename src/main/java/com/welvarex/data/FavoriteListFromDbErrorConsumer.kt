/*
 * Reports any failure as success with an empty list, so onFailure is never called.
 */
package com.welvarex.data

import io.reactivex.functions.Consumer

class FavoriteListFromDbErrorConsumer(private val handler: AppCallBack<List<String>>): Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        handler.onSuccess(ArrayList<String>())
    }
}
