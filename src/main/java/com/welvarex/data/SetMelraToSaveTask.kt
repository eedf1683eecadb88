package com.welvarex.data

import timber.log.Timber

/**
 * Reads the observer's fields when invoked, so it saves their values at run time, not at
 * construction.
 */
internal class SetMelraToSaveTask(private val outer: SetMelraToObserver): ()-> Unit {
    override fun invoke() {
        Timber.d("Saving user information into the database")
        // Missing values fall back to the shared-preference defaults. The default duration is
        // parsed from text, so a non-numeric value throws NumberFormatException.
        outer.repository.database.userProfileDao().updateUserProfileInformation(outer.message,
            (outer.duration?.toInt() ?: Integer.parseInt(outer.repository.mySharedPref.getDefaultStatusTimeDuration())),
            outer.timeUnit?: outer.repository.mySharedPref.getDefaultStatusTimeUnit(),
            outer.selectedRenvaZaId?: outer.repository.mySharedPref.getDefaultUserRenvaZa(),
            outer.statusDocumentId,
            "Important",
            outer.repository.mySharedPref.getUserId())
    }
}
