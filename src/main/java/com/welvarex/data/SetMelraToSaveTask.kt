package com.welvarex.data

import timber.log.Timber

/**
 * Reads the observer's fields when invoked, so it saves their values at run time, not at
 * construction.
 */
class SetMelraToSaveTask(private val outer: SetMelraToObserver): ()-> Unit {
    override fun invoke() {
        Timber.d("Saving user information into the database")
        // Missing values fall back to the shared-preference defaults. The default duration is
        // parsed from text, so a non-numeric value throws NumberFormatException.
        outer.repository.database.userProfileDao().updateUserProfileInformation(message = outer.message,
            duration = (outer.duration?.toInt() ?: Integer.parseInt(outer.repository.mySharedPref.getDefaultDuration())),
            timeUnit = outer.timeUnit?: outer.repository.mySharedPref.getDefaultTimeUnit(),
            selectedRenvaZaId = outer.selectedRenvaZaId?: outer.repository.mySharedPref.getDefaultRenvaZaId(),
            statusDocumentId = outer.statusDocumentId,
            statusType = "Important",
            id = outer.repository.mySharedPref.getCurrentUserId())
    }
}
