/*
 * Drives DataRepositoryImpl, built through the app's module methods, against Room, the shared
 * preferences and a Firestore instance that the test also reads and writes directly. Each test
 * seeds the server with Firestore documents and seeds the phone through Room on one disk thread.
 * It then calls a repository method with an Answer and checks the answer, the server fields and
 * the stored rows. Answer waits by idling Robolectric's main looper; work the repository does
 * without a callback is waited for by polling Room.
 */
package com.welvarex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.room.EmptyResultSetException;

import app.call.AppPreferences;

import com.google.firebase.firestore.FirebaseFirestore;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.model.UserData;
import com.welvarex.data.model.VersionConfiguration;
import com.welvarex.data.model.entity.FavoriteBlockedList;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.ImportantStatus;
import com.welvarex.data.model.entity.OtherStatus;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.UserProfile;
import com.welvarex.di.module.AppExecutorModule;
import com.welvarex.di.module.DataRepositoryImplModule;
import com.welvarex.di.module.LocalModule;
import com.welvarex.di.module.RemoteModule;
import com.welvarex.di.module.SharedPreferenceModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The repository as DataRepositoryImplModule builds it: Room, the preferences and RemoteManagerImpl
 * over the Firestore stand-in, which plays the server. Each test uses its own user ids, since the
 * stand-in's data lives as long as the process.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryImplTest {
    /**
     * DAO calls run one at a time on this thread through io(), away from the thread that idles the
     * main looper.
     */
    private final ExecutorService disk = Executors.newSingleThreadExecutor();
    /**
     * Passed to the repository's remote manager in build(), so field() and update() see exactly
     * what the repository writes.
     */
    private final FirebaseFirestore server = new RemoteModule().provideFirebaseFirestore();
    private TelefonyRoomDatabase db;
    private AppPreferences prefs;
    private DataRepositoryImpl repository;

    @Before
    public void build() {
        Application app = RuntimeEnvironment.getApplication();
        db = new LocalModule().provideTelefonyRoomDatabase(app);
        prefs = new SharedPreferenceModule().providesSharedPref(app);
        // Rebuilt before every test from the same module methods that the app's graph uses.
        repository = new DataRepositoryImplModule().provideDataRepository(
                new RemoteModule().provideRemoteManager(server), db, prefs, new AppExecutorModule().providesAppExecutor());
    }

    @After
    public void close() {
        db.close();
        // Clears the static instance so that it no longer refers to the database just closed.
        TelefonyRoomDatabase.instance = null;
        disk.shutdown();
    }

    @Test
    public void defaultProfileIsCreatedOnTheServerAndReadBack() throws Exception {
        // An earlier user, stored on the phone and signed in, whose row the new sign-in must
        // replace.
        UserProfile previous = profile("old-user", "Old");
        io(() -> { db.userProfileDao().saveUserProfileInformation(previous); return null; });
        prefs.setUserId("old-user");

        Answer<UserProfile> created = new Answer<>();
        // The arguments are the callback, then the new user's id, name and phone number.
        repository.createDefaultUserProfile(created, "new-user", "Asha", "+15550001");
        UserProfile profile = created.await();
        assertEquals("Asha", profile.name);
        assertEquals("Asha", field("users", "new-user", "name"));
        assertEquals("+15550001", field("users", "new-user", "phone_number"));
        // A new user's selected status is the default status id from the preferences.
        assertEquals(prefs.getDefaultUserStatus(), field("users", "new-user", "selected_status_id"));
        assertEquals(false, field("users", "new-user", "is_logged_out"));

        // The previous user's row is gone, the new one is kept with an empty favourite/blocked row.
        assertEquals("new-user", prefs.getUserId());
        assertTrue(gone("old-user"));
        assertEquals("+15550001", io(() -> db.userProfileDao().getUserProfileInformationOnce("new-user").blockingGet()).phoneNumber);
        Answer<List<String>> favourites = new Answer<>();
        repository.getFavoriteListFromDb(favourites);
        // The empty favourite row reads back as one empty string, not as an empty list.
        assertEquals(Collections.singletonList(""), favourites.await());

        // A returning user gets the profile the server holds, logged in again.
        user("back-user", "Ravi", "+15550002");
        update("users", "back-user", "is_logged_out", true);
        Answer<UserProfile> restored = new Answer<>();
        // The name given here is ignored, because the server already holds this user.
        repository.createDefaultUserProfile(restored, "back-user", "Someone else", "+15550002");
        assertEquals("Ravi", restored.await().name);
        assertEquals(false, field("users", "back-user", "is_logged_out"));
    }

    @Test
    public void profileComesFromTheServerWhenTheLastSyncIsOverADayOld() throws Exception {
        user("sync-user", "On server", "+15550003");
        UserProfile local = profile("sync-user", "On phone");
        io(() -> { db.userProfileDao().saveUserProfileInformation(local); return null; });
        prefs.setUserId("sync-user");
        // Two days back: 2 × 86,400,000 ms = 172,800,000 ms, which is over the one-day limit.
        prefs.setUserProfileLastSync(System.currentTimeMillis() - 2 * 86_400_000L);

        Answer<UserProfile> stale = new Answer<>();
        repository.getUserProfileInformation(stale);
        assertEquals("On server", stale.await().name);
        // The sync time is reset to the present, within a minute.
        assertTrue(System.currentTimeMillis() - prefs.getUserProfileLastSync() < 60_000);
        // The server's copy is also written to Room, later and with no callback, so the test polls
        // for it.
        eventually(() -> "On server".equals(db.userProfileDao().getUserProfileInformationOnce("sync-user").blockingGet().name));

        // Within the day the stored copy is read, whatever the server holds.
        io(() -> { db.userProfileDao().updateUserProfileName("On phone", "sync-user"); return null; });
        Answer<UserProfile> fresh = new Answer<>();
        repository.getUserProfileInformation(fresh);
        // The last sync is now under a day old, so the local name comes back even though the
        // server still says On server.
        assertEquals("On phone", fresh.await().name);
    }

    @Test
    public void ownStatusIsSetOnTheServerAndThePhone() throws Exception {
        signedIn("status-user");

        Answer<String> important = new Answer<>();
        // The arguments are the SMS message, the time as text, its unit, the ring option id, the
        // status id and the callback; the callback is answered with the status id.
        repository.setImportantStatus("In a meeting", "2", "minute/s", "r2", "s-meeting", important);
        assertEquals("s-meeting", important.await());
        assertEquals("s-meeting", field("users", "status-user", "selected_status_id"));
        assertEquals("Important", field("users", "status-user", "selected_status_type"));
        assertEquals("In a meeting", field("users", "status-user", "sms_message"));
        // The time given as the text 2 is stored as a number and read back as a Long.
        assertEquals(2L, field("users", "status-user", "time"));
        assertEquals("r2", field("users", "status-user", "default_user_ring_option"));

        // Values left out take the defaults; the phone's copy is written before the answer.
        Answer<String> other = new Answer<>();
        repository.setOtherStatus("At the gym", null, null, null, "s-gym", other);
        assertEquals("s-gym", other.await());
        assertEquals("Other", field("users", "status-user", "selected_status_type"));
        // With time, unit and ring option all null, the time becomes 1 and the unit becomes
        // hour/s.
        assertEquals(1L, field("users", "status-user", "time"));
        assertEquals("hour/s", field("users", "status-user", "timeUnit"));
        UserProfile stored = io(() -> db.userProfileDao().getUserProfileInformationOnce("status-user").blockingGet());
        assertEquals("s-gym", stored.selectedStatusId);
        assertEquals("Other", stored.selectedStatusType);
        // The ring option that was left out falls back to the default ring option from the
        // preferences.
        assertEquals(prefs.getDefaultUserRingOption(), stored.defaultRingOptions);
    }

    @Test
    public void userNameIsUpdated() throws Exception {
        signedIn("name-user");
        Answer<Object> renamed = new Answer<>();
        repository.updateUserName("Asha K", renamed);
        renamed.await();
        // The server holds the new name by the time the answer arrives; the local name is only
        // polled for.
        assertEquals("Asha K", field("users", "name-user", "name"));
        eventually(() -> "Asha K".equals(db.userProfileDao().getUserProfileInformationOnce("name-user").blockingGet().name));
    }

    @Test
    public void fcmTokenIsStoredForTheSignedInUserOnly() throws Exception {
        signedIn("token-user");
        Answer<Object> stored = new Answer<>();
        repository.updateUserFCMToken("token-1", stored);
        stored.await();
        assertEquals("token-1", field("users", "token-user", "fcmToken"));

        // The signed-in id now has no server document, so the update fails and does not create
        // one.
        prefs.setUserId("nobody");
        Answer<Object> refused = new Answer<>();
        repository.updateUserFCMToken("token-2", refused);
        // The failure comes through onFailure, and no success may arrive along with it.
        assertNotNull(refused.awaitFailure());
        assertNull(server.collection("users").document("nobody").get().getResult().getData());
    }

    @Test
    public void batteryStateAndCallStatusAreWritten() throws Exception {
        signedIn("battery-user");
        Answer<Object> low = new Answer<>();
        repository.updateLowBatteryState(low);
        low.await();
        assertEquals(true, field("users", "battery-user", "is_battery_low"));
        Answer<Object> ok = new Answer<>();
        repository.setBatteryStateOk(ok);
        ok.await();
        assertEquals(false, field("users", "battery-user", "is_battery_low"));

        Answer<Object> busy = new Answer<>();
        // true marks the user as busy on the server.
        repository.setCallStatus(true, busy);
        busy.await();
        assertEquals(true, field("users", "battery-user", "is_user_busy"));
    }

    @Test
    public void favouritesAndBlockedListsAreKept() throws Exception {
        prefs.setUserId("lists-user");
        FavoriteBlockedList lists = new FavoriteBlockedList();
        lists.userId = "lists-user";
        io(() -> { db.favoriteBlockedListDao().createFavoriteBlockedListEntry(lists); return null; });

        // These two calls take no callback, so the test waits for their writes by polling Room.
        repository.updateFavoriteList("lists-user", Arrays.asList("+1555", "+1666"));
        repository.updateBlockedList("lists-user", Collections.singletonList("+1777"));
        // Each list is stored as one comma-joined string, for example +1555,+1666.
        eventually(() -> "+1777".equals(db.favoriteBlockedListDao().getBlockedUserList("lists-user").blockingGet())
                && "+1555,+1666".equals(db.favoriteBlockedListDao().getFavoriteUserList("lists-user").blockingGet()));
        Answer<List<String>> favourites = new Answer<>();
        repository.getFavoriteListFromDb(favourites);
        // Reading back splits the stored string into the original numbers, in their original
        // order.
        assertEquals(Arrays.asList("+1555", "+1666"), favourites.await());
        Answer<List<String>> blocked = new Answer<>();
        repository.getBlockedListFromDb(blocked);
        assertEquals(Collections.singletonList("+1777"), blocked.await());
    }

    @Test
    public void catalogueIsFetchedOnlyWhenTheServersVersionIsNewer() throws Exception {
        Map<String, Object> version = new HashMap<>();
        // The server versions are: important statuses 3, other statuses 1, ring options 2.
        version.put("important_status_version", 3);
        version.put("other_status_version", 1);
        version.put("ring_option_version", 2);
        server.collection("configuration").document("version").set(version);
        catalogue("important_statuses", "s1", "statusName", "In Meeting", "imageUrl");
        // The default status is also in the server catalogue, so the first fetch returns two
        // important statuses.
        catalogue("important_statuses", prefs.getDefaultUserStatus(), "statusName", "Available", "imageUrl");
        catalogue("other_statuses", "o1", "statusName", "Gym", "imageUrl");
        catalogue("ring_options", "r1", "title", "Silent", "image");

        Answer<VersionConfiguration> versions = new Answer<>();
        repository.getVersionInformation(versions);
        VersionConfiguration current = versions.await();
        // The server's versions are copied into the current-version preferences, which the
        // catalogue calls compare with the version they last fetched.
        prefs.setCurrentImportantStatusVersion(current.importantStatusVersion);
        prefs.setCurrentOtherStatusVersion(current.otherStatusVersion);
        prefs.setCurrentRingOptionsStatusVersion(current.ringOptionVersion);

        Answer<List<ImportantStatus>> fromServer = new Answer<>();
        repository.getImportantStatuses(fromServer, true);
        List<ImportantStatus> important = fromServer.await();
        // Both server entries are returned, with the default status listed before s1.
        assertEquals(Arrays.asList("Available", "In Meeting"), names(important));
        Answer<List<OtherStatus>> others = new Answer<>();
        repository.getOtherStatuses(others, true);
        assertEquals("Gym", others.await().get(0).statusName);
        Answer<List<RingOptions>> rings = new Answer<>();
        repository.getRingOptions(rings, true);
        assertEquals("Silent", rings.await().get(0).title);
        // Lets any second report of the same fetch arrive before the reports are counted.
        fromServer.settle();
        assertEquals("the handler is told once", 1, fromServer.values.size());
        // After the fetch, each last-fetched version equals the server's version.
        assertEquals(3, prefs.getLastImportantStatusVersion());
        assertEquals(1, prefs.getLastOtherStatusVersion());
        assertEquals(2, prefs.getLastRingOptionsStatusVersion());
        // Room ends up with two Important status ring settings, as many as there are important
        // statuses, and with the one ring option.
        eventually(() -> db.statusRingOptionDao().getStatusRingOption("Important").blockingGet().size() == 2
                && db.ringOptionsDao().getRingOptions().blockingFirst().size() == 1);

        // Same version: the stored catalogue is read, the server's change is not seen.
        catalogue("important_statuses", "s2", "statusName", "Driving", "imageUrl");
        catalogue("ring_options", "r2", "title", "Vibrate", "image");
        Answer<List<ImportantStatus>> stored = new Answer<>();
        repository.getImportantStatuses(stored, true);
        // The current and last versions are both 3, so Room is read and s2 is not seen.
        assertEquals(2, stored.await().size());
        Answer<List<RingOptions>> storedRings = new Answer<>();
        repository.getRingOptions(storedRings, true);
        // Likewise the ring options stay at one, without r2.
        assertEquals(1, storedRings.await().size());

        // A newer version brings the change in.
        prefs.setCurrentImportantStatusVersion(4);
        Answer<List<ImportantStatus>> newer = new Answer<>();
        repository.getImportantStatuses(newer, true);
        assertEquals(3, newer.await().size());
    }

    @Test
    public void inAppUsersAreRefreshedAndAllUsersListed() throws Exception {
        user("friend", "Meera", "+15550009");
        update("users", "friend", "is_user_busy", true);
        InAppUsers known = new InAppUsers();
        known.phone_number = "+15550009";
        known.id = "friend";
        known.name = "Meera";

        Answer<List<InAppUsers>> latest = new Answer<>();
        repository.fetchLatestInAppUserInformation(Collections.singletonList(known), latest);
        // The busy flag was set only on the server, so true here shows that the entry was
        // refreshed from the server.
        assertTrue(latest.await().get(0).isUserBusy);
        // The refreshed entry is also written to Room, with no callback.
        eventually(() -> db.inAppUsersDao().getAllInAppContacts().blockingFirst().size() == 1);

        Answer<List<UserData>> all = new Answer<>();
        repository.getAllUsersFromServer(all);
        UserData friend = null;
        // The server holds users from every test in this process, so the test searches for the
        // friend by id.
        for (UserData user : all.await()) {
            if ("friend".equals(user.getId())) friend = user;
        }
        assertEquals("+15550009", friend.getPhone_number());
        assertTrue(friend.isUserBusy());
    }

    @Test
    public void logOutMarksTheServerAndClearsThePhone() throws Exception {
        signedIn("logout-user");
        RingOptions ring = new RingOptions();
        ring.id = "r1";
        ring.image = "silent.png";
        ring.title = "Silent";
        io(() -> { db.ringOptionsDao().saveRingOptions(Collections.singletonList(ring)); return null; });

        Answer<Object> loggedOut = new Answer<>();
        repository.logOutUser(loggedOut);
        loggedOut.await();
        assertEquals(true, field("users", "logout-user", "is_logged_out"));
        // Logging out empties the stored ring options and removes the signed-in user's profile
        // row.
        eventually(() -> db.ringOptionsDao().getRingOptions().blockingFirst().isEmpty());
        assertTrue(gone("logout-user"));
    }

    @Test
    public void deleteAccountMarksTheServerAndDropsTheLists() throws Exception {
        signedIn("delete-user");
        FavoriteBlockedList lists = new FavoriteBlockedList();
        lists.userId = "delete-user";
        io(() -> { db.favoriteBlockedListDao().createFavoriteBlockedListEntry(lists); return null; });

        Answer<Object> deleted = new Answer<>();
        repository.deleteAccount(deleted);
        deleted.await();
        assertEquals(true, field("users", "delete-user", "is_deleted"));
        // After deleting, no favourite list is found for the user, so the query reads back null.
        assertNull(io(() -> db.favoriteBlockedListDao().getFavoriteUserList("delete-user").blockingGet()));
    }

    /** A user held by the server and on the phone, and signed in. */
    private void signedIn(String id) throws Exception {
        user(id, "Asha", "+1555" + id.hashCode());
        UserProfile local = profile(id, "Asha");
        io(() -> { db.userProfileDao().saveUserProfileInformation(local); return null; });
        prefs.setUserId(id);
    }

    private void user(String id, String name, String phoneNumber) {
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("name", name);
        user.put("phone_number", phoneNumber);
        // Every server user starts with status s1 of type Important and with ring option r1.
        user.put("selected_status_id", "s1");
        user.put("selected_status_type", "Important");
        user.put("default_user_ring_option", "r1");
        server.collection("users").document(id).set(user);
    }

    /**
     * Each collection names its fields differently, for example title and image for ring options;
     * the image value is the name plus .png.
     */
    private void catalogue(String collection, String id, String nameField, String name, String imageField) {
        Map<String, Object> entry = new HashMap<>();
        entry.put(nameField, name);
        entry.put(imageField, name + ".png");
        server.collection(collection).document(id).set(entry);
    }

    private void update(String collection, String id, String field, Object value) {
        Map<String, Object> change = new HashMap<>();
        change.put(field, value);
        // update changes only the given field and needs an existing document.
        server.collection(collection).document(id).update(change);
    }

    private Object field(String collection, String id, String field) {
        // The result is null when the field is missing from the document.
        return server.collection(collection).document(id).get().getResult().get(field);
    }

    private static UserProfile profile(String id, String name) {
        UserProfile profile = new UserProfile();
        profile.id = id;
        profile.name = name;
        return profile;
    }

    private static List<String> names(List<ImportantStatus> statuses) {
        List<String> names = new ArrayList<>();
        for (ImportantStatus status : statuses) names.add(status.statusName);
        return names;
    }

    private boolean gone(String userId) throws Exception {
        // A query that finds no row fails with Room's EmptyResultSetException.
        // ignoreElement().blockingGet() returns that error instead of throwing it, so the check is
        // an instanceof test.
        return io(() -> db.userProfileDao().getUserProfileInformationOnce(userId).ignoreElement().blockingGet())
                instanceof EmptyResultSetException;
    }

    private <T> T io(Callable<T> work) throws Exception {
        // Blocks for the disk thread's result; an exception thrown there arrives wrapped in an
        // ExecutionException.
        return disk.submit(work).get();
    }

    /** Waits, off the main thread, for work queued on the repository's disk executor. */
    private void eventually(Callable<Boolean> check) throws Exception {
        // Up to 200 checks 10 ms apart, about two seconds, then one last check that fails the test
        // if the condition is still false.
        for (int i = 0; i < 200 && !io(check); i++) Thread.sleep(10);
        assertTrue(io(check));
    }

    /** Records what the repository reports; the main looper is run until it reports. */
    private static final class Answer<T> implements AppCallBack<T> {
        final List<T> values = new CopyOnWriteArrayList<>();
        /**
         * Marked volatile because it may be set from another thread while awaitAny reads it.
         */
        volatile Throwable failure;

        @Override
        public void onSuccess(T t) {
            values.add(t);
        }

        @Override
        public void onFailure(String error, Throwable throwable) {
            failure = throwable;
        }

        T await() throws InterruptedException {
            Throwable failed = awaitAny();
            // A reported failure fails the test with its cause attached; otherwise the first value
            // is returned.
            if (failed != null) throw new AssertionError(failed);
            return values.get(0);
        }

        Throwable awaitFailure() throws InterruptedException {
            awaitAny();
            // Fails if a success was also reported.
            assertFalse("no success expected", !values.isEmpty());
            return failure;
        }

        private Throwable awaitAny() throws InterruptedException {
            // Up to 500 rounds of running main-looper tasks and sleeping 10 ms, about five
            // seconds, until either a value or a failure has been recorded.
            for (int i = 0; i < 500 && values.isEmpty() && failure == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (values.isEmpty() && failure == null) fail("no answer");
            return failure;
        }

        /** Lets queued work finish, to see whether anything more is reported. */
        void settle() throws InterruptedException {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }
}
