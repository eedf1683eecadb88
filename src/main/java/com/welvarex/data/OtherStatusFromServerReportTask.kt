package com.welvarex.data

import kotlin.jvm.internal.Lambda

class OtherStatusFromServerReportTask(private val saved:  OtherStatusFromServerSaved): Lambda<Unit>(
    0
), () -> Unit {
    /**
     * This hands the items held by saved.result to that observer's handler.
     */
    override fun invoke() {
        saved.result.also {
            it.observer.handler.onSuccess(it.items)
        }

    }

}
