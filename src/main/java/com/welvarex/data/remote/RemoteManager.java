package com.welvarex.data.remote;

import com.welvarex.data.model.UserData;
import com.welvarex.data.model.VersionConfiguration;
import com.welvarex.data.model.entity.MelraTo;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.OtherStatus;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.UserProfile;

import f.d.c_2;
import f.d.p;

import java.util.List;

/**
 * Remote data contract. Operations on one user take that user's id as the first argument.
 */
public interface RemoteManager {

  /**
   * <p>
   * Fetches version information from firebase
   * </p>
   */
  c_2<VersionConfiguration> getVersionInformation();

  //fetches the user profile information of a user
  c_2<UserProfile> getUserProfileInformation(String userId);

  /**
   * Batch form of getUserProfileInformation: it takes many user ids in one call.
   */
  c_2<List<UserProfile>> getUserProfileList(List<String> userList);

  p<List<InAppUsers>> getInAppUserList(List<String> userList);

  /**
   * Takes in-app user objects rather than ids, and returns a list of the same type.
   */
  c_2<List<InAppUsers>> fetchLatestInAppUserInformation(List<InAppUsers> inAppUsersList);

  p<Object> logOutUser(String userId);

  c_2<Object> updateUserFCMToken(String userId, String token);

  p<Object> updateUserBatteryState(String userId, boolean isBatteryOnChargerMode);

  c_2<Object> updateUserName(String userId, String userName);

  p<Object> setCallStatus(String userId, boolean status);

  c_2<List<RingOptions>> getRingOptions();

  /**
   * Every ring setting is passed as a string, even numeric ones such as volume and loop count, so
   * callers must format them first.
   */
  c_2<String> updateUserProfileRenvaZa(String profileRingsId, String ringTone, String ringToneUrl, String pattern, String duration, String volume, String loopCount);

  c_2<UserProfile> createDefaultUserProfile(UserProfile userProfile);

  c_2<List<MelraTo>> getImportantStatuses();

  /**
   * Dates and duration are strings here. setOtherStatus takes the same argument order, so keep the
   * two in step.
   */
  c_2<String> setMelraTo(String userId, String title, String description, String startDate, String endDate, String duration);

  c_2<List<OtherStatus>> getOtherStatuses();

  c_2<String> setOtherStatus(String userId, String title, String description, String startDate, String endDate, String duration);

  /**
   * The parameter holds the user id, the same value other methods call userId.
   */
  c_2<Object> deleteAccount(String user_id);

  c_2<List<UserData>> getAllUsers();
}
