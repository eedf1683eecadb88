/*
 * Implements RemoteManager on Firestore and turns each query or write into an RxJava Single or
 * Flowable. Every call goes through task or write, which start the Firestore call only on
 * subscription and pass its success or failure to the emitter. For single documents, existing adds
 * a not-found error. Documents become model objects through fromFields, which sends the snapshot's
 * field map through Gson, except for statuses, which status fills by hand, and getAllUsers, which
 * reads each field itself. All user writes go through updateUser or selectStatus, which update
 * named fields of a users document.
 */
package com.welvarex.data.remote;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.welvarex.data.model.UserData;
import com.welvarex.data.model.VersionConfiguration;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.ImportantStatus;
import com.welvarex.data.model.entity.OtherStatus;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.StatusInformation;
import com.welvarex.data.model.entity.UserProfile;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/**
 * RemoteManager over Firestore. The data lives in these collections:
 * <ul>
 * <li>"users": one document per user id, holding the fields of UserProfile, InAppUsers and UserData
 * under their serialized names (id, name, phone_number, fcmToken, sms_message, time, timeUnit,
 * selected_status_id, selected_status_type, default_user_ring_option, is_blocked, is_deleted,
 * is_logged_out, is_user_busy, is_battery_low);</li>
 * <li>"important_statuses" and "other_statuses": the status catalogues, one document per status
 * (the document id is its documentId) with statusName, imageUrl and isSelected;</li>
 * <li>"ring_options": one document per ring option (the document id is its id) with image, title
 * and is_default;</li>
 * <li>"configuration", document "version": the fields of VersionConfiguration.</li>
 * </ul>
 * Nothing is asked of Firestore until a result is subscribed to. Writes emit true once done.
 */
public final class RemoteManagerImpl implements RemoteManager {
  /**
   * This is the type of a String-to-Object map. createDefaultUserProfile uses it to turn a
   * profile's Gson JSON tree into the field map that Firestore's set takes.
   */
  private static final Type FIELDS = new TypeToken<Map<String, Object>>() {}.getType();

  /**
   * Every collection reference below is built from this one instance.
   */
  private final FirebaseFirestore firebaseFireStore;

  // Whole numbers read back as Long, as Firestore stores them.
  private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

  public RemoteManagerImpl(FirebaseFirestore firebaseFireStore) {
    this.firebaseFireStore = firebaseFireStore;
  }

  @Override
  public Flowable<VersionConfiguration> getVersionInformation() {
    // If the version document is absent, the stream fails with NoSuchElementException instead of
    // emitting an empty or default configuration.
    return existing(firebaseFireStore.collection("configuration").document("version"))
        .map(snapshot -> fromFields(snapshot, VersionConfiguration.class))
        .toFlowable();
  }

  @Override
  public Flowable<UserProfile> getUserProfileInformation(String userId) {
    // Emits one profile. An unknown user id ends the stream with NoSuchElementException from
    // existing.
    return existing(users().document(userId))
        .map(snapshot -> fromFields(snapshot, UserProfile.class))
        .toFlowable();
  }

  @Override
  public Flowable<List<UserProfile>> getUserProfileList(List<String> userList) {
    // Matches on the stored id field, not the document id. Firestore rejects an empty list for
    // whereIn and caps its length, so the caller must keep userList within those bounds.
    return task(() -> users().whereIn("id", userList).get())
        .map(query -> {
          List<UserProfile> profiles = new ArrayList<>();
          // The result follows Firestore's query order, not the order of userList, and ids with no
          // document are simply absent.
          for (DocumentSnapshot snapshot : query.getDocuments()) {
            profiles.add(fromFields(snapshot, UserProfile.class));
          }
          return profiles;
        })
        .toFlowable();
  }

  @Override
  public Single<List<InAppUsers>> getInAppUserList(List<String> userList) {
    // Matches on phone_number. Every user document holding a listed number is returned, so two
    // users with the same number both appear.
    return task(() -> users().whereIn("phone_number", userList).get())
        .map(query -> {
          List<InAppUsers> inAppUsers = new ArrayList<>();
          for (DocumentSnapshot snapshot : query.getDocuments()) {
            inAppUsers.add(fromFields(snapshot, InAppUsers.class));
          }
          return inAppUsers;
        });
  }

  /**
   * Looks the users up again by their phone numbers. Numbers no longer held by any user are left
   * out of the result.
   */
  @Override
  public Flowable<List<InAppUsers>> fetchLatestInAppUserInformation(List<InAppUsers> inAppUsersList) {
    // Numbers are gathered in list order with duplicates kept, and the whereIn limits of
    // getInAppUserList apply to this list too.
    List<String> phoneNumbers = new ArrayList<>();
    for (InAppUsers inAppUser : inAppUsersList) {
      phoneNumbers.add(inAppUser.phone_number);
    }
    return getInAppUserList(phoneNumbers).toFlowable();
  }

  @Override
  public Single<Object> logOutUser(String userId) {
    // Sets only is_logged_out, and every other field of the user document stays as it was.
    return updateUser(userId, "is_logged_out", true);
  }

  @Override
  public Flowable<Object> updateUserFCMToken(String token, String userId) {
    return updateUser(userId, "fcmToken", token).toFlowable();
  }

  @Override
  public Single<Object> updateUserBatteryState(String userId, boolean isBatteryLow) {
    return updateUser(userId, "is_battery_low", isBatteryLow);
  }

  @Override
  public Flowable<Object> updateUserName(String userName, String userId) {
    return updateUser(userId, "name", userName).toFlowable();
  }

  @Override
  public Single<Object> setCallStatus(String userId, boolean status) {
    return updateUser(userId, "is_user_busy", status);
  }

  @Override
  public Flowable<List<RingOptions>> getRingOptions() {
    // Reads the whole ring_options collection in one query.
    return task(() -> firebaseFireStore.collection("ring_options").get())
        .map(query -> {
          List<RingOptions> ringOptions = new ArrayList<>();
          for (DocumentSnapshot snapshot : query.getDocuments()) {
            RingOptions ringOption = fromFields(snapshot, RingOptions.class);
            // The id comes from the document's name, because the stored fields hold only image,
            // title and is_default.
            ringOption.id = snapshot.getId();
            ringOptions.add(ringOption);
          }
          return ringOptions;
        })
        .toFlowable();
  }

  @Override
  public Flowable<String> updateUserProfileRingOption(String message, String duration, String timeUnit, String selectedRingOptionId, String statusDocumentId, String statusType, String userId) {
    // Makes the same write as the status setters, but passes the caller's status type through
    // instead of a fixed one.
    return selectStatus(message, duration, timeUnit, selectedRingOptionId, statusDocumentId, statusType, userId);
  }

  /**
   * A user seen before keeps the profile the server holds, and is no longer logged out; a new
   * user is stored as given.
   */
  @Override
  public Flowable<UserProfile> createDefaultUserProfile(UserProfile userProfile) {
    // The profile id is also the document id, so the same id always reaches the same users
    // document.
    DocumentReference user = users().document(userProfile.id);
    // The document is read first to choose a branch. For an existing user, is_logged_out is set to
    // false and the document is read again, so the profile emitted carries the server's fields
    // rather than the ones passed in. For a new user, the profile is serialized through Gson into
    // a field map, which is written with set. With the LONG_OR_DOUBLE policy, a whole number such
    // as time 1 enters the map as Long 1, not Double 1.0, and the object passed in is itself
    // emitted.
    return task(user::get)
        .flatMap(snapshot -> snapshot.exists()
            ? updateUser(userProfile.id, "is_logged_out", false)
                .flatMap(done -> existing(user))
                .map(stored -> fromFields(stored, UserProfile.class))
            : write(() -> user.set(gson.fromJson(gson.toJsonTree(userProfile), FIELDS)))
                .map(done -> userProfile))
        .toFlowable();
  }

  @Override
  public Flowable<List<ImportantStatus>> getImportantStatuses() {
    // ImportantStatus::new gives each document a fresh ImportantStatus, whose own statusType stays
    // "Important".
    return statuses("important_statuses", ImportantStatus::new);
  }

  @Override
  public Flowable<String> setImportantStatus(String message, String duration, String timeUnit, String ringOptionId, String statusDocumentId, String userId) {
    // Writes "Important" as the selected status type. The duration must parse as a whole number.
    return selectStatus(message, duration, timeUnit, ringOptionId, statusDocumentId, "Important", userId);
  }

  @Override
  public Flowable<List<OtherStatus>> getOtherStatuses() {
    return statuses("other_statuses", OtherStatus::new);
  }

  @Override
  public Flowable<String> setOtherStatus(String message, String duration, String timeUnit, String ringOptionId, String statusDocumentId, String userId) {
    // Writes "Other" as the selected status type, with the same duration rule as
    // setImportantStatus.
    return selectStatus(message, duration, timeUnit, ringOptionId, statusDocumentId, "Other", userId);
  }

  /**
   * The account is marked deleted, not removed, so the same number cannot sign in to it again.
   */
  @Override
  public Flowable<Object> deleteAccount(String user_id) {
    // Only the is_deleted flag changes, and the rest of the document is kept.
    return updateUser(user_id, "is_deleted", true).toFlowable();
  }

  @Override
  public Flowable<List<UserData>> getAllUsers() {
    // Reads the whole users collection in one query.
    return task(() -> users().get())
        .map(query -> {
          List<UserData> users = new ArrayList<>();
          for (DocumentSnapshot snapshot : query.getDocuments()) {
            // Fields are read one by one instead of through Gson. The last four flags become false
            // when missing or not a boolean. is_blocked is cast directly, so it can be null, and a
            // stored value of another type throws ClassCastException.
            users.add(new UserData(
                (String) snapshot.get("phone_number"),
                (Boolean) snapshot.get("is_blocked"),
                (String) snapshot.get("default_user_ring_option"),
                (String) snapshot.get("name"),
                (String) snapshot.get("selected_status_id"),
                (String) snapshot.get("selected_status_type"),
                snapshot.getId(),
                Boolean.TRUE.equals(snapshot.get("is_logged_out")),
                Boolean.TRUE.equals(snapshot.get("is_deleted")),
                Boolean.TRUE.equals(snapshot.get("is_user_busy")),
                Boolean.TRUE.equals(snapshot.get("is_battery_low"))));
          }
          return users;
        })
        .toFlowable();
  }

  /** The documents of a status catalogue, each read into a new status of the catalogue's kind. */
  private <T extends StatusInformation> Flowable<List<T>> statuses(String collection, Callable<T> kind) {
    // kind.call() runs once per document, so every status in the list is a separate object.
    return task(() -> firebaseFireStore.collection(collection).get())
        .map(query -> {
          List<T> statuses = new ArrayList<>();
          for (DocumentSnapshot snapshot : query.getDocuments()) {
            statuses.add(status(snapshot, kind.call()));
          }
          return statuses;
        })
        .toFlowable();
  }

  private CollectionReference users() {
    // Every user read and write goes through this collection.
    return firebaseFireStore.collection("users");
  }

  /**
   * Makes the status the user's selected one, with its message, duration, time unit and ring
   * option; emits the status's document id. A duration that is not a whole number is an error.
   */
  private Flowable<String> selectStatus(String message, String duration, String timeUnit, String ringOptionId, String statusDocumentId, String statusType, String userId) {
    // The field map is built and the duration parsed only on subscription. A non-numeric duration
    // throws NumberFormatException inside Single.create, which turns it into an error before
    // Firestore is asked.
    return write(() -> {
      Map<String, Object> fields = new HashMap<>();
      fields.put("selected_status_id", statusDocumentId);
      fields.put("selected_status_type", statusType);
      fields.put("sms_message", message);
      // For example, "3" is stored as the Long 3, while "1.5" or "" fails the whole write.
      fields.put("time", Long.parseLong(duration));
      fields.put("timeUnit", timeUnit);
      fields.put("default_user_ring_option", ringOptionId);
      // update changes only these six fields and keeps the rest of the user document. It fails if
      // the document does not exist.
      return users().document(userId).update(fields);
    }).map(done -> statusDocumentId).toFlowable();
  }

  private Single<Object> updateUser(String userId, String field, Object value) {
    // The map holds one entry, so only that field changes. Like every update, it fails for a
    // missing document.
    return write(() -> {
      Map<String, Object> fields = new HashMap<>();
      fields.put(field, value);
      return users().document(userId).update(fields);
    });
  }

  private Single<DocumentSnapshot> existing(DocumentReference document) {
    // Firestore returns a snapshot even for a missing document. This check turns that into an
    // error, so callers never map an empty snapshot.
    return task(document::get).map(snapshot -> {
      if (!snapshot.exists()) {
        throw new NoSuchElementException("No document " + document.getId());
      }
      return snapshot;
    });
  }

  private <T> T fromFields(DocumentSnapshot snapshot, Class<T> type) {
    // Sends the field map through Gson's JSON tree, so each field binds to the model by its
    // serialized name.
    return gson.fromJson(gson.toJsonTree(snapshot.getData()), type);
  }

  private static <T extends StatusInformation> T status(DocumentSnapshot snapshot, T status) {
    // Only these four fields are read. The status type comes from the object the caller made.
    status.documentId = snapshot.getId();
    status.statusName = (String) snapshot.get("statusName");
    status.imageUrl = (String) snapshot.get("imageUrl");
    // A missing or non-boolean isSelected counts as false.
    status.isSelected = Boolean.TRUE.equals(snapshot.get("isSelected"));
    return status;
  }

  /** Starts the Firestore call when subscribed, and emits its result through the task's listeners. */
  private static <T> Single<T> task(Callable<Task<T>> call) {
    // call.call() runs inside the subscribe, so each subscription makes a new Firestore request,
    // and an exception while building the task becomes an error. Listeners added without an
    // executor run on the main thread.
    return Single.create(emitter -> call.call()
        .addOnSuccessListener(emitter::onSuccess)
        .addOnFailureListener(emitter::onError));
  }

  private static Single<Object> write(Callable<Task<Void>> call) {
    // The Void result is replaced by true, because a Single cannot emit null.
    return Single.create(emitter -> call.call()
        .addOnSuccessListener(done -> emitter.onSuccess(true))
        .addOnFailureListener(emitter::onError));
  }
}
