package com.welvarex.data

import com.welvarex.data.model.StatusAndRenvaZa
import com.welvarex.data.model.VersionConfiguration
import com.welvarex.data.model.entity.MelraTo
import com.welvarex.data.model.entity.InAppUsers
import com.welvarex.data.model.entity.OtherStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusInformation
import com.welvarex.data.model.entity.StatusRenvaZa
import com.welvarex.data.model.entity.UserProfile

import f.d.v.c_2

/**
 * Results arrive through AppCallBack, not return values. Most calls return a c_2, which callers
 * keep.
 */
interface DataRepository {
    fun getVersionInformation(appCallBack: AppCallBack<VersionConfiguration>): c_2
    /**
     * addLister defaults to true, so callers passing only a callback get that mode.
     */
    fun getImportantStatuses(appCallBack: AppCallBack<List<MelraTo>>,addLister:Boolean = true): c_2
    fun getOtherStatuses(appCallBack: AppCallBack<List<OtherStatus>>,addLister:Boolean = true): c_2
    fun deleteAccount(appCallBack: AppCallBack<Any>): c_2
    fun logOutUser(appCallBack: AppCallBack<Any>): c_2
    fun getUserProfileInformation(appCallBack: AppCallBack<UserProfile>): c_2
    fun getUserProfileInformationOnce(appCallBack: AppCallBack<UserProfile>): c_2
    fun setMelraTo(title: String, url: String, color: String, statusState: String, colorEnum: String,appCallBack: AppCallBack<String>): c_2
    fun setOtherStatus(title: String, url: String, color: String, statusState: String, colorEnum: String,appCallBack: AppCallBack<String>): c_2
    fun updateUserFCMToken(token: String,appCallBack: AppCallBack<Any>): c_2
    fun createDefaultUserProfile(appCallBack: AppCallBack<UserProfile>,name:String,fcmToken:String, username:String): c_2
    fun getFavoriteListFromDb(appCallBack: AppCallBack<List<String>>): c_2
    fun getBlockedListFromDb(appCallBack: AppCallBack<List<String>>): c_2
    fun getInAppUserList(inappUsers: List<String>,appCallBack: AppCallBack<List<InAppUsers>>): c_2
    fun getUserProfileList(userIds: List<String>, appCallBack: AppCallBack<List<UserProfile>>): c_2
    fun getInAppUserListFromDatabase(appCallBack: AppCallBack<List<InAppUsers>>): c_2
    fun fetchLatestInAppUserInformation(inAppUsers: List<InAppUsers>, appCallBack: AppCallBack<List<InAppUsers>>): c_2
    fun getRingOptions(appCallBack: AppCallBack<List<RingOptions>>, addLister: Boolean = true): c_2
    fun getStatusRenvaZaForStatusId(statusId:String,appCallBack: AppCallBack<StatusRenvaZa>): c_2
    fun getStatusRingOptions(statusId: String,appCallBack: AppCallBack<List<StatusRenvaZa>>) : c_2
    /**
     * May return null, unlike most methods here, so callers must handle a missing c_2.
     */
    fun updateUserName(name: String?,appCallBack: AppCallBack<Any>): c_2?
    fun saveFavoriteList(favoriteContactList: List<String>,appCallBack: AppCallBack<Any>)
    fun saveBlockedList(blockedContactList: List<String>,appCallBack: AppCallBack<Any>)
    fun getStatusInformationById(statusId: String,appCallBack: AppCallBack<StatusInformation>): c_2
    fun updateUserProfileRenvaZa(fromState: String, toState: String, renvaZa: String, enabled: String, startTime: String, appCallBack: AppCallBack<Any>)
    /**
     * Same fields as updateUserProfileRenvaZa plus csrf. The returned c_2 may be null.
     */
    fun updateUserProfileRenvaZaInRemoteServer(
        csrf: String,
        fromState: String,
        toState: String,
        renvaZa: String,
        enabled: String,
        startTime: String,
        appCallback: AppCallBack<Any>
    ): c_2?

    fun setBatteryStateOk(appCallBack: AppCallBack<Any>): c_2
    fun updateLowBatteryState(appCallBack: AppCallBack<Any>): c_2
    fun setCallStatus(onCall: Boolean, appCallBack: AppCallBack<Any>): c_2
    fun getAllStatusFromLocalStorage(appCallBack: AppCallBack<List<StatusInformation>>): c_2
    fun getStatusAndRenvaZa(statusInformationId: String,appCallBack: AppCallBack<StatusAndRenvaZa>): c_2
    fun getAllStatusAndRenvaZa(appCallBack: AppCallBack<List<StatusAndRenvaZa>>): c_2
    /**
     * Results are keyed by String rather than returned as a list like
     * getAllStatusFromLocalStorage.
     */
    fun getAllStatusInformation(appCallBack: AppCallBack<Map<String, StatusInformation>>): c_2?
    fun setStatusRenvaZa(statusInformationList: List<StatusInformation>, completed: () -> Unit): c_2
}
