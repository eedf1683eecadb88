/*
 * Drives the app's screens in Robolectric as a user would: typing on the dial pad, searching, the
 * status pop-up, unblocking numbers, inviting, the web view and the profile. It uses the app's own
 * DI module providers for Firestore, preferences and the Room database. Tests seed state through
 * the helpers at the bottom: signIn writes the session to the server, the database and
 * preferences. Paper keys carry the cached statuses, contacts and blocked list, and the static
 * contact lists on the ContactsFragment companion hold the in-memory contacts. Screens finish
 * their work on other threads, so checks poll with eventually while running the main looper, and
 * database reads go through io.
 */
package com.welvarex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.call.AppPreferences;
import app.contacts.adapter2.ContactsFragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.welvarex.R;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.model.MyContactsModel;
import com.welvarex.data.model.entity.FavoriteBlockedList;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.StatusInformation;
import com.welvarex.data.model.entity.UserProfile;
import com.welvarex.di.module.LocalModule;
import com.welvarex.di.module.RemoteModule;
import com.welvarex.di.module.SharedPreferenceModule;
import com.welvarex.view.blockedContacts.BlockedContactsActivity;
import com.welvarex.view.custom_webview.CustomWebViewActivity;
import com.welvarex.view.dialpad.DialPadActivity;
import com.welvarex.view.invitefriends.InviteFriendsActivity;
import com.welvarex.view.myProfile.MyProfileActivity;
import com.welvarex.view.search.ContactSearchActivity;
import com.welvarex.view.services.notification.MyForegroundService;
import com.welvarex.view.splashScreen.SplashScreenActivity;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Dial pad, search, status pop-up, blocked list, invite, web view and profile, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesScreensJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One server handle per test instance; signIn writes through it and the profile test reads
     * back through it.
     */
    private final FirebaseFirestore server = new RemoteModule().provideFirebaseFirestore();
    private AppPreferences prefs;
    private TelefonyRoomDatabase db;

    @Before
    public void setUp() {
        prefs = new SharedPreferenceModule().providesSharedPref(app);
        db = new LocalModule().provideTelefonyRoomDatabase(app);
        // These companion lists are static and shared by every screen, so they are emptied so that
        // contacts and users from one test do not show up in the next.
        ContactsFragment.Companion.getContacts().clear();
        ContactsFragment.Companion.getInAppUsers().clear();
    }

    @After
    public void tearDown() {
        db.close();
        // Clearing the static instance means the next setUp's database does not start from the one
        // closed here.
        TelefonyRoomDatabase.instance = null;
    }

    @Test
    public void dialPadTypesShowsMatchesAndEditsTheNumber() {
        ContactsFragment.Companion.getContacts().add(contact("1", "Asha", "+15550101"));
        DialPadActivity pad = Robolectric.buildActivity(DialPadActivity.class).setup().get();
        // Each digit presses its key; "0101" is part of Asha's number, so exactly one result row
        // shows.
        type(pad, "0101");
        assertEquals("0101", text(pad, R.id.formula));
        RecyclerView results = pad.findViewById(R.id.rvSearchResult);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());

        // With "01019" typed, the add-to-contacts icon is visible and its insert intent carries
        // the whole typed number.
        type(pad, "9");
        assertEquals(View.VISIBLE, pad.findViewById(R.id.ivAddToContacts).getVisibility());
        pad.findViewById(R.id.ivAddToContacts).performClick();
        Intent insert = shadowOf(pad).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("01019", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // A click drops the last digit ("01019" back to "0101"); a long click clears the field.
        pad.findViewById(R.id.ivRemoveText).performClick();
        assertEquals("0101", text(pad, R.id.formula));
        pad.findViewById(R.id.ivRemoveText).performLongClick();
        assertEquals("", text(pad, R.id.formula));
    }

    @Test
    public void dialPadCallAsksPermissionCallsOthersAndShowsStatusOfBusyUsers() {
        DialPadActivity pad = Robolectric.buildActivity(DialPadActivity.class).setup().get();
        type(pad, "5550202");
        // Without the CALL_PHONE grant the click only requests the permission; whatever activity
        // it starts is not a call.
        pad.findViewById(R.id.ivCall).performClick();
        assertTrue(Arrays.asList(shadowOf(pad).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CALL_PHONE));
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(pad).getNextStartedActivity().getAction()));

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        pad.findViewById(R.id.ivCall).performClick();
        // Once granted, the call intent is ACTION_CALL with a tel: URI made of the typed digits.
        Intent call = shadowOf(pad).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550202", call.getDataString());

        // A cached status plus an in-app user with the same number who is marked busy makes the
        // same click open a pop-up instead of calling.
        status("s-gym", "At the gym");
        ContactsFragment.Companion.getInAppUsers().add(inAppUser("Ravi", "5550202", "s-gym", true));
        pad.findViewById(R.id.ivCall).performClick();
        // Idling lets the work posted to the main looper run, so the dialog exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(pad).getNextStartedActivity());
        // The busy title joins the user's name, the status name from the Paper cache and the
        // on-another-call clause.
        assertEquals("Ravi is At the gym, but is on another call", popupTitle());
    }

    @Test
    public void dialPadIsPrefilledFromTelDataOrTheNumberExtra() {
        Intent tel = new Intent(app, DialPadActivity.class).setData(Uri.parse("tel:5550303"));
        // A tel: URI fills the field with its number part.
        assertEquals("5550303", text(Robolectric.buildActivity(DialPadActivity.class, tel).setup().get(), R.id.formula));
        Intent extra = new Intent(app, DialPadActivity.class).putExtra("PHONE_NUMBER", "+15550304");
        // The PHONE_NUMBER extra is shown as given, leading plus included.
        assertEquals("+15550304", text(Robolectric.buildActivity(DialPadActivity.class, extra).setup().get(), R.id.formula));
    }

    @Test
    public void statusPopUpOffersItsRowsAndSendsCallMeRequests() {
        prefs.setName("Asha");
        prefs.setPhoneNumber("+15550400");
        status("s-drive", "Driving");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ContactsFragment.Companion.getInAppUsers().add(inAppUser("Meena", "5550401", "s-drive", false));
        DialPadActivity pad = Robolectric.buildActivity(DialPadActivity.class).setup().get();
        type(pad, "5550401");
        pad.findViewById(R.id.ivCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A user who is not busy gets the "right now!" title instead.
        assertEquals("Meena is Driving right now!", popupTitle());
        Dialog popup = ShadowDialog.getLatestDialog();
        for (int row : new int[]{R.id.ivStatus, R.id.ivClose, R.id.clWhatsApp, R.id.clCall}) {
            assertNotNull(popup.findViewById(row));
        }
        // Choosing call-me dismisses the pop-up and toasts success once the request is answered.
        popup.findViewById(R.id.clCallMeOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(pad.getString(R.string.call_me_success), ShadowToast.getTextOfLatestToast());

        // A request the callable refuses (no sender name) is reported as a failure.
        prefs.setName("");
        // The same call opens a fresh pop-up, which becomes the latest dialog used on the next
        // line.
        pad.findViewById(R.id.ivCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.clCallMeOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pad.getString(R.string.call_me_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsByNameAndDigitsOpensTheDialPadAndInvites() {
        ContactsFragment.Companion.getContacts().addAll(Arrays.asList(
                contact("1", "Asha", "+15550501"),
                contact("2", "Ravi", "+15550502")));
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.etSearch);
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        // The lowercase "as" finds Asha and not Ravi, so the name match ignores case.
        query.setText("as");
        assertEquals(1, results.getAdapter().getItemCount());
        // Digits match inside the stored number: "0502" picks Ravi's "+15550502".
        query.setText("0502");
        assertEquals(1, results.getAdapter().getItemCount());
        // RecyclerView creates its rows only after measure and layout; without this, getChildAt(0)
        // returns null.
        layout(results);
        // Tapping a result opens the dial pad with that contact's number in the PHONE_NUMBER
        // extra.
        results.getChildAt(0).performClick();
        Intent dial = shadowOf(search).getNextStartedActivity();
        assertEquals(DialPadActivity.class.getName(), dial.getComponent().getClassName());
        assertEquals("+15550502", dial.getStringExtra("PHONE_NUMBER"));

        // The row's call-me-or-invite view starts the same share chooser as the invite screen.
        results.getChildAt(0).findViewById(R.id.viewCallMeOrInvite).performClick();
        assertInvite(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void blockedNumbersAreNamedAndUnblockedToTheLast() throws Exception {
        signIn("blocked-user", "Asha", "+15550600");
        // Two blocked numbers; only the first has a contact, written to Paper under "contacts"
        // below.
        blockedList("blocked-user", "+15550601,+15550602");
        Paper.book().write("contacts", new ArrayList<>(Arrays.asList(
                contact("1", "Ravi", "+15550601"))));
        BlockedContactsActivity screen = Robolectric.buildActivity(BlockedContactsActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvBlockedContacts);
        // The adapter is attached only after the background load, so the test polls for it.
        eventually(() -> rows.getAdapter() != null);
        layout(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Ravi", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // A number with a matching contact shows that contact's name; one without shows the raw
        // number.
        assertEquals("+15550602", ((TextView) rows.getChildAt(1).findViewById(R.id.tvName)).getText().toString());

        // Unblocking the first row leaves only the second number in the stored list.
        rows.getChildAt(0).findViewById(R.id.btButton).performClick();
        // Each poll reads the list through io, which runs the query on a fresh background thread.
        eventually(() -> "+15550602".equals(io(() -> db.favoriteBlockedListDao().getBlockedUserList("blocked-user").blockingGet())));

        // Opened again, the screen reads the one number left from the database.
        screen = Robolectric.buildActivity(BlockedContactsActivity.class).setup().get();
        RecyclerView left = screen.findViewById(R.id.rvBlockedContacts);
        eventually(() -> left.getAdapter() != null);
        layout(left);
        assertEquals(1, left.getAdapter().getItemCount());
        left.getChildAt(0).findViewById(R.id.btButton).performClick();
        // Unblocking the last number leaves an empty string, not a null, in the database.
        eventually(() -> "".equals(io(() -> db.favoriteBlockedListDao().getBlockedUserList("blocked-user").blockingGet())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lavEmpty).getVisibility());
        // The default list holds "unread", so an empty result means the screen wrote an empty list
        // under "blocked_list" rather than leaving the key unset.
        assertTrue(Paper.book().read("blocked_list", Arrays.asList("unread")).isEmpty());
        assertEquals(screen.getString(R.string.removed_from_block_list), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noBlockedNumbersShowTheEmptyView() throws Exception {
        signIn("unblocked-user", "Asha", "+15550700");
        // An empty string stands for no blocked numbers; the screen shows no rows and its empty
        // view.
        blockedList("unblocked-user", "");
        BlockedContactsActivity screen = Robolectric.buildActivity(BlockedContactsActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvBlockedContacts);
        eventually(() -> rows.getAdapter() != null);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lavEmpty).getVisibility());
    }

    @Test
    public void inviteFriendsSharesTheStoreLink() {
        // The button starts the share chooser that assertInvite checks.
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        invite.findViewById(R.id.btButton).performClick();
        assertInvite(shadowOf(invite).getNextStartedActivity());
    }

    @Test
    public void webViewLoadsItsUrlAndKeepsLinksInside() {
        Intent intent = new Intent(app, CustomWebViewActivity.class).putExtra("web_url", "https://example.com/terms");
        CustomWebViewActivity page = Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://example.com/terms", shadowOf(web).getLastLoadedUrl());
        // The client returns true for a link and loads it in the same view, so the page stays
        // inside the app.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/privacy"));
        assertEquals("https://example.com/privacy", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webViewWithoutUrlCloses() {
        // Without a web_url extra the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(CustomWebViewActivity.class).setup().get().isFinishing());
    }

    @Test
    public void profileShowsRenamesAndDeletesTheAccount() throws Exception {
        signIn("profile-user", "Asha", "+15550800");
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // The fields fill in after an asynchronous load, so the test polls until the name appears.
        eventually(() -> "Asha".equals(text(profile, R.id.etName)));
        assertEquals("+15550800", text(profile, R.id.etPhone));

        ((EditText) profile.findViewById(R.id.etName)).setText("Asha K");
        profile.findViewById(R.id.btUpdate).performClick();
        // An update must reach both the Firestore document and the local Room row before the
        // success toast is checked.
        eventually(() -> "Asha K".equals(server.collection("users").document("profile-user").get().getResult().get("name"))
                && "Asha K".equals(io(() -> db.userProfileDao().getUserProfileInformationOnce("profile-user").blockingGet().name)));
        assertEquals(profile.getString(R.string.success_user_profile_updated), ShadowToast.getTextOfLatestToast());

        profile.findViewById(R.id.btDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the delete marks the server document is_deleted, clears the stored user id,
        // stops MyForegroundService and sends the user to the splash screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        eventually(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, server.collection("users").document("profile-user").get().getResult().get("is_deleted"));
        assertEquals("", prefs.getUserId());
        assertEquals(MyForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void profileThatCannotBeLoadedHidesItsProgress() throws Exception {
        // The id has no server document and no local row; the screen must still hide its progress
        // view.
        prefs.setUserId("profile-nowhere");
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        eventually(() -> profile.findViewById(R.id.clProgress).getVisibility() == View.GONE);
    }

    /** The session as VerifyOTPActivity writes it, and the profile on the server and the phone. */
    private void signIn(String id, String name, String phone) throws Exception {
        // Mirrors the fields the screens read: id, name, number, the default status from
        // preferences, type "Important" and not logged out.
        Map<String, Object> user = new HashMap<>();
        user.put("id", id);
        user.put("name", name);
        user.put("phone_number", phone);
        user.put("selected_status_id", prefs.getDefaultUserStatus());
        user.put("selected_status_type", "Important");
        user.put("is_logged_out", false);
        // The Firestore write is not awaited; tests that read it back poll instead.
        server.collection("users").document(id).set(user);
        UserProfile local = new UserProfile();
        local.id = id;
        local.name = name;
        local.phoneNumber = phone;
        // The local row holds only the id, name and number.
        io(() -> { db.userProfileDao().saveUserProfileInformation(local); return null; });
        prefs.setUserId(id);
        prefs.setPhoneNumber(phone);
        prefs.setName(name);
        prefs.setToken(id);
    }

    private void blockedList(String id, String numbers) throws Exception {
        FavoriteBlockedList lists = new FavoriteBlockedList();
        lists.userId = id;
        lists.blockedList = numbers;
        // A single create sets the user's blocked string; no favourite list is set.
        io(() -> { db.favoriteBlockedListDao().createFavoriteBlockedListEntry(lists); return null; });
    }

    private static void status(String id, String name) {
        StatusInformation status = new StatusInformation();
        status.documentId = id;
        status.statusName = name;
        status.imageUrl = "";
        Map<String, StatusInformation> statuses = new HashMap<>();
        statuses.put(id, status);
        // The map replaces whatever the Paper key held, so each test sees only the one status it
        // wrote.
        Paper.book().write("status_information", statuses);
    }

    private static MyContactsModel contact(String id, String name, String number) {
        return new MyContactsModel(id, name, number, false, false, null, false, false, false);
    }

    private static InAppUsers inAppUser(String name, String phone, String statusId, boolean busy) {
        InAppUsers user = new InAppUsers();
        // The name is also used as the id.
        user.id = name;
        user.name = name;
        user.phone_number = phone;
        user.selected_status_id = statusId;
        user.isUserBusy = busy;
        return user;
    }

    private static void type(Activity pad, String digits) {
        // Index matches the digit, so button11 sits at index 0 and works as the zero key.
        int[] keys = {R.id.button11, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        // Only digit characters are allowed: '+' minus '0' is -5, which falls outside the array.
        for (char c : digits.toCharArray()) pad.findViewById(keys[c - '0']).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String popupTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * The share intent is wrapped in a chooser and read back from EXTRA_INTENT; its text must
     * contain the store link.
     */
    private static void assertInvite(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.welvarex"));
    }

    private static void layout(View view) {
        // An exact 1080 by 1920 pass gives the RecyclerView room to lay out every row the tests
        // touch.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static <T> T io(Callable<T> work) {
        try {
            // Each call uses its own new thread and blocks until the work is done.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked, so io can be called inside the
            // BooleanSupplier lambdas given to eventually.
            throw new RuntimeException(e);
        }
    }

    /**
     * Checks the condition every 20 ms, running pending main-looper work between tries, and fails
     * with an AssertionError once 10 seconds have passed.
     */
    private static void eventually(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
