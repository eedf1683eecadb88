/*
 * Writes the user profile row for an important status from the values held by a
 * SetImportantStatusObserver. Each null field is replaced by a shared-preference default, the
 * status type passed is always the literal Important, and the stored user id is passed last.
 */
package com.welvarex.data

import timber.log.Timber

/**
 * Reads the observer's fields when invoked, so it saves their values at run time, not at
 * construction.
 */
internal class SetImportantStatusSaveTask(private val observer: SetImportantStatusObserver): ()-> Unit {
    /**
     * A non-null duration is converted with toInt, so text such as 5m throws NumberFormatException
     * before anything is written.
     */
    override fun invoke() {
        Timber.d("Saving user information into the database")
        // Missing values fall back to the shared-preference defaults. The default duration is
        // parsed from text, so a non-numeric value throws NumberFormatException.
        observer.repository.database.userProfileDao().updateUserProfileInformation(observer.message,
            (observer.duration?.toInt() ?: Integer.parseInt(observer.repository.mySharedPref.getDefaultStatusTimeDuration())),
            observer.timeUnit?: observer.repository.mySharedPref.getDefaultStatusTimeUnit(),
            observer.selectedRingOptionId?: observer.repository.mySharedPref.getDefaultUserRingOption(),
            observer.statusDocumentId,
            "Important",
            observer.repository.mySharedPref.getUserId())
    }
}
