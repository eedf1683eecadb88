/*
 * Serves every data request from one of two places: a remote manager or the Room database. Each Rx
 * chain subscribes on the IO scheduler and delivers to an AppCallBack on the Android main thread,
 * and most methods return the Disposable so the caller can cancel. The methods that return nothing
 * or a Boolean hand their work to executor.diskIO instead, and finish on that thread.
 * AppPreferences supplies the current user id, default values, version numbers and the profile
 * sync time. Those values decide whether statuses, ring options and the profile come from the
 * server or from local tables. Several observers receive the repository itself along with the
 * handler.
 */
package com.welvarex.data

import app.call.AppPreferences

import com.welvarex.data.local.TelefonyRoomDatabase
import com.welvarex.data.model.StatusAndRingOption
import com.welvarex.data.model.UserData
import com.welvarex.data.model.VersionConfiguration
import com.welvarex.data.model.entity.ImportantStatus
import com.welvarex.data.model.entity.InAppUsers
import com.welvarex.data.model.entity.OtherStatus
import com.welvarex.data.model.entity.RingOptions
import com.welvarex.data.model.entity.StatusInformation
import com.welvarex.data.model.entity.StatusRingOption
import com.welvarex.data.model.entity.UserProfile
import com.welvarex.data.remote.RemoteManagerImpl
import com.welvarex.di.scope.PerActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

import timber.log.Timber

import java.util.Locale

/**
 * Keeps no state of its own beyond the four injected collaborators. The user id is read from
 * mySharedPref on each call, so a changed id applies to the next request, not to streams already
 * running.
 */
@PerActivity
class DataRepositoryImpl(
    val remoteManager: RemoteManagerImpl,
    val database: TelefonyRoomDatabase,
    val mySharedPref: AppPreferences,
    val executor: AppExecutor
) : DataRepository {

    /**
     * The observer receives both this repository and the handler, so the result can flow back into
     * the repository as well as to the caller.
     */
    override fun fetchLatestInAppUserInformation(
        inAppUsers: List<InAppUsers>,
        handler: AppCallBack<List<InAppUsers>>
    ): Disposable {
        return remoteManager.fetchLatestInAppUserInformation(inAppUsers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(FetchLatestInAppUserInformationObserver(this, handler))
    }

    override fun getAllStatusAndRingOption(
        handler: AppCallBack<List<StatusAndRingOption>>
    ): Disposable {
        // Reads through the statusAndRingOption DAO, which combines status and ring option data;
        // nothing here touches the server.
        return database.statusAndRingOption().getAllStatusAndRingOption()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AllStatusAndRingOptionObserver(handler))
    }

    /**
     * Uses a separate success consumer and error consumer rather than one subscriber. The list is
     * scoped to the user id held in preferences when the method is called.
     */
    override fun getBlockedListFromDb(handler: AppCallBack<List<String>>): Disposable {
        return database.favoriteBlockedListDao().getBlockedUserList(mySharedPref.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BlockedListFromDbConsumer(handler), BlockedListFromDbErrorConsumer(handler))
    }

    /**
     * Same pattern as the blocked list, on the favorite column of the same DAO.
     */
    override fun getFavoriteListFromDb(handler: AppCallBack<List<String>>): Disposable {
        return database.favoriteBlockedListDao().getFavoriteUserList(mySharedPref.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FavoriteListFromDbConsumer(handler), FavoriteListFromDbErrorConsumer(handler))
    }


    /**
     * Builds the profile locally before sending it. Status, status type, ring option and SMS text
     * all come from preference defaults, and the account starts neither blocked nor logged out.
     */
    override fun createDefaultUserProfile(
        handler: AppCallBack<UserProfile>,
        userId: String, userName: String,
        phoneNumber: String
    ): Disposable {
        val userProfile = UserProfile().apply {
            id = userId
            isBlocked = false
            selectedStatusId = mySharedPref.defaultUserStatus
            selectedStatusType = mySharedPref.defaultUserStatusType
            name = userName
            defaultRingOptions = mySharedPref.defaultUserRingOption
            smsMessage = mySharedPref.defaultMessage
            this.phoneNumber = phoneNumber
            isLoggedOut = false
        }

        return remoteManager.createDefaultUserProfile(userProfile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CreateDefaultUserProfileObserver(this, userId, handler))

    }


    override fun updateUserProfileRingOption(
        message: String?, duration: String, timeUnit: String,
        selectedRingOptionId: String,
        statusDocumentId: String,
        handler: AppCallBack<Any>
    ) {
        executor.exec({
            database.statusRingOptionDao().updateUserProfileRingOption(message, duration.toDouble(), timeUnit, selectedRingOptionId, statusDocumentId)
            handler.onSuccess(Any())
        }, executor.diskIO)
    }

    /**
     * The remote counterpart of the local update. It passes duration as the raw string, and adds
     * statusType and the stored user id.
     */
    override fun updateUserProfileRingOptionInRemoteServer(
        message: String?, duration: String, timeUnit: String,
        selectedRingOptionId: String,
        statusDocumentId: String,
        statusType: String,
        handler: AppCallBack<Any>
    ): Disposable {
        return remoteManager.updateUserProfileRingOption(
            message,
            duration,
            timeUnit,
            selectedRingOptionId,
            statusDocumentId,
            statusType,
            mySharedPref.userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<String>() {
                // Left empty, so a stream that completes without emitting never calls the handler.
                override fun onComplete() {
                }

                override fun onNext(t: String) {
                    // Each emitted string goes to the handler, so several emissions mean several
                    // onSuccess calls.
                    handler.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    // The message passed on may be null when the Throwable has none.
                    handler.onFailure(e.message, e)
                }
            })
    }


    override fun updateUserFCMToken(
        fcmToken: String,
        handler: AppCallBack<Any>
    ): Disposable {
        // Pairs the token with the stored user id; the result goes to UpdateUserFcmTokenObserver
        // on the main thread.
        return remoteManager.updateUserFCMToken(fcmToken, mySharedPref.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UpdateUserFcmTokenObserver(handler))
    }

    override fun getStatusAndRingOption(
        statusId: String,
        handler: AppCallBack<StatusAndRingOption>
    ): Disposable {
        // Looks up one combined status and ring option record by statusId in the local database.
        return database.statusAndRingOption().getStatusAndRingOption(statusId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StatusAndRingOptionConsumer(handler), StatusAndRingOptionErrorConsumer(handler))
    }

    override fun getInAppUserList(phoneNumberList: List<String>, handler: AppCallBack<List<InAppUsers>>) : Disposable {
        // Sends the phone numbers to the server and gets back the matching in-app users.
        return remoteManager.getInAppUserList(phoneNumberList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(InAppUserListObserver(handler))
    }

    override fun getInAppUserListFromDatabase(handler: AppCallBack<List<InAppUsers>>): Disposable {
        // Reads the locally stored in-app contacts, with no server fallback.
        return database.inAppUsersDao().getAllInAppContacts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(InAppUserListFromDatabaseObserver(handler))
    }

    override fun getUserProfileList(userIds: List<String>, handler: AppCallBack<List<UserProfile>>) : Disposable {
        // Fetches profiles for the given ids from the server; errors go to the dedicated error
        // consumer.
        return remoteManager.getUserProfileList(userIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserProfileListConsumer(handler), UserProfileListErrorConsumer(handler))
    }


    override fun deleteAccount(handler: AppCallBack<Any>): Disposable {
        // The observer is given this repository, so local follow-up work can run once the server
        // answers.
        return remoteManager.deleteAccount(mySharedPref.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(DeleteAccountObserver(this, handler))
    }

    override fun getStatusRingOptions(statusType: String, handler: AppCallBack<List<StatusRingOption>>) : Disposable {
        // Filters the local ring option rows by status type.
        return database.statusRingOptionDao().getStatusRingOption(statusType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StatusRingOptionsConsumer(handler), StatusRingOptionsErrorConsumer(handler))
    }

    override fun getStatusRingOptionForStatusId(statusDocumentId: String, handler: AppCallBack<StatusRingOption>) : Disposable {
        // Reads the single ring option row linked to one status document id.
        return database.statusRingOptionDao().getStatusRingOptionById(statusDocumentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StatusRingOptionConsumer(handler), StatusRingOptionErrorConsumer(handler))
    }


    override fun logOutUser(handler: AppCallBack<Any>) : Disposable {
        // LogOutConsumer also receives this repository, unlike the error consumer, which gets only
        // the handler.
        return remoteManager.logOutUser(mySharedPref.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LogOutConsumer(this, handler), LogOutErrorConsumer(handler))
    }

    override fun updateUserName(userName: String, handler: AppCallBack<Any>) : Disposable {
        // The new name is passed to the observer too, so the value sent is known when the server
        // answers.
        return remoteManager.updateUserName(userName, mySharedPref.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UpdateUserNameObserver(this, userName, handler))
    }


    override fun getStatusInformationById(statusId: String, handler: AppCallBack<StatusInformation>) : Disposable {
       // Reads one status by id from the local table.
       return database.statusInformationDao().getStatusInformationById(statusId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StatusInformationConsumer(handler), StatusInformationErrorConsumer(handler))
    }

    override fun getAllStatusFromLocalStorage(handler: AppCallBack<List<StatusInformation>>) : Disposable {
        // Delivers the raw list; getAllStatusInformation below reads the same query but maps it to
        // a Map.
        return database.statusInformationDao().getAllStatusInformation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AllStatusFromLocalStorageObserver(handler))
    }

    /**
     * Because map sits after observeOn, AllStatusInformationMapper runs on the main thread, not
     * the IO thread.
     */
    override fun getAllStatusInformation(handler: AppCallBack<Map<String, StatusInformation>>) : Disposable {
        return database.statusInformationDao().getAllStatusInformation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(AllStatusInformationMapper)
            .subscribeWith(AllStatusInformationObserver(handler))
    }

    override fun getUserProfileInformation(handler: AppCallBack<UserProfile>): Disposable {
        // 86_400_000 ms is 24 hours, and the comparison is inclusive. For example, with now =
        // 100_000_000 and last sync = 13_600_000, the difference is 13_600_000, which is >= the
        // last sync, so the server is used. A last sync of 0 always picks the server.
        return if (System.currentTimeMillis().minus(86_400_000) >= mySharedPref.userProfileLastSync) {
            Timber.d("Getting user profile from remote server")
            getUserProfileFromRemoteServer(handler, mySharedPref.userId)
        } else {
            Timber.d("Getting user profile from local storage")
            getUserProfileFromLocalStorage(handler)
        }
    }

    /**
     * Always reads local storage, skipping the 24-hour check above.
     */
    override fun getUserProfileInformationOnce(handler: AppCallBack<UserProfile>): Disposable {
        Timber.d("Getting user profile from local storage")
        return database.userProfileDao().getUserProfileInformationOnce(mySharedPref.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserProfileConsumer(handler), UserProfileErrorConsumer(handler))
    }

    /**
     * A null duration, timeUnit or ringOptionId is replaced with the preference default for the
     * server call only. The observer still receives the original, possibly null, values.
     */
    override fun setImportantStatus(
        message: String?,
        duration: String?, timeUnit: String?,
        ringOptionId: String?, statusDocumentId: String, handler: AppCallBack<String>
    ): Disposable {
        return remoteManager.setImportantStatus(
            message,
            duration ?: mySharedPref.defaultStatusTimeDuration,
            timeUnit ?: mySharedPref.defaultStatusTimeUnit,
            ringOptionId ?: mySharedPref.defaultUserRingOption,
            statusDocumentId,
            mySharedPref.userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SetImportantStatusObserver(this, message, duration, timeUnit, ringOptionId, statusDocumentId, handler))

    }

    /**
     * Same defaulting as setImportantStatus: substitutes reach the server, and the original
     * arguments reach SetOtherStatusObserver.
     */
    override fun setOtherStatus(
        message: String?,
        duration: String?, timeUnit: String?,
        ringOptionId: String?, statusDocumentId: String, handler: AppCallBack<String>
    ): Disposable {
        return remoteManager.setOtherStatus(
            message,
            duration ?: mySharedPref.defaultStatusTimeDuration,
            timeUnit ?: mySharedPref.defaultStatusTimeUnit,
            ringOptionId ?: mySharedPref.defaultUserRingOption,
            statusDocumentId,
            mySharedPref.userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SetOtherStatusObserver(this, message, duration, timeUnit, ringOptionId, statusDocumentId, handler))
    }


    /**
     * Reads every existing ring option row first, so saveStatusRingOption can reuse rows for
     * statuses that already have one.
     */
    override fun setStatusRingOption(statusInformationList: List<StatusInformation>, callback: () -> Unit) : Disposable {
        return database.statusRingOptionDao().getAllStatusRingOption()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Saving Status Ring Option")
                saveStatusRingOption(
                    statusInformationList = statusInformationList,
                    allStatusRingOption = it
                )
               // Runs on the main thread right after saveStatusRingOption queues its write. The
               // disk write may not have finished when the callback fires.
               callback()
            }) {
                // An empty table still succeeds above. When the rows cannot be read, the statuses
                // get new default rows, with no existing rows to reuse.
                saveStatusRingOption(statusInformationList = statusInformationList)
                callback()
            }
    }


    /**
     * Sends the on-call flag together with the stored user id.
     */
    override fun setCallStatus(isOnCall: Boolean, handler: AppCallBack<Any>): Disposable {
        return remoteManager.setCallStatus(mySharedPref.userId, isOnCall)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallStatusConsumer(handler), CallStatusErrorConsumer(handler))
    }

    override fun setBatteryStateOk(handler: AppCallBack<Any>): Disposable {
        // false marks the battery as not low; updateLowBatteryState sends true through the same
        // remote call.
        return remoteManager.updateUserBatteryState(mySharedPref.userId, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BatteryStateOkConsumer(handler), BatteryStateOkErrorConsumer(handler))
    }

    override fun updateLowBatteryState(handler: AppCallBack<Any>): Disposable {
        return remoteManager.updateUserBatteryState(mySharedPref.userId, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateLowBatteryStateSuccessConsumer(handler), UpdateLowBatteryStateErrorConsumer(handler))
    }



    /**
     * The local branch of getUserProfileInformation, reading the row for the stored user id.
     */
    private fun getUserProfileFromLocalStorage(handler: AppCallBack<UserProfile>): Disposable {
        return database.userProfileDao().getUserProfileInformation(mySharedPref.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LocalUserProfileObserver(handler))
    }

    /**
     * The remote branch. It takes the id as a parameter, and its observer also gets this
     * repository.
     */
    private fun getUserProfileFromRemoteServer(
        handler: AppCallBack<UserProfile>,
        userId: String
    ): Disposable {
        return remoteManager.getUserProfileInformation(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RemoteUserProfileObserver(this, handler))
    }

    /**
     * Public, but not part of the DataRepository overrides.
     */
    fun getAllUsersFromServer(handler: AppCallBack<List<UserData>>): Disposable {
        return remoteManager.getAllUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AllUsersFromServerObserver(handler))
    }

    /**
     * handler.onSuccess runs on the diskIO thread after the update, not on the main thread.
     */
    override fun saveBlockedList(blockedList: List<String>, handler: AppCallBack<Any>) {
        // Joined with a comma, as the update methods below do and the list readers split.
        val blockedListSeparated = blockedList.joinToString(separator = ",")
        executor.exec({
            database.favoriteBlockedListDao().updateUserProfileBlockedList(mySharedPref.userId, blockedListSeparated)
            handler.onSuccess(Any())
        }, executor.diskIO)
    }

    /**
     * Mirrors saveBlockedList for the favorite column: comma-joined, written on diskIO, success
     * reported from that thread.
     */
    override fun saveFavoriteList(favoriteList: List<String>, handler: AppCallBack<Any>) {
        val favoriteListSeparated = favoriteList.joinToString(separator = ",")
        executor.exec({
            database.favoriteBlockedListDao().updateUserProfileFavoriteList(mySharedPref.userId, favoriteListSeparated)
            handler.onSuccess(Any())
        }, executor.diskIO)
    }

    /**
     * Returns true as soon as the write is queued, whatever the write later does. Unlike
     * saveFavoriteList, it takes an explicit userId instead of the stored one.
     */
    fun updateFavoriteList(userId: String, favoriteList: List<String>): Boolean {
        executor.exec({
            database.favoriteBlockedListDao().updateUserProfileFavoriteList(userId, favoriteList.joinToString(separator = ","))
        }, executor.diskIO)
        return true;
    }

    /**
     * Same as updateFavoriteList for the blocked column: it queues the write and returns true at
     * once.
     */
    fun updateBlockedList(userId: String, blockedList: List<String>): Boolean {
        executor.exec({
            database.favoriteBlockedListDao().updateUserProfileBlockedList(userId, blockedList.joinToString(separator = ","))
        }, executor.diskIO)
        return true
    }


    override fun getImportantStatuses(
        handler: AppCallBack<List<ImportantStatus>>,
        fallbackOnServer: Boolean
    ): Disposable {
        Timber.d("${mySharedPref.lastImportantStatusVersion} -- ${mySharedPref.currentImportantStatusVersion}")
        // The local table is used only when the two versions match and are non-negative. With last
        // = 3 and current = 3 it reads the database. With 2 and 3, or with both at -1, it goes to
        // the server.
        return if (mySharedPref.lastImportantStatusVersion == mySharedPref.currentImportantStatusVersion && mySharedPref.currentImportantStatusVersion >= 0) {
            getImportantStatusFromDatabase(handler, fallbackOnServer = fallbackOnServer)
        } else {
            getImportantStatusFromServer(handler)
        }
    }

    override fun getOtherStatuses(
        handler: AppCallBack<List<OtherStatus>>,
        fallbackOnServer: Boolean
    ): Disposable {
        // Same version rule as important statuses, using the other-status version pair.
        return if (mySharedPref.lastOtherStatusVersion == mySharedPref.currentOtherStatusVersion && mySharedPref.currentOtherStatusVersion >= 0) {
            getOtherStatusFromDatabase(handler, fallbackOnServer = fallbackOnServer)
        } else {
            getOtherStatusFromServer(handler)
        }
    }

    override fun getRingOptions(handler: AppCallBack<List<RingOptions>>, fallbackOnServer: Boolean): Disposable {
        // Unlike the status checks, there is no >= 0 test here, so equal negative versions such as
        // -1 and -1 still read the database.
        return if (mySharedPref.lastRingOptionsStatusVersion != mySharedPref.currentRingOptionsStatusVersion) {
            getRingOptionsFromServer(handler)
        } else {
            getRingOptionsFromDatabase(handler, fallbackOnServer = fallbackOnServer)
        }
    }

    override fun getVersionInformation(handler: AppCallBack<VersionConfiguration>): Disposable {
        // Always remote; no version or cache check applies.
        return remoteManager.getVersionInformation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(VersionInformationObserver(handler))
    }

    private fun getImportantStatusFromServer(handler: AppCallBack<List<ImportantStatus>>): Disposable {
        // ImportantStatusObserver gets this repository as well as the handler, so the server
        // result can reach the repository.
        return remoteManager.getImportantStatuses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ImportantStatusObserver(this, handler))
    }

    private fun getOtherStatusFromServer(handler: AppCallBack<List<OtherStatus>>): Disposable {
        // The other-status counterpart of getImportantStatusFromServer.
        return remoteManager.getOtherStatuses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(OtherStatusObserver(this, handler))
    }

    private fun getRingOptionsFromServer(handler: AppCallBack<List<RingOptions>>): Disposable {
        // The ring option counterpart of the two server fetches above.
        return remoteManager.getRingOptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RingOptionsObserver(this, handler))
    }

    private fun getImportantStatusFromDatabase(
        handler: AppCallBack<List<ImportantStatus>>,
        fallbackOnServer: Boolean
    ): Disposable {
        // The literal "Important" selects rows by type, and must match the value the "Important"
        // check in saveStatusRingOption compares against.
        return database.statusInformationDao().getStatusInformationByType("Important")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<List<StatusInformation>>() {
                override fun onComplete() {
                    // Not implemented
                }

                override fun onNext(importantStatus: List<StatusInformation>?) {
                    // The server fallback happens only for an empty or null list when
                    // fallbackOnServer is set. Without the flag an empty list is passed on as
                    // success. The Disposable of the server call is not kept, so disposing the one
                    // this method returned does not cancel it.
                    if(importantStatus.isNullOrEmpty() && fallbackOnServer){
                        getImportantStatusFromServer(handler)
                    }else{
                        Timber.d("Got data from database")
                        val importantStatuses = mutableListOf<ImportantStatus>()
                        importantStatus?.forEach {
                            ImportantStatus().apply {
                                documentId = it.documentId
                                imageUrl = it.imageUrl
                                isSelected = it.isSelected
                                statusName = it.statusName
                            }.run {
                                // A row whose id equals the default status goes to the front. For
                                // example, rows A, B, C with default B give [B, A, C]. If several
                                // rows matched, the last one seen would end up first.
                                if (it.documentId == mySharedPref.defaultUserStatus) {
                                    importantStatuses.add(0, this)
                                } else {
                                    importantStatuses.add(this)
                                }
                            }
                        }
                        handler.onSuccess(importantStatuses)
                    }
                }

                override fun onError(e: Throwable?) {
                    // Only Exception subtypes are handled. Any other Throwable, or null, reaches
                    // neither the handler nor the server fallback.
                    when (e) {
                        is Exception -> {
                            if(fallbackOnServer){
                                getImportantStatusFromServer(handler)
                            }else{
                                handler.onFailure(e.message, e)
                            }

                        }
                    }
                }
            })
    }

    private fun getOtherStatusFromDatabase(
        handler: AppCallBack<List<OtherStatus>>,
        fallbackOnServer: Boolean
    ): Disposable {
        // The literal "Other" selects rows by type, as "Important" does above.
        return database.statusInformationDao().getStatusInformationByType("Other")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<List<StatusInformation>>() {
                override fun onComplete() {
                    // Not implemented
                }

                override fun onNext(statuses: List<StatusInformation>?) {
                    // This list holds "Other" statuses. The
                    // empty-or-null and fallback rules match the important-status path, but no
                    // item is reordered.
                    if(statuses.isNullOrEmpty() && fallbackOnServer){
                        getOtherStatusFromServer(handler)
                    }else{
                        Timber.d("Got data from database")
                        val otherStatuses = mutableListOf<OtherStatus>()
                        statuses?.forEach {
                            // Copies the same four fields as the important path, keeping the
                            // database order.
                            otherStatuses.add(
                                OtherStatus().apply {
                                    documentId = it.documentId
                                    imageUrl = it.imageUrl
                                    isSelected = it.isSelected
                                    statusName = it.statusName
                                }
                            )
                        }
                        handler.onSuccess(otherStatuses)
                    }
                }

                override fun onError(e: Throwable?) {
                    // Same rule as the important path: fall back to the server when allowed,
                    // otherwise report failure.
                    when (e) {
                        is Exception -> {
                            if(fallbackOnServer){
                                getOtherStatusFromServer(handler)
                            }else{
                                handler.onFailure(e.message, e)
                            }
                        }
                    }
                }
            })
    }

    private fun getRingOptionsFromDatabase(
        handler: AppCallBack<List<RingOptions>>,
        fallbackOnServer: Boolean
    ): Disposable {
        return database.ringOptionsDao().getRingOptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<List<RingOptions>>() {
                override fun onComplete() {

                }

                override fun onNext(t: List<RingOptions>?) {
                    // An empty or null list goes to the server only when fallbackOnServer is set;
                    // otherwise the result goes straight to the handler.
                    if(t.isNullOrEmpty() && fallbackOnServer){
                        getRingOptionsFromServer(handler)
                    }else{
                        Timber.d("Got data for Ring Options from database")
                        handler.onSuccess(t as List<RingOptions>)
                    }
                }

                override fun onError(e: Throwable?) {
                    // Errors always go to handler.onFailure, whatever fallbackOnServer says,
                    // unlike the two status readers.
                    when (e) {
                        is Exception -> handler.onFailure(e.message, e)
                    }
                }
            })
    }

    private fun getAllInAppUsersFromContact(
        handler: AppCallBack<List<InAppUsers>>,
        fallbackOnServer: Boolean
    ): Disposable {
        // Reads every locally stored in-app contact and hands the list to
        // AllInAppUsersFromContactObserver.
        return database.inAppUsersDao().getAllInAppContacts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AllInAppUsersFromContactObserver(handler))
    }

    /**
     * Builds the list to persist. Each status keeps any existing rows whose statusInformationId
     * matches its documentId; if there are several, all are kept. A status with no match gets a
     * new row built from defaults.
     */
    private fun saveStatusRingOption(statusInformationList: List<StatusInformation>,
        allStatusRingOption: List<StatusRingOption>? = null){
        val statusRingOptionList = mutableListOf<StatusRingOption>()

        statusInformationList.forEach { status ->
            var statusRingOption: StatusRingOption? = null
            allStatusRingOption?.forEach {
                if (it.statusInformationId == status.documentId) {
                    statusRingOption = it
                    statusRingOptionList.add(it)
                }
            }

            if (statusRingOption == null) {
                StatusRingOption().apply {
                    statusInformationId = status.documentId
                    // The getter, since ImportantStatus and OtherStatus keep their type in a field of their own.
                    statusType = status.getStatusType()
                    statusType?.let {
                        if (it == "Important") {
                            message = if (status.statusName.toLowerCase(Locale.ROOT).contains("in ")){
                                String.format("I am currently %s, will revert back.", status.statusName)
                            } else if (status.statusName.toLowerCase(Locale.ROOT).contains("at ")){
                                String.format("I am currently %s, will revert back.", status.statusName)
                            } else if (status.statusName.toLowerCase(Locale.ROOT).contains("on ")){
                                String.format("I am currently %s, will revert back.", status.statusName)
                            } else {
                                String.format("I am currently in %s, will revert back.", status.statusName)
                            }
                            // Runs after the choice above and replaces its text for these two
                            // names, compared without case. Statuses whose type is not "Important"
                            // get no message here.
                            if (status.statusName.equals("Unwell", true)){
                                message = String.format("I am currently not feeling well, will revert back")
                            } else if (status.statusName.equals("Only Chat", true)){
                                message = String.format("I am currently not available on calls, Only Chat.")
                            }
                        }
                    }
                    // Every new row starts with the user's default ring option from preferences.
                    ringOptionId = mySharedPref.defaultUserRingOption
                }.run {
                    statusRingOptionList.add(this)
                }
            }
        }
        // The whole list, reused and new rows alike, is written in one DAO call on diskIO, after
        // this method has returned.
        executor.exec({
            database.statusRingOptionDao().saveStatusRingOptions(statusRingOptionList)
        }, executor.diskIO)
    }


    fun saveInAppUsersInDatabase(inAppUsers: List<InAppUsers>): Boolean {
        // Delete and save run in the same task on the disk thread, so the new list replaces the
        // old one in order. The true result is returned before either step runs.
        executor.exec({
            database.inAppUsersDao().deleteInAppContacts()
            database.inAppUsersDao().saveInAppContacts(inAppUsers)
        }, executor.diskIO)
        return true
    }


}
