package com.welvarex.data

import io.reactivex.functions.Consumer

class BlockedListFromDbConsumer(private val handler: AppCallBack<List<String>>) : Consumer<String> {
    override fun accept(t: String) {
        // "a,b" gives ["a", "b"]; spaces around commas are kept. The list is mutable, since the
        // blocked screen removes entries from it.
        handler.onSuccess(t.split(",").toMutableList())
    }
}
