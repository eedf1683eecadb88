package com.welvarex.data

import h.r.c.a
import h.r.d.l_2

class OtherStatusFromServerLambda3(private val lambda2:  OtherStatusFromServerLambda2): l_2(
    0
), a< Unit> {
    /**
     * This hands the items held by lambda2.lambda1 to that observer's handler.
     */
    override fun invoke() {
        lambda2.lambda1.also {
            it.observer.handler.onSuccess(it.items)
        }

    }

}
