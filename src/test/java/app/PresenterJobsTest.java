/*
 * Runs each list and status presenter against a real DataRepositoryImpl, wired with the same
 * module methods as the app, and hands it one Recorder that serves as every view and callback. A
 * test seeds Room through the single disk thread or writes Firestore documents, calls a presenter
 * method, and then waits with Recorder.await, which drives Robolectric's main looper until the
 * named event arrives. The tests check events in order and check that lists handed over are
 * mutable. They also check that a detached presenter hands its view nothing more. Storage writes
 * that have no callback are waited for by polling Room with eventually.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.call.AppPreferences;
import app.contacts.adapter2.FavoriteView;
import app.contacts.adapter2.FavoritesPresenter;
import app.contacts.adapter2.StatusListPresenter;
import app.contacts.adapter2.StatusListView;
import app.melrato.ImportantStatusPresenter;
import app.melrato.RingOptionsView;
import app.status.other.OtherStatusPresenter;
import app.status.other.OtherStatusView;
import app.ui.blocked.BlockedContactsPresenter;
import app.ui.blocked.BlockedContactsView;
import app.ui.inapp.status.InAppStatusPresenter;
import app.ui.inapp.status.InAppStatusView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.model.StatusAndRingOption;
import com.welvarex.data.model.UserData;
import com.welvarex.data.model.entity.FavoriteBlockedList;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.ImportantStatus;
import com.welvarex.data.model.entity.OtherStatus;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.StatusInformation;
import com.welvarex.data.model.entity.StatusRingOption;
import com.welvarex.data.model.entity.UserProfile;
import com.welvarex.di.module.AppExecutorModule;
import com.welvarex.di.module.DataRepositoryImplModule;
import com.welvarex.di.module.LocalModule;
import com.welvarex.di.module.RemoteModule;
import com.welvarex.di.module.SharedPreferenceModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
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
 * The presenters over the repository as the Dagger graph builds it (as DataRepositoryImplTest does),
 * each with a view that records what it is handed. Every test uses its own user id.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterJobsTest {
    /**
     * All DAO calls go through this one thread via io(), so they run in order and off the test
     * thread that idles the main looper.
     */
    private final ExecutorService disk = Executors.newSingleThreadExecutor();
    /**
     * The same Firestore instance is handed to the repository in build(), so the helpers read and
     * write exactly the documents the repository uses.
     */
    private final FirebaseFirestore server = new RemoteModule().provideFirebaseFirestore();
    /**
     * Its event list starts empty in each test, since JUnit makes a new test instance for every
     * test method.
     */
    private final Recorder view = new Recorder();
    private TelefonyRoomDatabase db;
    private AppPreferences prefs;
    private DataRepositoryImpl repository;

    /**
     * Rebuilt before every test in the order the modules need: first the database and the
     * preferences, then the repository over them with a new remote manager on the shared
     * Firestore.
     */
    @Before
    public void build() {
        Application app = RuntimeEnvironment.getApplication();
        db = new LocalModule().provideTelefonyRoomDatabase(app);
        prefs = new SharedPreferenceModule().providesSharedPref(app);
        repository = new DataRepositoryImplModule().provideDataRepository(
                new RemoteModule().provideRemoteManager(server), db, prefs, new AppExecutorModule().providesAppExecutor());
    }

    @After
    public void close() {
        db.close();
        // Clears the database's static instance, which would otherwise keep pointing at the
        // database just closed.
        TelefonyRoomDatabase.instance = null;
        disk.shutdown();
    }

    @Test
    public void favouritesSavedComeBackAsAListTheCallerCanGrow() throws Exception {
        lists("presenters-fav");
        FavoritesPresenter presenter = new FavoritesPresenter(repository, repository);
        presenter.attachView(view);
        presenter.saveFavoriteList("presenters-fav", Collections.singletonList("+15551001"));
        // A one-number list is stored as that number alone, so the row must equal it exactly
        // before the load starts.
        eventually(() -> "+15551001".equals(db.favoriteBlockedListDao().getFavoriteUserList("presenters-fav").blockingGet()));

        presenter.loadFavoriteList();
        List<String> favourites = view.await("showFavorites");
        // There is no showProgress: loading favourites reports only hideProgress and then the
        // list.
        assertEquals(Arrays.asList("hideProgress", "showFavorites"), view.events);
        assertEquals(Collections.singletonList("+15551001"), favourites);
        // This would throw if the presenter handed over an immutable list.
        favourites.add("+15551002");

        // A detached view (the screen's view destroyed) is handed nothing more.
        presenter.detachView();
        presenter.loadFavoriteList();
        // Gives any late callback time to arrive before the unchanged event list is checked.
        view.settle();
        assertEquals(Arrays.asList("hideProgress", "showFavorites"), view.events);
    }

    @Test
    public void contactsListGetsTheStoredBlockedAndFavouriteListsUntilDetached() throws Exception {
        lists("presenters-status");
        StatusListPresenter presenter = new StatusListPresenter(repository, repository);
        presenter.attachView(view);
        presenter.loadBlockedList();
        List<String> nothingBlocked = view.await("showBlocked");
        // An empty stored value is split into one empty string, not into an empty list.
        assertEquals("an empty stored list", Collections.singletonList(""), nothingBlocked);
        nothingBlocked.add("+15552001");

        presenter.saveBlockedList("presenters-status", Arrays.asList("+15552001", "+15552002"));
        // Both numbers are kept in one stored string, so finding a part of the second number
        // proves the save landed.
        eventually(() -> db.favoriteBlockedListDao().getBlockedUserList("presenters-status").blockingGet().contains("2002"));
        // Without clearing, await would find the first showBlocked at once and return the old
        // list, since values keeps only the latest list for each event.
        view.events.clear();
        presenter.loadBlockedList();
        assertEquals(Arrays.asList("+15552001", "+15552002"), view.await("showBlocked"));

        presenter.detachView();
        presenter.loadFavoriteList();
        view.settle();
        // hideProgress and showBlocked from the second load are all that remain; the favourites
        // load after detaching adds nothing.
        assertEquals(Arrays.asList("hideProgress", "showBlocked"), view.events);
    }

    @Test
    public void blockedScreenGetsTheListAnUnblockCanShorten() throws Exception {
        lists("presenters-blocked");
        BlockedContactsPresenter presenter = new BlockedContactsPresenter(repository, repository);
        presenter.attachView(view);
        presenter.saveBlockedList("presenters-blocked", Collections.singletonList("+15553001"));
        eventually(() -> "+15553001".equals(db.favoriteBlockedListDao().getBlockedUserList("presenters-blocked").blockingGet()));
        presenter.loadBlockedList();
        List<String> blocked = view.await("showBlockedList");
        // remove returns true only if the entry was there, and it must not throw, so the list
        // handed over is also mutable.
        assertTrue(blocked.remove("+15553001"));

        // The repository's own save keeps the form the readers split.
        Recorder saved = new Recorder();
        // The Recorder also serves as the AppCallBack here, recording onSuccess once the list is
        // saved.
        repository.saveBlockedList(Arrays.asList("+15553002", "+15553003"), saved);
        saved.await("onSuccess");
        view.events.clear();
        presenter.loadBlockedList();
        assertEquals(Arrays.asList("+15553002", "+15553003"), view.await("showBlockedList"));
    }

    @Test
    public void inAppStatusGetsTheStoredStatusesAndSendsNothingWithoutAView() throws Exception {
        signedIn("presenters-inapp");
        InAppStatusPresenter presenter = new InAppStatusPresenter(repository);
        // This call is made before any view is attached; the wait below gives a server write time
        // to land, and the field must stay unset.
        presenter.setCallStatus(true);
        Thread.sleep(100);
        assertNull(field("presenters-inapp", "is_user_busy"));

        // Both kinds of status are stored in the one status-information table.
        io(() -> { db.statusInformationDao().saveStatusInformation(Arrays.asList(
                status(new ImportantStatus(), "presenters-meeting", "In Meeting"), status(new OtherStatus(), "presenters-gym", "Gym"))); return null; });
        presenter.attach(view);
        presenter.getAllStatusInformation();
        // The map handed over is keyed by document id, as the lookup of the gym status shows.
        Map<String, StatusInformation> all = view.await("showAllStatusInformation");
        assertEquals("hideProgress", view.events.get(0));
        assertEquals("Gym", all.get("presenters-gym").statusName);
        presenter.getStatusInformationById("presenters-meeting");
        // The explicit type argument lets statusName be read straight from the awaited value.
        assertEquals("In Meeting", view.<StatusInformation>await("showStatusInformation").statusName);
    }

    @Test
    public void importantStatusIsSetAndTheViewSelectsIt() throws Exception {
        signedIn("presenters-important");
        ImportantStatusPresenter presenter = new ImportantStatusPresenter(repository);
        // This call is made with no view attached; the exact event list below shows that it
        // reported nothing.
        presenter.setImportantStatus("Driving", "2", "minute/s", "r1", "presenters-drive");
        presenter.attachView(view);
        presenter.setImportantStatus("Driving", "2", "minute/s", "r1", "presenters-drive");
        assertEquals("presenters-drive", view.await("showSelectedStatus"));
        // One progress pair and the selection, from the second call only.
        assertEquals(Arrays.asList("showProgress", "hideProgress", "showSelectedStatus"), view.events);
        // The signed-in user's server document now holds the chosen status id and the type
        // Important.
        assertEquals("presenters-drive", field("presenters-important", "selected_status_id"));
        assertEquals("Important", field("presenters-important", "selected_status_type"));
    }

    @Test
    public void otherStatusScreenGetsOnlyOtherRingSettingsUntilDetached() throws Exception {
        // One ring setting of each type, so that the filter by type can be seen.
        io(() -> { db.statusRingOptionDao().saveStatusRingOptions(Arrays.asList(
                ring("presenters-busy", "Important"), ring("presenters-run", "Other"))); return null; });
        OtherStatusPresenter presenter = new OtherStatusPresenter(repository);
        presenter.attachView(view);
        presenter.loadStatusRingOptions();
        List<StatusRingOption> rings = view.await("showStatusRingOptions");
        TreeSet<String> ids = new TreeSet<>();
        // Each ring is reduced to an id:type key, so membership is checked without relying on list
        // order.
        for (StatusRingOption ring : rings) ids.add(ring.statusInformationId + ":" + ring.statusType);
        assertTrue(ids.contains("presenters-run:Other"));
        assertTrue(!ids.contains("presenters-busy:Important"));

        presenter.detach();
        presenter.loadStatusRingOptions();
        view.settle();
        // Still only the events of the load made before detaching.
        assertEquals(Arrays.asList("showProgress", "hideProgress", "showStatusRingOptions"), view.events);
    }

    @Test
    public void otherStatusScreenHidesItsProgressWhenTheProfileCannotBeHad() throws Exception {
        // A user id that no test writes to the server.
        prefs.setUserId("presenters-nobody");
        // A last sync at time zero is far over a day old, so the stored copy is not used and the
        // server is asked instead.
        prefs.setUserProfileLastSync(0);
        OtherStatusPresenter presenter = new OtherStatusPresenter(repository);
        presenter.attachView(view);
        presenter.loadUserProfile();
        view.await("hideProgress");
        // The error arrives between showProgress and hideProgress, so a failed load still hides
        // the progress.
        assertEquals(Arrays.asList("showProgress", "onError", "hideProgress"), view.events);
    }

    /**
     * Signs the user in and gives them an empty favourite/blocked row, which the save and load
     * calls then work on.
     */
    private void lists(String userId) throws Exception {
        prefs.setUserId(userId);
        FavoriteBlockedList lists = new FavoriteBlockedList();
        lists.userId = userId;
        io(() -> { db.favoriteBlockedListDao().createFavoriteBlockedListEntry(lists); return null; });
    }

    private void signedIn(String id) throws Exception {
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        // A phone number that differs per id, built from the id's hash code.
        user.put("phone_number", "+1555" + id.hashCode());
        server.collection("users").document(id).set(user);
        UserProfile profile = new UserProfile();
        profile.id = id;
        profile.name = "Asha";
        io(() -> { db.userProfileDao().saveUserProfileInformation(profile); return null; });
        prefs.setUserId(id);
    }

    private Object field(String id, String field) {
        // Reads one field of the user's server document; the result is null when that field was
        // never written.
        return server.collection("users").document(id).get().getResult().get(field);
    }

    private static StatusInformation status(StatusInformation status, String id, String name) {
        status.documentId = id;
        status.statusName = name;
        // The image URL is derived from the name, for example Gym.png.
        status.imageUrl = name + ".png";
        return status;
    }

    private static StatusRingOption ring(String statusId, String type) {
        StatusRingOption ring = new StatusRingOption();
        ring.statusInformationId = statusId;
        ring.statusType = type;
        // Every ring setting points at the same ring option, r1.
        ring.ringOptionId = "r1";
        return ring;
    }

    private <T> T io(Callable<T> work) throws Exception {
        // Blocks until the disk thread has run the work; an exception thrown inside comes back
        // wrapped by Future.get.
        return disk.submit(work).get();
    }

    private void eventually(Callable<Boolean> check) throws Exception {
        // Polls up to 200 times at 10 ms, about two seconds, then asserts once more so that a
        // timeout fails the test.
        for (int i = 0; i < 200 && !io(check); i++) Thread.sleep(10);
        assertTrue(io(check));
    }

    /** Records, in order, what a presenter or the repository hands its view. */
    private static final class Recorder implements FavoriteView, StatusListView, BlockedContactsView,
            InAppStatusView, RingOptionsView, OtherStatusView, AppCallBack<Object> {
        /**
         * A copy-on-write list, so the test can read it while a recording is added from another
         * thread.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Only the latest value of each event is kept; a repeated event overwrites the earlier
         * value.
         */
        final Map<String, Object> values = new HashMap<>();

        /**
         * The value is stored before the event is listed, so await never sees an event without its
         * value.
         */
        private void on(String event, Object value) {
            values.put(event, value);
            events.add(event);
        }

        /**
         * Runs main-looper tasks and sleeps, up to 500 times at 10 ms (about five seconds), until
         * the event has been recorded at least once. It then returns that event's latest value,
         * cast to whatever type the caller expects.
         */
        @SuppressWarnings("unchecked")
        <T> T await(String event) throws InterruptedException {
            for (int i = 0; i < 500 && !events.contains(event); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (!events.contains(event)) fail("no " + event + " in " + events);
            return (T) values.get(event);
        }

        /**
         * Twenty rounds of idling and sleeping, about 200 ms, so any late callback is recorded
         * before the test checks that nothing more came.
         */
        void settle() throws InterruptedException {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }

        @Override public void showProgress() { on("showProgress", null); }
        @Override public void hideProgress() { on("hideProgress", null); }
        /**
         * Records the throwable, not the message.
         */
        @Override public void onError(String message, Throwable e) { on("onError", e); }
        @Override public void onSuccess(Object o) { on("onSuccess", o); }
        @Override public void onFailure(String message, Throwable e) { on("onFailure", e); }
        @Override public void showFavorites(List<String> list) { on("showFavorites", list); }
        @Override public void onViewDetached() { on("onViewDetached", null); }
        @Override public void showBlocked(List<String> list) { on("showBlocked", list); }
        @Override public void showStatus(List<StatusInformation> list) { on("showStatus", list); }
        @Override public void showUsers(List<UserData> users) { on("showUsers", users); }
        @Override public void showBlockedList(List<String> list) { on("showBlockedList", list); }
        @Override public void onBatteryStateSaved() { on("onBatteryStateSaved", null); }
        @Override public void showInAppUsers(List<InAppUsers> users) { on("showInAppUsers", users); }
        @Override public void onInAppUsersFetched() { on("onInAppUsersFetched", null); }
        @Override public void showUserProfile(UserProfile profile) { on("showUserProfile", profile); }
        @Override public void onLowBatteryUpdated() { on("onLowBatteryUpdated", null); }
        @Override public void showAllStatusInformation(Map<String, ? extends StatusInformation> all) { on("showAllStatusInformation", all); }
        @Override public void showStatusAndRingOption(StatusAndRingOption status) { on("showStatusAndRingOption", status); }
        @Override public void showStatusInformation(StatusInformation status) { on("showStatusInformation", status); }
        @Override public void restoreSelection() { on("restoreSelection", null); }
        @Override public void showRingOptions(List<RingOptions> rings) { on("showRingOptions", rings); }
        @Override public void showStatusRingOptions(List<StatusRingOption> rings) { on("showStatusRingOptions", rings); }
        @Override public void showImportantStatuses(List<ImportantStatus> statuses) { on("showImportantStatuses", statuses); }
        @Override public void showOtherStatuses(List<OtherStatus> statuses) { on("showOtherStatuses", statuses); }
        @Override public void showSelectedStatus(String documentId) { on("showSelectedStatus", documentId); }
        @Override public void showErrorMessage(String message) { on("showErrorMessage", message); }
    }
}
