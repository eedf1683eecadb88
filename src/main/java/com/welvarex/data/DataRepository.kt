/*
 * Declares the data operations the app uses for version configuration, statuses and ring options,
 * user profiles, favorite and blocked contacts, in-app users, and battery and call state. Each
 * method is typed by what its AppCallBack delivers. Default arguments are declared on this
 * interface, and Kotlin forbids overrides from redeclaring them, so every implementation shares
 * the same defaults.
 */
package com.welvarex.data

import com.welvarex.data.model.StatusAndRingOption
import com.welvarex.data.model.VersionConfiguration
import com.welvarex.data.model.entity.ImportantStatus
import com.welvarex.data.model.entity.InAppUsers
import com.welvarex.data.model.entity.OtherStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusInformation
import com.welvarex.data.model.entity.StatusRingOption
import com.welvarex.data.model.entity.UserProfile

import io.reactivex.disposables.Disposable

/**
 * Results arrive through AppCallBack, not return values. Most calls return a Disposable, which callers
 * keep.
 */
interface DataRepository {
    fun getVersionInformation(appCallBack: AppCallBack<VersionConfiguration>): Disposable
    /**
     * fallbackOnServer defaults to true, so callers passing only a callback get that mode.
     */
    fun getImportantStatuses(appCallBack: AppCallBack<List<ImportantStatus>>,fallbackOnServer:Boolean = true): Disposable
    /**
     * Uses the same fallbackOnServer default as getImportantStatuses, fixed at the interface
     * level.
     */
    fun getOtherStatuses(appCallBack: AppCallBack<List<OtherStatus>>,fallbackOnServer:Boolean = true): Disposable
    fun deleteAccount(appCallBack: AppCallBack<Any>): Disposable
    fun logOutUser(appCallBack: AppCallBack<Any>): Disposable
    fun getUserProfileInformation(appCallBack: AppCallBack<UserProfile>): Disposable
    fun getUserProfileInformationOnce(appCallBack: AppCallBack<UserProfile>): Disposable
    /**
     * Only statusDocumentId is required. The message, duration, timeUnit and ringOptionId may each
     * be null, and the callback delivers a String.
     */
    fun setImportantStatus(message: String?, duration: String?, timeUnit: String?, ringOptionId: String?, statusDocumentId: String,appCallBack: AppCallBack<String>): Disposable
    /**
     * Takes the same parameters in the same order as setImportantStatus; since duration and
     * timeUnit are both String?, swapped arguments would still compile.
     */
    fun setOtherStatus(message: String?, duration: String?, timeUnit: String?, ringOptionId: String?, statusDocumentId: String,appCallBack: AppCallBack<String>): Disposable
    fun updateUserFCMToken(token: String,appCallBack: AppCallBack<Any>): Disposable
    /**
     * Unlike most methods here, the callback comes first. It is followed by userId, userName and
     * phoneNumber, all non-null Strings, so the compiler cannot catch them being swapped.
     */
    fun createDefaultUserProfile(appCallBack: AppCallBack<UserProfile>,userId:String,userName:String, phoneNumber:String): Disposable
    fun getFavoriteListFromDb(appCallBack: AppCallBack<List<String>>): Disposable
    fun getBlockedListFromDb(appCallBack: AppCallBack<List<String>>): Disposable
    fun getInAppUserList(phoneNumberList: List<String>,appCallBack: AppCallBack<List<InAppUsers>>): Disposable
    fun getUserProfileList(userIds: List<String>, appCallBack: AppCallBack<List<UserProfile>>): Disposable
    fun getInAppUserListFromDatabase(appCallBack: AppCallBack<List<InAppUsers>>): Disposable
    fun fetchLatestInAppUserInformation(inAppUsers: List<InAppUsers>, appCallBack: AppCallBack<List<InAppUsers>>): Disposable
    /**
     * Delivers the List<RingOptions> that OtherStatusAdapter.applyRingOptions takes;
     * fallbackOnServer again defaults to true.
     */
    fun getRingOptions(appCallBack: AppCallBack<List<RingOptions>>, fallbackOnServer: Boolean = true): Disposable
    fun getStatusRingOptionForStatusId(statusId:String,appCallBack: AppCallBack<StatusRingOption>): Disposable
    /**
     * Delivers the List<StatusRingOption> that applyRingOptions takes. statusType is a plain
     * String, and it reappears as the extra field of updateUserProfileRingOptionInRemoteServer.
     */
    fun getStatusRingOptions(statusType: String,appCallBack: AppCallBack<List<StatusRingOption>>) : Disposable
    /**
     * May return null, unlike most methods here, so callers must handle a missing Disposable.
     */
    fun updateUserName(name: String,appCallBack: AppCallBack<Any>): Disposable?
    fun saveFavoriteList(favoriteContactList: List<String>,appCallBack: AppCallBack<Any>)
    /**
     * Like saveFavoriteList, it returns nothing, so callers have no Disposable to dispose and
     * learn of completion only through the callback.
     */
    fun saveBlockedList(blockedContactList: List<String>,appCallBack: AppCallBack<Any>)
    fun getStatusInformationById(statusId: String,appCallBack: AppCallBack<StatusInformation>): Disposable
    /**
     * Unlike setImportantStatus and setOtherStatus, duration, timeUnit and the ring option id must
     * be non-null here, and no Disposable is returned.
     */
    fun updateUserProfileRingOption(message: String?, duration: String, timeUnit: String, selectedRingOptionId: String, statusDocumentId: String, appCallBack: AppCallBack<Any>)
    /**
     * Same fields as updateUserProfileRingOption plus the status type. The returned Disposable may be null.
     */
    fun updateUserProfileRingOptionInRemoteServer(
        message: String?,
        duration: String,
        timeUnit: String,
        selectedRingOptionId: String,
        statusDocumentId: String,
        statusType: String,
        appCallback: AppCallBack<Any>
    ): Disposable?

    fun setBatteryStateOk(appCallBack: AppCallBack<Any>): Disposable
    fun updateLowBatteryState(appCallBack: AppCallBack<Any>): Disposable
    /**
     * onCall is the only input; the callback is typed Any, so it signals completion rather than
     * carrying data.
     */
    fun setCallStatus(onCall: Boolean, appCallBack: AppCallBack<Any>): Disposable
    fun getAllStatusFromLocalStorage(appCallBack: AppCallBack<List<StatusInformation>>): Disposable
    fun getStatusAndRingOption(statusInformationId: String,appCallBack: AppCallBack<StatusAndRingOption>): Disposable
    fun getAllStatusAndRingOption(appCallBack: AppCallBack<List<StatusAndRingOption>>): Disposable
    /**
     * The map is keyed by String. Its Disposable? return means callers need a null check before
     * disposing. setStatusRingOption, declared next, takes a plain completion lambda with no
     * parameter for reporting failure.
     */
    fun getAllStatusInformation(appCallBack: AppCallBack<Map<String, StatusInformation>>): Disposable?
    fun setStatusRingOption(statusInformationList: List<StatusInformation>, completed: () -> Unit): Disposable
}
