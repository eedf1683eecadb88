package com.welvarex.data.remote;

import com.welvarex.data.model.UserData;
import com.welvarex.data.model.VersionConfiguration;
import com.welvarex.data.model.entity.ImportantStatus;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.OtherStatus;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.UserProfile;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Remote data contract. Operations on one user take that user's id as the first argument, or as
 * the last one after the values they write.
 */
public interface RemoteManager {

  /**
   * <p>
   * Fetches version information from firebase
   * </p>
   */
  Flowable<VersionConfiguration> getVersionInformation();

  //fetches the user profile information of a user
  Flowable<UserProfile> getUserProfileInformation(String userId);

  /**
   * Batch form of getUserProfileInformation: it takes many user ids in one call.
   */
  Flowable<List<UserProfile>> getUserProfileList(List<String> userList);

  Single<List<InAppUsers>> getInAppUserList(List<String> userList);

  /**
   * Takes in-app user objects rather than ids, and returns a list of the same type.
   */
  Flowable<List<InAppUsers>> fetchLatestInAppUserInformation(List<InAppUsers> inAppUsersList);

  Single<Object> logOutUser(String userId);

  Flowable<Object> updateUserFCMToken(String token, String userId);

  Single<Object> updateUserBatteryState(String userId, boolean isBatteryLow);

  Flowable<Object> updateUserName(String userName, String userId);

  Single<Object> setCallStatus(String userId, boolean status);

  Flowable<List<RingOptions>> getRingOptions();

  /**
   * Every setting is passed as a string, even the numeric duration, so callers must format them
   * first.
   */
  Flowable<String> updateUserProfileRingOption(String message, String duration, String timeUnit, String selectedRingOptionId, String statusDocumentId, String statusType, String userId);

  Flowable<UserProfile> createDefaultUserProfile(UserProfile userProfile);

  Flowable<List<ImportantStatus>> getImportantStatuses();

  /**
   * The duration is a string here. setOtherStatus takes the same argument order, so keep the
   * two in step.
   */
  Flowable<String> setImportantStatus(String message, String duration, String timeUnit, String ringOptionId, String statusDocumentId, String userId);

  Flowable<List<OtherStatus>> getOtherStatuses();

  Flowable<String> setOtherStatus(String message, String duration, String timeUnit, String ringOptionId, String statusDocumentId, String userId);

  /**
   * The parameter holds the user id, the same value other methods call userId.
   */
  Flowable<Object> deleteAccount(String user_id);

  Flowable<List<UserData>> getAllUsers();
}
