package com.welvarex.data

import com.welvarex.data.model.entity.OtherStatus

/**
 * The other statuses an OtherStatusObserver received from the server, kept with that observer
 * until they are saved.
 */
class OtherStatusFromServerResult(val observer: OtherStatusObserver, val items: List<OtherStatus>)
