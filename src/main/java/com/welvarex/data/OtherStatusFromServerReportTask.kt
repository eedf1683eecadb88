/*
 * A no-argument function object that, when invoked, passes the OtherStatus items held in
 * saved.result to the handler of the observer stored beside them.
 */
package com.welvarex.data

class OtherStatusFromServerReportTask(private val saved:  OtherStatusFromServerSaved): () -> Unit {
    /**
     * This hands the items held by saved.result to that observer's handler.
     */
    override fun invoke() {
        saved.result.also {
            it.observer.handler.onSuccess(it.items)
        }

    }

}
