/*
 * Builds a map keyed by document id from a list of status entries, as an Rx Function step.
 */
package com.welvarex.data

import com.welvarex.data.model.entity.StatusInformation

import io.reactivex.functions.Function

object AllStatusInformationMapper: Function<List<StatusInformation>,
        Map<String, StatusInformation>> {
    override fun apply(statusInfo: List<StatusInformation>): Map<String, StatusInformation> {
        // Entries sharing a document id collapse, and the later one in the list wins.
        return statusInfo.associate { it.documentId to it }
    }
}
