/*
 * An event that carries the call history entries to be deleted.
 */
package com.welvarex.data.model.event

import com.welvarex.data.model.CallHistoryModel

data class DeleteCallLogs(
    var callLogs: List<CallHistoryModel>
): Event()
