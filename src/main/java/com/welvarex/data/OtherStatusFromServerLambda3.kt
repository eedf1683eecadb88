package com.welvarex.data

import kotlin.jvm.internal.Lambda

class OtherStatusFromServerLambda3(private val lambda2:  OtherStatusFromServerLambda2): Lambda<Unit>(
    0
), () -> Unit {
    /**
     * This hands the items held by lambda2.lambda1 to that observer's handler.
     */
    override fun invoke() {
        lambda2.lambda1.also {
            it.observer.handler.onSuccess(it.items)
        }

    }

}
