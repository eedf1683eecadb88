/*
 * Record pairing a status choice with ring image and title details.
 */
package com.welvarex.data.model

/**
 * Only isSelected is read-only; the duration defaults to 1 "hour/s".
 */
data class StatusAndRingOption(
    var documentId: String?,
    var statusName: String?,
    var imageUrl: String?,
    val isSelected: Boolean = false,
    var statusType: String = "",
    var time: Int = 1,
    var timeUnit: String? = "hour/s",
    var renvaZaId: String?,
    var ringImage: String?,
    var ringTitle: String?
)
