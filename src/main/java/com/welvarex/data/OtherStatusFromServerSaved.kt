package com.welvarex.data

/**
 * Carries the saved other statuses (result) on to the task that reports them,
 * OtherStatusFromServerReportTask.
 */
class OtherStatusFromServerSaved(val result: OtherStatusFromServerResult)
