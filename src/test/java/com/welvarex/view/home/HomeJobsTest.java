/*
 * Runs HomeScreenActivity end to end under Robolectric: signIn seeds the server catalogue, shared
 * preferences, a Room database and a default user profile before each test, and close tears the
 * activity and database down afterwards. Each test starts home through startHome, clicks views,
 * then polls with waitFor until the users document, the Room tables or the PhoneProvider tables
 * show the effect. waitFor keeps advancing the main looper while background Rx and executor work
 * finishes. Helpers add contacts and call-log rows through the content resolver, find list rows by
 * their visible text, drain the shadow application's queues of started activities and services,
 * and run DAO calls off the main thread through io. The controller field holds the running
 * activity so close can stop it, and restarting tests destroy and replace it.
 */
package com.welvarex.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.call.AppPreferences;
import app.callhistory.view.CallHistoryAdapter;
import app.contacts.adapter2.ContactsFragment;
import app.contacts.adapter2.FavoritesFragment;
import app.melrato.ImportantStatusFragment;
import app.status.other.OtherStatusFragment;
import app.status.view.StatusFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.welvarex.R;
import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.model.entity.UserProfile;
import com.welvarex.di.module.AppExecutorModule;
import com.welvarex.di.module.DataRepositoryImplModule;
import com.welvarex.di.module.LocalModule;
import com.welvarex.di.module.RemoteModule;
import com.welvarex.di.module.SharedPreferenceModule;
import com.welvarex.view.services.notification.MyForegroundService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/**
 * Home and its tabs, run as a signed-in user runs them: the user as VerifyOTPActivity leaves it,
 * the server's statuses in the Firestore stand-in, and the phone's contacts and call log in
 * PhoneProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The same instance is handed to the repository in signIn, so documents the helpers write and
     * documents the app writes meet in the same collections.
     */
    private final FirebaseFirestore server = new RemoteModule().provideFirebaseFirestore();
    private Application app;
    private AppPreferences prefs;
    private TelefonyRoomDatabase db;
    private String uid;
    /**
     * Holds only the activity from the latest startHome. close tears down just this one, so a test
     * that restarts home destroys the previous controller itself before calling startHome again.
     */
    private ActivityController<HomeScreenActivity> controller;

    /**
     * Order matters here: the shared companion lists and PhoneProvider are emptied before the
     * providers are registered and before anything can read them, so no contact, favourite or
     * blocked number leaks in from an earlier test.
     */
    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every permission the screens use is granted up front; single tests deny one of them
        // again to reach the denied path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        PhoneProvider.reset();
        // A fresh process: the lists the contacts screens share start empty.
        ContactsFragment.Companion.getContacts().clear();
        ContactsFragment.Companion.getBlockedNumbers().clear();
        ContactsFragment.Companion.getFavoriteNumbers().clear();
        ContactsFragment.Companion.getInAppUsers().clear();
        FavoritesFragment.Companion.getFavoriteNumbers().clear();
        // One provider class serves both authorities, so contacts and call-log rows land in the
        // same PhoneProvider, and count can read either table through PhoneProvider.db.
        Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);

        // The server's catalogue holds these statuses and ring option only.
        for (String collection : new String[] {"important_statuses", "other_statuses", "ring_options"}) {
            // Existing documents are deleted first, so each collection holds exactly what the
            // catalogue calls below add. The tests depend on those counts, for example two
            // important statuses and no other status.
            for (com.google.firebase.firestore.DocumentSnapshot entry : server.collection(collection).get().getResult().getDocuments()) {
                server.collection(collection).document(entry.getId()).delete();
            }
        }
        catalogue("important_statuses", "st-free", "statusName", "Available", "imageUrl");
        catalogue("important_statuses", "st-meet", "statusName", "In a meeting", "imageUrl");
        catalogue("ring_options", "ro-silent", "title", "Silent", "image");
        // The defaults name the catalogue entries just written, so the default profile's status
        // resolves to "Available" and its ring option to "Silent".
        prefs = new SharedPreferenceModule().providesSharedPref(app);
        prefs.setDefaultUserStatus("st-free");
        prefs.setDefaultUserRingOption("ro-silent");

        // A per-run id keeps this test's users document, and the "ravi-" + uid style documents
        // built from it, apart from any left by earlier tests.
        uid = "home-" + System.nanoTime();
        db = new LocalModule().provideTelefonyRoomDatabase(app);
        DataRepositoryImpl repository = new DataRepositoryImplModule().provideDataRepository(
                new RemoteModule().provideRemoteManager(server), db, prefs, new AppExecutorModule().providesAppExecutor());
        // The callback may arrive on another thread, so the profile is passed through an
        // AtomicReference and polled. onFailure does nothing, so a failed creation only shows up
        // as waitFor's timeout assertion.
        AtomicReference<UserProfile> created = new AtomicReference<>();
        repository.createDefaultUserProfile(new AppCallBack<UserProfile>() {
            @Override public void onSuccess(UserProfile profile) { created.set(profile); }
            @Override public void onFailure(String message, Throwable throwable) { }
        }, uid, "Asha", "+15550100");
        waitFor(() -> created.get() != null);
        // The preferences are filled only after the profile exists. The calling popup starts
        // switched off, which the drawer test relies on, and the token preference is set to the
        // uid.
        prefs.setUserId(uid);
        prefs.setPhoneNumber("+15550100");
        prefs.setName("Asha");
        prefs.setShowCallingPopup(false);
        prefs.setToken(uid);
    }

    @After
    public void close() {
        // controller is null when a test failed before startHome. The database is closed and the
        // static instance cleared so that the next test's provideTelefonyRoomDatabase call does
        // not get this closed database back.
        if (controller != null) controller.pause().stop().destroy();
        db.close();
        TelefonyRoomDatabase.instance = null;
    }

    @Test
    public void homeShowsTheUserStartsTheServiceAndUploadsTheTokenAgainAfterItChanges() throws Exception {
        // Checks, in order, the drawer header, the foreground-service start, the token upload, tab
        // navigation, that repeated starts do not multiply service starts, and that the token is
        // re-sent after the flag is cleared.
        HomeScreenActivity home = startHome();
        View drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        waitFor(() -> "Asha".contentEquals(((TextView) drawer.findViewById(R.id.tvUserName)).getText()));
        assertEquals("+15550100", ((TextView) drawer.findViewById(R.id.tvMobileNumber)).getText().toString());
        // startedService drains queued service intents until it finds the foreground start, so
        // this also consumes the start made during setup.
        waitFor(() -> startedService("start_foreground_service"));
        waitFor(() -> prefs.isFcmTokenSet());
        // The token is read back from the users document on the server, not from preferences.
        Object token = field(uid, "fcmToken");
        assertNotNull(token);

        // Three tabs; the chip bar moves the pager; dial-pad and search open their screens.
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.vPager);
        assertEquals(3, pager.getAdapter().getCount());
        ((com.ismaeldivita.chipnavigation.ChipNavigationBar) home.findViewById(R.id.bottomNavigationBar)).e(R.id.status, true);
        idle();
        // Selecting the status chip must move the pager to its third page, index 2.
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.ivDialer).performClick();
        // nextActivity idles first, so the start posted by the click has already happened when the
        // queue is read.
        assertEquals("com.welvarex.view.dialpad.DialPadActivity", nextActivity().getComponent().getClassName());
        home.findViewById(R.id.etSearch).performClick();
        assertEquals("com.welvarex.view.search.ContactSearchActivity", nextActivity().getComponent().getClassName());

        // Two more starts load the profile again: one table change then starts the service once,
        // not once per start.
        home.refreshStatus();
        home.refreshStatus();
        // After two more refreshStatus calls, the empty loop below drains every queued service
        // intent, so that only starts caused by the later table write are counted.
        waitFor(() -> startedService("start_foreground_service"));
        idleFor(500);
        while (shadowOf(app).getNextStartedService() != null) { }
        // The ring-option row is written directly through the DAO, off the main thread. Exactly
        // one service start must follow: the first waitFor consumes it, and after another 500 ms
        // none is queued. That shows the three profile loads did not each react to the change.
        io(() -> { db.statusRingOptionDao().updateUserProfileRingOption("m", 5, "minute/s", "ro-silent", "st-meet"); return null; });
        waitFor(() -> startedService("start_foreground_service"));
        idleFor(500);
        assertFalse(startedService("start_foreground_service"));

        // A new token (as the messaging service clears the flag) is sent on the next start.
        controller.pause().stop().destroy();
        // The users document is set to "old" and the flag cleared while home is down, so the next
        // start has to upload a token that replaces "old".
        update(uid, "fcmToken", "old");
        prefs.setFcmTokenSet(false);
        startHome();
        waitFor(() -> !"old".equals(field(uid, "fcmToken")));
    }

    @Test
    public void contactsTabListsPhoneContactsWithInAppUsersAndActsOnEachRow() throws Exception {
        // Ravi's server document shares his contact's number, which makes him the in-app user. Zoe
        // and Bob are phone-only contacts.
        serverUser("ravi-" + uid, "Ravi", "+15557770001", "st-meet");
        long ravi = contact("Ravi", "+15557770001");
        contact("Zoe", "+15557770002");
        long bob = contact("Bob", "+15557770003");
        HomeScreenActivity home = startHome();
        RecyclerView list = home.findViewById(R.id.fast_scroller_recycler);
        // The list is ready only when all three contacts are bound and Ravi's row has been
        // resolved as in-app. An earlier bind shows the invite text instead.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && rowText(list, "Ravi", R.id.tvCallMe) != null
                && "Call me".contentEquals(rowText(list, "Ravi", R.id.tvCallMe)));
        assertEquals("Invite", rowText(list, "Zoe", R.id.tvCallMe).toString());

        // Call: a contact who does not use the app is called directly.
        row(list, "Bob").findViewById(R.id.viewCall).performClick();
        // Bob is not an in-app user, so the call button dials him directly with a tel: intent.
        assertEquals("tel:+15557770003", nextActivity().getData().toString());
        // Call me: the in-app user is asked to call back.
        row(list, "Ravi").findViewById(R.id.viewCallMeOrInvite).performClick();
        // The call-me request only shows up as a toast, so the test waits for any toast to appear.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);

        // Popup: share as vCard, WhatsApp, favourite, block, delete.
        android.widget.PopupWindow popup = popup(list, "Ravi");
        popup.getContentView().findViewById(R.id.tvShareContact).performClick();
        Intent share = nextActivity();
        assertEquals("text/x-vcard", share.getType());
        // The popup helper clicks the row again each time, because a choice closes the popup it
        // came from.
        popup = popup(list, "Ravi");
        popup.getContentView().findViewById(R.id.tvWhatsapp).performClick();
        assertEquals("com.whatsapp", nextActivity().getPackage());
        popup = popup(list, "Ravi");
        popup.getContentView().findViewById(R.id.tvFavorite).performClick();
        // The favourite and blocked lists are read back from Room through io, because the DAO
        // returns a blocking single.
        waitFor(() -> io(() -> db.favoriteBlockedListDao().getFavoriteUserList(uid).blockingGet()).contains("+15557770001"));
        popup = popup(list, "Zoe");
        popup.getContentView().findViewById(R.id.tvBlock).performClick();
        waitFor(() -> io(() -> db.favoriteBlockedListDao().getBlockedUserList(uid).blockingGet()).contains("+15557770002"));
        popup = popup(list, "Bob");
        popup.getContentView().findViewById(R.id.tvDelete).performClick();
        // Deleting goes through a confirmation dialog. count then queries PhoneProvider's contacts
        // table directly to check that only Bob's row went away.
        confirm();
        waitFor(() -> count("contacts", "_id=" + bob) == 0);
        assertEquals(1, count("contacts", "_id=" + ravi));

        // After a restart the favourite is in the grid and the blocked contact stays out of the list.
        controller.pause().stop().destroy();
        // After the restart, the favourite grid and the contacts list are rebuilt from stored
        // data. Zoe's absence shows that the blocked number is filtered when the list is built.
        HomeScreenActivity again = startHome();
        RecyclerView grid = again.findViewById(R.id.rvFavorites);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        RecyclerView contacts = again.findViewById(R.id.fast_scroller_recycler);
        waitFor(() -> contacts.getAdapter() != null && row(contacts, "Ravi") != null);
        assertEquals(null, row(contacts, "Zoe"));
    }

    @Test
    public void aRecycledRowOrCardShowsNoStatusOfTheContactBefore() throws Exception {
        // A real 4x4 PNG is written and st-meet's imageUrl points at its path, so Ravi's favourite
        // card gets a non-null drawable that the recycling check can then see cleared.
        java.io.File png = new java.io.File(app.getFilesDir(), "meet.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", png);
        server.collection("important_statuses").document("st-meet").update(Collections.singletonMap("imageUrl", png.getPath()));
        serverUser("ravi-" + uid, "Ravi", "+15557770001", "st-meet");
        // Mia's status id is missing from the catalogue, so her row and card resolve to no status
        // at all.
        serverUser("mia-" + uid, "Mia", "+15557770004", "st-gone");
        contact("Ravi", "+15557770001");
        contact("Mia", "+15557770004");
        io(() -> { db.favoriteBlockedListDao().updateUserProfileFavoriteList(uid, "+15557770001,+15557770004"); return null; });
        HomeScreenActivity home = startHome();
        RecyclerView list = home.findViewById(R.id.fast_scroller_recycler);
        waitFor(() -> list.getAdapter() != null && row(list, "Mia") != null && rowText(list, "Ravi", R.id.tvTime) != null
                && "In a meeting".contentEquals(rowText(list, "Ravi", R.id.tvTime)));
        View ravi = row(list, "Ravi");
        // Binding Ravi's holder to Mia's position is how RecyclerView reuses a row. The status
        // text must be hidden, not left showing "In a meeting".
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(ravi), list.getChildAdapterPosition(row(list, "Mia")));
        assertEquals(View.GONE, ravi.findViewById(R.id.tvTime).getVisibility());

        RecyclerView grid = home.findViewById(R.id.rvFavorites);
        waitFor(() -> row(grid, "Ravi") != null && row(grid, "Mia") != null
                && ((android.widget.ImageView) row(grid, "Ravi").findViewById(R.id.ivImage)).getDrawable() != null);
        View card = row(grid, "Ravi");
        // The grid is checked the same way: Ravi's card, rebound to Mia, must drop the status
        // image it showed.
        grid.getAdapter().onBindViewHolder(grid.getChildViewHolder(card), grid.getChildAdapterPosition(row(grid, "Mia")));
        assertEquals(null, ((android.widget.ImageView) card.findViewById(R.id.ivImage)).getDrawable());
    }

    @Test
    public void callingAContactWhoLeftTheAppDialsTheNumber() throws Exception {
        // Lee was a busy in-app user at the last scan; the server no longer has him, so this scan
        // gives his contact no status and leaves the in-app list as it was.
        com.welvarex.data.model.entity.InAppUsers lee = new com.welvarex.data.model.entity.InAppUsers();
        // Lee is put straight into the shared in-app list as a busy user with a status, which is
        // the state the existing comment describes.
        lee.phone_number = "+15557770005";
        lee.selected_status_id = "st-meet";
        lee.isUserBusy = true;
        ContactsFragment.Companion.getInAppUsers().add(lee);
        contact("Lee", "+15557770005");
        io(() -> { db.favoriteBlockedListDao().updateUserProfileFavoriteList(uid, "+15557770005"); return null; });
        HomeScreenActivity home = startHome();
        RecyclerView list = home.findViewById(R.id.fast_scroller_recycler);
        RecyclerView grid = home.findViewById(R.id.rvFavorites);
        waitFor(() -> row(grid, "Lee") != null && row(list, "Lee") != null);
        // Every queued activity start is drained, so nextActivity returns only what the two call
        // clicks start.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        row(list, "Lee").findViewById(R.id.viewCall).performClick();
        assertEquals("tel:+15557770005", nextActivity().getData().toString());
        row(grid, "Lee").findViewById(R.id.tvCall).performClick();
        assertEquals("tel:+15557770005", nextActivity().getData().toString());
    }

    @Test
    public void contactsListAsksForItsPermissionAgainUntilTheUserSaysNotTo() throws Exception {
        // Only READ_CONTACTS is denied, so home's start has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        HomeScreenActivity home = startHome();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_CONTACTS));
        // With the rationale flag set, a denial counts as one the user may reconsider, and the app
        // must issue a fresh request, which is a different request object.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        deny(home, asked);
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        assertNotSame(asked, again);

        // "Don't ask again": the denial comes back at once and is not asked for again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, false);
        deny(home, again);
        // The same object still being the last request proves that no new request was made after
        // the final denial.
        assertSame(again, shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void usersArrivingAfterTheContactsListLostItsViewAreTaken() throws Exception {
        contact("Ravi", "+15557770001");
        HomeScreenActivity home = startHome();
        RecyclerView list = home.findViewById(R.id.fast_scroller_recycler);
        waitFor(() -> row(list, "Ravi") != null);
        // Detaching with commitNow destroys the fragment's view at once. showUsers is then called
        // as a late background result would call it, and the test passes if that call neither
        // throws nor gives the fragment a view back.
        ContactsFragment contacts = androidx.fragment.app.FragmentManager.findFragment(list);
        contacts.getParentFragmentManager().beginTransaction().detach(contacts).commitNow();
        contacts.showUsers(new java.util.ArrayList<>());
        idleFor(500);
        assertEquals(null, contacts.getView());
    }

    @Test
    public void callsTabShowsTheLogNewestFirstWithoutBlockedNumbersAndActsOnRows() throws Exception {
        serverUser("ravi-" + uid, "Ravi", "+15557770001", "st-meet");
        contact("Ravi", "+15557770001");
        // +15557770009 is blocked before home starts, so its call must never appear in the log
        // tab.
        io(() -> { db.favoriteBlockedListDao().updateUserProfileBlockedList(uid, "+15557770009"); return null; });
        // Worked times: now is 14:05:50 today, so the calls fall at 14:05:00 (missed), 14:05:30
        // (Ravi) and 14:05:50 (blocked). All three share one afternoon minute, so the newest
        // visible row has to format as "Today 02:05 PM", checking both the 12-hour hour and the PM
        // marker.
        java.util.Calendar afterNoon = java.util.Calendar.getInstance();
        afterNoon.set(java.util.Calendar.HOUR_OF_DAY, 14);
        afterNoon.set(java.util.Calendar.MINUTE, 5);
        afterNoon.set(java.util.Calendar.SECOND, 50);
        long now = afterNoon.getTimeInMillis();
        call("+15557770002", CallLog.Calls.MISSED_TYPE, now - 50_000);
        call("+15557770001", CallLog.Calls.INCOMING_TYPE, now - 20_000);
        call("+15557770009", CallLog.Calls.INCOMING_TYPE, now);
        HomeScreenActivity home = startHome();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vPager)).setCurrentItem(1);
        RecyclerView log = home.findViewById(R.id.rvCallHistory);
        // Two rows means the blocked call was dropped. Waiting until row 0 is marked in-app makes
        // sure the lookup against the server users has finished before the rows are read.
        waitFor(() -> log.getAdapter() != null && log.getAdapter().getItemCount() == 2
                && ((CallHistoryAdapter) log.getAdapter()).getCallHistory().get(0).isInAppuser());
        java.util.List<com.welvarex.data.model.CallHistoryModel> rows = ((CallHistoryAdapter) log.getAdapter()).getCallHistory();
        assertEquals("+15557770001", rows.get(0).getNumber());
        assertEquals("+15557770002", rows.get(1).getNumber());
        // Row 0 is Ravi's call at 14:05:30, newer than the missed call at 14:05:00, so the list is
        // ordered newest first.
        assertEquals("Today 02:05 PM", rows.get(0).getDateTime());

        // Call back, then the row popup: SMS, WhatsApp, favourite, block.
        View other = log.getLayoutManager().findViewByPosition(1);
        // Row 1 is the missed call from a number that is not a contact. Its call button dials it
        // back.
        other.findViewById(R.id.viewCall).performClick();
        assertEquals("tel:+15557770002", nextActivity().getData().toString());
        // A plain click on a row opens the row popup. The shadow application keeps the most recent
        // one.
        other.performClick();
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvMessage).performClick();
        assertEquals("sms:+15557770002", nextActivity().getData().toString());
        other.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvWhatsapp).performClick();
        assertEquals("com.whatsapp", nextActivity().getPackage());
        // A new favourite is in the shared favourites once.
        log.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvFavorite).performClick();
        waitFor(() -> io(() -> db.favoriteBlockedListDao().getFavoriteUserList(uid).blockingGet()).contains("+15557770001"));
        // The number must appear once in the favourites list shared through the FavoritesFragment
        // companion, not once per screen that adds it.
        assertEquals(1, java.util.Collections.frequency(FavoritesFragment.Companion.getFavoriteNumbers(), "+15557770001"));
        log.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvBlock).performClick();
        waitFor(() -> io(() -> db.favoriteBlockedListDao().getBlockedUserList(uid).blockingGet()).contains("+15557770002"));

        // Delete one number's calls, then all.
        waitFor(() -> log.getAdapter().getItemCount() == 1);
        // Blocking +15557770002 removes its row, which leaves only Ravi's.
        log.getLayoutManager().findViewByPosition(0).findViewById(R.id.viewDelete).performClick();
        confirm();
        waitFor(() -> count("calls", "number='+15557770001'") == 0);
        // Two rows remain in the provider: the blocked number's call and the missed call, which is
        // now hidden because it was blocked. That shows only Ravi's number was deleted.
        assertEquals(2, count("calls", null));
        home.findViewById(R.id.ClDeleteAll).performClick();
        confirm();
        waitFor(() -> count("calls", null) == 0);
    }

    @Test
    public void callsTabShowsTheLogWithoutThePhoneStatePermission() throws Exception {
        // Without READ_PHONE_STATE the log must still load. One child view means the single missed
        // call was bound.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        call("+15557770002", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis());
        HomeScreenActivity home = startHome();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vPager)).setCurrentItem(1);
        RecyclerView log = home.findViewById(R.id.rvCallHistory);
        waitFor(() -> log.getAdapter() != null && log.getChildCount() == 1);
    }

    @Test
    public void callsTabShowsASingleCallOnceTheCallLogPermissionIsGranted() throws Exception {
        // With READ_CALL_LOG denied, the log cannot be read at start. The call is added beforehand
        // so that it becomes visible only once the permission arrives.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG);
        call("+15557770002", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis());
        HomeScreenActivity home = startHome();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vPager)).setCurrentItem(1);
        // The tab is given 1.5 s to settle in its denied state before the grant.
        idleFor(1500);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // The call-history page is nested inside a tab's child fragment manager, so both levels
        // are walked and the grant result is delivered straight to every CallHistoryFragment
        // found.
        for (androidx.fragment.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof app.calllog.ui.CallHistoryFragment) {
                    page.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_CALL_LOG},
                            new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
                }
            }
        }
        RecyclerView log = home.findViewById(R.id.rvCallHistory);
        // Exactly one row must appear, and the list must be visible, not left hidden from the
        // denied state.
        waitFor(() -> log.getAdapter() != null && log.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, log.getVisibility());
    }

    @Test
    public void simCallLogPagesAddANewFavouriteOnce() throws Exception {
        HomeScreenActivity home = startHome();
        app.calllog.ui.Sim2CallLogsFragment simTwo = new app.calllog.ui.Sim2CallLogsFragment();
        app.calllog.ui.Sim1CallLogsFragment simOne = new app.calllog.ui.Sim1CallLogsFragment();
        // Both SIM pages are added without a container, so they have no views. Only their
        // favourite-adding paths run.
        home.getSupportFragmentManager().beginTransaction().add(simTwo, "sim2").add(simOne, "sim1").commitNow();
        simTwo.addToFavorites("+15557770004");
        waitFor(() -> io(() -> db.favoriteBlockedListDao().getFavoriteUserList(uid).blockingGet()).contains("+15557770004"));
        // Each number must appear once in the shared favourites after its page adds it, whichever
        // SIM page did the adding.
        assertEquals(1, java.util.Collections.frequency(FavoritesFragment.Companion.getFavoriteNumbers(), "+15557770004"));
        simOne.addFavoriteNumber("+15557770005");
        waitFor(() -> io(() -> db.favoriteBlockedListDao().getFavoriteUserList(uid).blockingGet()).contains("+15557770005"));
        assertEquals(1, java.util.Collections.frequency(FavoritesFragment.Companion.getFavoriteNumbers(), "+15557770005"));
    }

    @Test
    public void statusTabSetsTheChosenStatusAndEditStatusSavesItsSettings() throws Exception {
        HomeScreenActivity home = startHome();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vPager)).setCurrentItem(2);
        RecyclerView statuses = home.findViewById(R.id.rvStatus);
        // The default status from signIn, st-free, must show as the checked "Available" row before
        // any choice is made.
        waitFor(() -> statuses.getAdapter() != null && row(statuses, "In a meeting") != null
                && ((android.widget.CheckBox) row(statuses, "Available").findViewById(R.id.rbStatus)).isChecked());
        row(statuses, "In a meeting").findViewById(R.id.rbStatus).performClick();
        // Choosing a status must reach both the server users document and the Room user profile.
        waitFor(() -> "st-meet".equals(field(uid, "selected_status_id")));
        waitFor(() -> "st-meet".equals(io(() -> db.userProfileDao().getUserProfileInformationOnce(uid).blockingGet()).selectedStatusId));

        // Edit the active status: its ring option, message and duration are shown and saved.
        waitFor(() -> ((android.widget.CheckBox) row(statuses, "In a meeting").findViewById(R.id.rbStatus)).isChecked());
        row(statuses, "In a meeting").findViewById(R.id.ivEdit).performClick();
        // The edit intent is taken from the queue and used below to build EditStatusActivity
        // directly, twice.
        Intent edit = nextActivity();
        // The editor runs with notification-policy access already granted.
        shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);

        // Save before the ring options arrive: a zero duration, then no ring option, is refused.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> new io.reactivex.schedulers.TestScheduler());
        // The Rx io scheduler is replaced by a TestScheduler that is never advanced, so io work
        // never runs and the early editor has no ring options. Duration 0 must be refused first.
        // Duration 45 with no ring option must then be refused, and the editor must stay open.
        try {
            ActivityController<com.welvarex.view.edit_status.EditStatusActivity> early =
                    Robolectric.buildActivity(com.welvarex.view.edit_status.EditStatusActivity.class, edit).setup();
            ((android.widget.EditText) early.get().findViewById(R.id.etMessage)).setText("Back soon");
            ((android.widget.EditText) early.get().findViewById(R.id.etDuration)).setText("0");
            early.get().findViewById(R.id.btSave).performClick();
            idle();
            assertEquals(app.getString(R.string.error_zero_duration), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            ((android.widget.EditText) early.get().findViewById(R.id.etDuration)).setText("45");
            early.get().findViewById(R.id.btSave).performClick();
            idle();
            assertEquals(app.getString(R.string.error_no_ring_option_selected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertFalse(early.get().isFinishing());
            early.pause().stop().destroy();
        } finally {
            // The reset runs in finally, so later Rx work in this test gets the normal io
            // scheduler again even when an assertion above fails.
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        // A second editor is built from the same intent with the normal scheduler, so ring options
        // load and the message field is pre-filled with the status name.
        com.welvarex.view.edit_status.EditStatusActivity editor =
                Robolectric.buildActivity(com.welvarex.view.edit_status.EditStatusActivity.class, edit).setup().get();
        RecyclerView options = editor.findViewById(R.id.rvRingOptions);
        android.widget.EditText message = editor.findViewById(R.id.etMessage);
        waitFor(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0 && message.getText().toString().contains("In a meeting"));
        ((android.widget.EditText) editor.findViewById(R.id.etDuration)).setText("45");
        message.setText("Back soon");
        editor.findViewById(R.id.btSave).performClick();
        waitFor(() -> editor.isFinishing());
        int saved = -1;
        // The saved duration is read back from the ring-option row whose status is st-meet. saved
        // stays -1 when no such row exists, and the assertion fails.
        for (com.welvarex.data.model.entity.StatusRingOption option : io(() -> db.statusRingOptionDao().getAllStatusRingOption().blockingGet())) {
            if ("st-meet".equals(option.statusInformationId)) saved = option.time;
        }
        assertEquals(45, saved);
        assertEquals("Back soon", field(uid, "sms_message"));
        // The server stores whole numbers as long, so the duration is compared as 45L.
        assertEquals(45L, field(uid, "time"));
    }

    @Test
    public void statusListsShowTheReloadedCatalogueAndFillARecreatedView() throws Exception {
        // One other status is added, so the other-status list starts with one entry and the
        // important list with the two from signIn.
        catalogue("other_statuses", "st-gym", "statusName", "At the gym", "imageUrl");
        HomeScreenActivity home = startHome();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vPager)).setCurrentItem(2);
        waitFor(() -> statusList(home, ImportantStatusFragment.class) != null);
        OtherStatusFragment others = new OtherStatusFragment();
        // OtherStatusFragment is added into the activity's content view, so it has its own view
        // and list to fill.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, others).commitNow();

        followsTheCatalogue(statusList(home, ImportantStatusFragment.class), ImportantStatusFragment.Companion.getRequestCode(),
                "important_statuses", 2);
        // The request code 1122 is passed as given for the other-status list.
        followsTheCatalogue(others, 1122, "other_statuses", 1);
    }

    /** An edit's return shows a status added meanwhile; a new view of the list shows them all again. */
    private void followsTheCatalogue(androidx.fragment.app.Fragment list, int editRequest, String collection, int shown) throws Exception {
        // The list is first checked against the starting count. A new entry is then added on the
        // server and an edit's OK result is delivered, after which the list must reload to one
        // more row. Detaching and attaching recreates the view, and the new adapter must show the
        // same count. rows is called again each time because the recreated view has a new adapter.
        waitFor(() -> rows(list) != null && rows(list).getItemCount() == shown);
        catalogue(collection, "st-new-" + collection, "statusName", "New " + collection, "imageUrl");
        list.onActivityResult(editRequest, android.app.Activity.RESULT_OK, null);
        waitFor(() -> rows(list).getItemCount() == shown + 1);
        list.getParentFragmentManager().beginTransaction().detach(list).commitNow();
        list.getParentFragmentManager().beginTransaction().attach(list).commitNow();
        waitFor(() -> rows(list) != null && rows(list).getItemCount() == shown + 1);
    }

    private static RecyclerView.Adapter<?> rows(androidx.fragment.app.Fragment list) {
        // requireView throws when the fragment has no view, so this is only called while the list
        // is attached.
        return ((RecyclerView) list.requireView().findViewById(R.id.rvStatus)).getAdapter();
    }

    private static androidx.fragment.app.Fragment statusList(HomeScreenActivity home, Class<?> type) {
        // Status pages live in the StatusFragment tab's child fragment manager. The result is null
        // until that tab has created them, which is why the caller polls.
        for (androidx.fragment.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof StatusFragment)) continue;
            for (androidx.fragment.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) return page;
            }
        }
        return null;
    }

    @Test
    public void drawerSwitchesThePopupOpensItsPagesAndLogsOut() throws Exception {
        HomeScreenActivity home = startHome();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        waitFor(() -> "Asha".contentEquals(((TextView) drawer.getHeaderView(0).findViewById(R.id.tvUserName)).getText()));
        // The popup switch is the action view of the drawer's nav_popup menu item.
        android.widget.Switch popupSwitch = (android.widget.Switch) drawer.getMenu().findItem(R.id.nav_popup).getActionView();

        // Without the overlay permission the switch asks for it; once it is granted, the choice
        // made is stored where the phone-state receiver reads it.
        popupSwitch.performClick();
        // Without the overlay permission, this click shows a dialog instead of storing the choice.
        // Its grant button opens the overlay settings screen, and the preference stays false until
        // that screen returns.
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvGrant).performClick();
        Intent settings = nextActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertFalse(prefs.isShowCallingPopup());
        // Overlay permission is granted, then the settings result is delivered to home. That is
        // when the choice is stored and the switch shows as checked.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        idle();
        assertTrue(prefs.isShowCallingPopup());
        assertTrue(popupSwitch.isChecked());
        popupSwitch.performClick();
        idle();
        assertFalse(prefs.isShowCallingPopup());

        // Each of these drawer items must start the activity class mapped to it. Two of them share
        // the web-view screen.
        Map<Integer, String> pages = new HashMap<>();
        pages.put(R.id.nav_how_it_works, "com.welvarex.view.custom_webview.CustomWebViewActivity");
        pages.put(R.id.nav_privacy_policy, "com.welvarex.view.custom_webview.CustomWebViewActivity");
        pages.put(R.id.nav_my_profile, "com.welvarex.view.myProfile.MyProfileActivity");
        pages.put(R.id.nav_invite_friends, "com.welvarex.view.invitefriends.InviteFriendsActivity");
        pages.put(R.id.nav_blocked_users, "com.welvarex.view.blockedContacts.BlockedContactsActivity");
        for (Map.Entry<Integer, String> page : pages.entrySet()) {
            home.onNavigationItemSelected(drawer.getMenu().findItem(page.getKey()));
            assertEquals(page.getValue(), nextActivity().getComponent().getClassName());
        }
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_support));
        // Support starts a chooser, so the mail intent is taken from the chooser's EXTRA_INTENT
        // before its recipient is checked.
        Intent mail = nextActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_logout));
        // Logout asks for confirmation. After it, the activity finishes, the foreground service is
        // stopped, the server marks the user logged out, the stored user id is cleared and the
        // splash screen is started.
        confirm();
        waitFor(() -> home.isFinishing());
        assertEquals(MyForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(true, field(uid, "is_logged_out"));
        assertEquals("", prefs.getUserId());
        assertEquals("com.welvarex.view.splashScreen.SplashScreenActivity", nextActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------------------------------------

    private long contact(String name, String number) {
        // A contact is a contacts row plus a phone row linked by CONTACT_ID. The id comes from the
        // last path segment of the inserted uri. NORMALIZED_NUMBER equals the number, so a lookup
        // by either column finds the contact.
        ContentValues person = new ContentValues();
        person.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        person.put(ContactsContract.Contacts.LOOKUP_KEY, "key-" + name);
        long id = Long.parseLong(app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, person).getLastPathSegment());
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        phone.put(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, number);
        app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
        return id;
    }

    /** The system's answer to a permission request: every permission denied. */
    private static void deny(HomeScreenActivity home, ShadowActivity.PermissionsRequest request) {
        // One denied result per requested permission. The result goes through Robolectric's
        // internal dispatch under the framework's requestPermissions key, so the activity's
        // permission callback runs as if the system dialog had answered.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied);
        shadowOf(home).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, android.app.Activity.RESULT_OK, answer);
        idle();
    }

    private void call(String number, int type, long date) {
        // A call-log row carries only number, type and date. Tests pick the date to control the
        // ordering and the shown time.
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.NUMBER, number);
        row.put(CallLog.Calls.TYPE, type);
        row.put(CallLog.Calls.DATE, date);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
    }

    private int count(String table, String where) {
        // The helper reads PhoneProvider's table directly, not through the resolver. A null where
        // counts every row. The cursor is closed by try-with-resources.
        try (Cursor cursor = PhoneProvider.db.query(table, null, where, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private void serverUser(String id, String name, String phone, String statusId) {
        // A users document whose phone_number matches a contact's number is what makes that
        // contact an in-app user in the list tests.
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("name", name);
        user.put("phone_number", phone);
        user.put("selected_status_id", statusId);
        user.put("selected_status_type", "Important");
        user.put("default_user_ring_option", "ro-silent");
        user.put("is_logged_out", false);
        server.collection("users").document(id).set(user);
    }

    /** The row of a list whose views show the given text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row that is not laid out or has scrolled away
        // gives null. Callers poll with waitFor. The first row showing the text anywhere wins, so
        // tests use distinct names.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) return row;
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // The search is depth-first through every ViewGroup. contentEquals compares the
        // characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static CharSequence rowText(RecyclerView list, String name, int id) {
        // Gives null while the row is absent, which lets waitFor conditions check it before
        // comparing.
        View row = row(list, name);
        return row == null ? null : ((TextView) row.findViewById(id)).getText();
    }

    private android.widget.PopupWindow popup(RecyclerView list, String name) {
        // The idle lets the posted popup show before the latest one is read.
        row(list, name).performClick();
        idle();
        return shadowOf(app).getLatestPopupWindow();
    }

    private static void confirm() {
        // Idling before the click lets the dialog show. Idling after it lets the confirmed
        // action's main-thread work run.
        idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private <T> T io(Callable<T> work) throws Exception {
        // Room's blocking calls are kept off the main thread. A new single thread is used per call
        // and shut down afterwards. An exception from the work comes back wrapped by get.
        java.util.concurrent.ExecutorService disk = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return disk.submit(work).get();
        } finally {
            disk.shutdown();
        }
    }

    private static void idleFor(long millis) throws Exception {
        // Runs millis / 10 rounds. For example, 500 ms gives 50 rounds, each moving the looper
        // clock 10 ms and sleeping 10 ms of real time so background threads move too.
        for (long i = 0; i < millis / 10; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    private HomeScreenActivity startHome() throws Exception {
        // setup carries the activity through create, start and resume. The controller field is
        // replaced, so any earlier one has to have been destroyed already.
        controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        idle();
        return controller.get();
    }

    private boolean startedService(String action) {
        Intent intent;
        // Pops intents until one matches. Every intent passed over is gone, and intents after a
        // match stay queued, so repeated calls only see starts made since.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (action.equals(intent.getAction())
                    && MyForegroundService.class.getName().equals(intent.getComponent().getClassName())) return true;
        }
        return false;
    }

    private Intent nextActivity() {
        // Returns null when no start is queued, and removes the intent it returns.
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void catalogue(String collection, String id, String nameField, String name, String imageField) {
        Map<String, Object> entry = new HashMap<>();
        entry.put(nameField, name);
        // The image field is filled with the name plus ".png", so every catalogue entry has an
        // image value.
        entry.put(imageField, name + ".png");
        server.collection(collection).document(id).set(entry);
    }

    private void update(String id, String field, Object value) {
        Map<String, Object> change = new HashMap<>();
        change.put(field, value);
        // update changes only the given field of an existing users document.
        server.collection("users").document(id).update(change);
    }

    private Object field(String id, String field) {
        // getResult is read right after get. A field missing from the document gives null.
        return server.collection("users").document(id).get().getResult().get(field);
    }

    /** Runs the main looper, the clock moving on 10 ms (the screens post delayed work). */
    private static void idle() {
        // The shadow main looper is advanced by 10 ms of its clock, and the tasks that fall due in
        // that time are run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
    }

    /** Runs the main looper while background work (Rx io, the app's executors) finishes. */
    private static void waitFor(Callable<Boolean> check) throws Exception {
        // The check runs once before any idling, so a condition that already holds returns at
        // once. Otherwise it is polled up to 1000 times with about 10 ms of sleep each, roughly
        // ten seconds, before assertTrue fails. An exception thrown by the check ends the wait at
        // once.
        boolean done = check.call();
        for (int i = 0; i < 1000 && !done; i++) {
            idle();
            Thread.sleep(10);
            done = check.call();
        }
        assertTrue(done);
    }
}
