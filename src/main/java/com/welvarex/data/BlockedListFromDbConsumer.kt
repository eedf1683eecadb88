package com.welvarex.data

import f.d.x.c_2

class BlockedListFromDbConsumer<T>(private val handler: AppCallBack) : c_2<String> {
    override fun accept(t: String) {
        // "a,b" gives ["a", "b"]; spaces around commas are kept.
        handler.onSuccess(t.split(",").toList())
    }
}
