/*
 * Drives the splash, onboarding, login and code-check screens under Robolectric, and asserts where
 * each one sends the user and what it stores in AppPreferences, Firestore and the Room database.
 * Every screen opened through open() is recorded so that tearDown can destroy it, and each test
 * starts signed out with no cached database instance. Asynchronous work is waited out by until(),
 * which idles the main looper and polls a condition for up to ten seconds. assertNextScreens
 * checks that a screen finished after starting exactly one next screen, and verification codes are
 * read back from log lines under the PhoneAuthProvider tag.
 */
package com.welvarex.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.call.AppPreferences;
import app.call.StatusState;
import app.call.StatusStreams;
import app.ui.onboarding.steps.OnboardingStepThreeFragment;

import cloudfunctions.GetUsersInformationServer;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;
import com.welvarex.R;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.view.custom_webview.CustomWebViewActivity;
import com.welvarex.view.dialpad.DialPadActivity;
import com.welvarex.view.home.HomeScreenActivity;
import com.welvarex.view.onBoarding.OnBoardingActivity;
import com.welvarex.view.services.notification.MyForegroundService;
import com.welvarex.view.splashScreen.SplashScreenActivity;
import com.welvarex.view.veriftOTP.VerifyOTPActivity;
import com.welvarex.utils.receiver.BootCompletedReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Start-up and sign-in as a user goes through them: splash, onboarding, login and code check, with
 * the Firestore, sign-in and getUsersInformation stand-ins playing the servers.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /**
     * Order matters: aDeniedPermissionSendsTheUserToTheAppSettings grants the first seven entries
     * and denies index 7, ANSWER_PHONE_CALLS.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.SEND_SMS, Manifest.permission.ANSWER_PHONE_CALLS};

    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseFirestore server = FirebaseFirestore.getInstance();
    /**
     * Holds every controller made by open(), so tearDown can pause, stop and destroy each screen
     * in turn.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set only by the tests that start the getUsersInformation HTTP server, which is why tearDown
     * checks for null.
     */
    private HttpServer functions;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        // Clears the static Room instance so that one built in an earlier test is not reused.
        TelefonyRoomDatabase.instance = null;
        // Every test starts with no current user; wrongCodeShowsItsErrorAndStays relies on this
        // when it asserts a null user.
        FirebaseAuth.getInstance().signOut();
        prefs = new AppPreferences(app);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        if (functions != null) functions.stop(0);
        // Destroyed, as the system does, so no screen of this test hears the next one's sign-in.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // Runs the callbacks posted by the destroy calls before the next test begins.
        ShadowLooper.idleMainLooper();
    }

    // ---- Splash

    @Before
    public void versionsOnTheServer() {
        Map<String, Object> version = new HashMap<>();
        version.put("important_status_version", 4);
        version.put("other_status_version", 2);
        version.put("ring_option_version", 3);
        version.put("default_user_status", "st-busy");
        version.put("default_user_status_type", "Other");
        version.put("default_user_ring_option", "ring-vibrate");
        version.put("default_message", "Call me later");
        // Written before every test; the first-start test expects these seven values copied into
        // AppPreferences, and firstStartGoesOnWhenTheVersionsCannotBeFetched deletes the document
        // again.
        server.collection("configuration").document("version").set(version);
    }

    @Test
    public void firstStartAsksForRolePermissionsAndDndThenStoresVersionsAndOpensOnboarding() {
        SplashScreenActivity splash = open(SplashScreenActivity.class, null);
        // On a fresh start the splash first asks for the dialer role, through an activity started
        // for a result.
        Intent role = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals("android.app.role.action.REQUEST_ROLE", role.getAction());
        // The role is granted in the shadow before the result arrives with code 1005, after which
        // the splash must request permissions with code 98.
        grantRole();
        splash.onActivityResult(1005, Activity.RESULT_OK, null);
        assertEquals(98, shadowOf(splash).getLastRequestedPermission().requestCode);

        // Permissions are granted in the shadow and also reported in the result array, whose zeros
        // equal PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(98, PERMISSIONS, new int[PERMISSIONS.length]);
        // The asserts below expect the server's versions to be stored by the time the dialog
        // shows, and the splash to still be open.
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(4, prefs.getCurrentImportantStatusVersion());
        assertEquals(2, prefs.getCurrentOtherStatusVersion());
        assertEquals(3, prefs.getCurrentRingOptionsStatusVersion());
        assertEquals("st-busy", prefs.getDefaultUserStatus());
        assertEquals("Other", prefs.getDefaultUserStatusType());
        assertEquals("ring-vibrate", prefs.getDefaultUserRingOption());
        assertEquals("Call me later", prefs.getDefaultMessage());
        assertFalse(splash.isFinishing());

        // Tapping grant must open the notification-policy settings for a result; the empty loop
        // below then drains any other queued starts, so assertNextScreens later sees only the
        // onboarding one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGrant).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
        while (shadowOf(splash).getNextStartedActivity() != null) ;
        // Access is granted before the result is delivered, as though the user allowed it in
        // settings; the result reuses code 98.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        splash.onActivityResult(98, Activity.RESULT_OK, null);
        until(splash::isFinishing);
        assertNextScreens(splash, OnBoardingActivity.class);
        assertTrue(prefs.isOnBoardingShown());
    }

    @Test
    public void aDeniedPermissionSendsTheUserToTheAppSettings() {
        grantRole();
        SplashScreenActivity splash = started(new Intent(app, SplashScreenActivity.class));
        assertEquals(98, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Grants only the first seven permissions. In the results, index 7 is denied and every
        // other entry stays 0, which means granted.
        shadowOf(app).grantPermissions(java.util.Arrays.copyOf(PERMISSIONS, 7));
        int[] results = new int[PERMISSIONS.length];
        results[7] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(98, PERMISSIONS, results);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void firstStartGoesOnWhenTheVersionsCannotBeFetched() {
        // With the version document gone the fetch fails; the splash must still reach onboarding,
        // but without setting the shown-once flag.
        server.collection("configuration").document("version").delete();
        grantAll();
        SplashScreenActivity splash = started(new Intent(app, SplashScreenActivity.class));
        until(splash::isFinishing);
        assertNextScreens(splash, OnBoardingActivity.class);
        assertFalse(prefs.isSplashScreenShownOnce());
    }

    @Test
    public void laterStartsOpenLoginWhenSignedOutAndHomeWhenSignedIn() throws Exception {
        grantAll();
        // With both flags set the first-start path is skipped; with no phone number stored, the
        // splash goes to login.
        prefs.setSplashScreenShownOnce(true);
        prefs.setOnBoardingShown(true);
        assertNextScreens(started(new Intent(app, SplashScreenActivity.class)), LoginActivity.class);

        // Storing a phone number alone sends the next start home, even though no Firebase user is
        // signed in.
        prefs.setPhoneNumber("+12025550101");
        prefs.setCurrentImportantStatusVersion(3);
        assertNextScreens(started(new Intent(app, SplashScreenActivity.class)), HomeScreenActivity.class);
        // Set up before, the start fetches no versions: the stored one stays.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(3, prefs.getCurrentImportantStatusVersion());
    }

    @Test
    public void notificationTapsGoWhereTheySend() {
        grantAll();
        prefs.setSplashScreenShownOnce(true);
        prefs.setOnBoardingShown(true);
        // The missed-call tap must reset this count from 3 to 0 and pass its number on to the dial
        // pad.
        prefs.setMissedCallCount(3);
        Intent missed = new Intent(app, SplashScreenActivity.class)
                .putExtra("data", "missed_call_notification").putExtra("PHONE_NUMBER", "+12025550102");
        Intent next = assertNextScreens(started(missed), DialPadActivity.class);
        assertEquals("+12025550102", next.getStringExtra("PHONE_NUMBER"));
        assertEquals(0, prefs.getMissedCallCount());

        // From here a phone number is stored, and the call-back and status taps are expected to
        // land on home.
        prefs.setPhoneNumber("+12025550103");
        Intent callBack = new Intent(app, SplashScreenActivity.class)
                .putExtra("data", "call_back_notification").putExtra("PHONE_NUMBER", "+12025550104");
        next = assertNextScreens(started(callBack), HomeScreenActivity.class);
        assertEquals("+12025550104", next.getStringExtra("PHONE_NUMBER"));
        assertEquals("call_back_notification", next.getStringExtra("data"));

        Intent status = new Intent(app, SplashScreenActivity.class).putExtra("data", "change_status_notification")
                .putExtra("documentId", "doc-7").putExtra("status_type", "Important");
        assertNextScreens(started(status), HomeScreenActivity.class);
        // The status tap is checked through the value last published on the status subject, not
        // through the intent started.
        StatusState.StatusInformationState published =
                (StatusState.StatusInformationState) StatusStreams.getStatusSubject().getValue();
        assertEquals("doc-7", published.documentId);
        assertEquals("Important", published.statusType);

        // A tap goes only where it sends, also once the dialer role has gone to another app.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage("com.example.dialer");
        assertNextScreens(started(callBack), HomeScreenActivity.class);
    }

    // ---- Onboarding

    @Test
    public void onboardingShowsItsPageMarksItDoneAndOpensLogin() {
        OnBoardingActivity onboarding = open(OnBoardingActivity.class, null);
        // Idling lets the fragment transaction commit before the first fragment is read.
        ShadowLooper.idleMainLooper();
        assertTrue(onboarding.getSupportFragmentManager().getFragments().get(0) instanceof OnboardingStepThreeFragment);
        onboarding.findViewById(R.id.btButton).performClick();
        assertTrue(prefs.isOnBoardingShown());
        assertNextScreens(onboarding, LoginActivity.class);
    }

    // ---- Login

    @Test
    public void blankNumberShowsValMobAndKnownNumberOpensVerifyWithStoredName() throws Exception {
        // The server is started and a Firestore user is stored with the number typed below, so
        // login can find the name Ravi.
        functions = GetUsersInformationServer.start();
        user("login-known", "+12025550111", "Ravi");
        LoginActivity login = open(LoginActivity.class, null);
        // A click with the phone field empty must do nothing but toast val_mob.
        login.findViewById(R.id.btButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.val_mob), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.etPhone)).setText("2025550111");
        login.findViewById(R.id.btButton).performClick();
        // The lookup finishes asynchronously, so the started intent is polled for rather than read
        // once.
        Intent verify = awaitStarted(login);
        assertEquals(VerifyOTPActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("+12025550111", verify.getStringExtra("MOBILE_NUMBER"));
        assertEquals("Ravi", verify.getStringExtra("USER_NAME"));
    }

    @Test
    public void unknownNumberAsksForANameThenOpensVerifyWithIt() throws Exception {
        functions = GetUsersInformationServer.start();
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.etPhone)).setText("2025550112");
        login.findViewById(R.id.btButton).performClick();
        // An unknown number must reveal the name field and start nothing yet.
        EditText name = login.findViewById(R.id.etMessage);
        until(() -> name.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(login).getNextStartedActivity());

        // The spaces must be trimmed: " Mina " has to arrive as Mina.
        name.setText(" Mina ");
        login.findViewById(R.id.btButton).performClick();
        Intent verify = awaitStarted(login);
        assertEquals("+12025550112", verify.getStringExtra("MOBILE_NUMBER"));
        assertEquals("Mina", verify.getStringExtra("USER_NAME"));
    }

    @Test
    public void termsAndPrivacyLinksOpenTheInAppWebView() {
        LoginActivity login = open(LoginActivity.class, null);
        TextView terms = login.findViewById(R.id.tvTermsAndPolicy);
        Spanned text = (Spanned) terms.getText();
        // Exactly two clickable spans are expected. Each click must open the web view with a URL
        // ending in terms.html when the span text starts with Terms, and privacy.html otherwise.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(terms);
            // getNextStartedActivity removes the intent it returns, so each round reads the one
            // started by its own click.
            Intent web = shadowOf(login).getNextStartedActivity();
            assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
            String page = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(web.getStringExtra("web_url").endsWith(page.startsWith("Terms") ? "/terms.html" : "/privacy.html"));
        }
    }

    // ---- Verify OTP

    @Test
    public void wrongCodeShowsItsErrorAndStays() {
        VerifyOTPActivity verify = verifyScreen("+12025550121", "Lena");
        String issued = issuedCode("+12025550121");
        ((EditText) verify.findViewById(R.id.etCode)).setText(issued.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.verfication_failed), ShadowToast.getTextOfLatestToast());
        // A failed check must leave no Firebase user, keep the screen open and start nothing.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(verify.isFinishing());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void rightCodeSignsInCreatesTheProfileStoresTheUserAndOpensHome() throws Exception {
        VerifyOTPActivity verify = verifyScreen("+12025550122", "Omar");
        ((EditText) verify.findViewById(R.id.etCode)).setText(issuedCode("+12025550122"));
        verify.findViewById(R.id.btButton).performClick();
        // The prefs, Firestore and Room checks below expect their writes to be done by the time
        // the screen finishes.
        until(verify::isFinishing);
        assertNextScreens(verify, HomeScreenActivity.class);

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, prefs.getUserId());
        assertEquals("+12025550122", prefs.getPhoneNumber());
        assertEquals("Omar", prefs.getName());
        // Tasks.await refuses the main thread, so these blocking reads go through io() on another
        // thread.
        Map<String, Object> onServer = io(() -> Tasks.await(server.collection("users").document(uid).get()).getData());
        assertEquals("Omar", onServer.get("name"));
        assertEquals("+12025550122", onServer.get("phone_number"));
        assertEquals("Omar", io(() -> TelefonyRoomDatabase.instance.userProfileDao()
                .getUserProfileInformationOnce(uid).blockingGet()).name);

        // Signed in, the receivers that need the session act: after a reboot the service starts.
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedService must name the foreground service the receiver started.
        assertEquals(MyForegroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Do Not Disturb on, and its access not granted: the phone refuses a ringer change. */
    @Implements(AudioManager.class)
    public static class DndAudioManager extends ShadowAudioManager {
        @Implementation
        @Override
        protected void setRingerMode(int ringerMode) {
            // Every ringer change throws SecurityException, so the sign-in path in the test below
            // has to reach home despite that exception.
            throw new SecurityException("Not allowed to change Do Not Disturb state");
        }
    }

    @Test
    @Config(shadows = DndAudioManager.class)
    public void signInUnderDoNotDisturbWithoutItsAccessStillOpensHome() {
        VerifyOTPActivity verify = verifyScreen("+12025550125", "Noor");
        ((EditText) verify.findViewById(R.id.etCode)).setText(issuedCode("+12025550125"));
        verify.findViewById(R.id.btButton).performClick();
        until(verify::isFinishing);
        assertNextScreens(verify, HomeScreenActivity.class);
    }

    @Test
    public void codeArrivingBySmsSignsInByItself() {
        VerifyOTPActivity verify = verifyScreen("+12025550123", "Ines");
        // Advancing the main looper by two seconds runs work posted with a delay. No button is
        // clicked, yet the field must end up holding the issued code and the screen must go home.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        until(verify::isFinishing);
        assertEquals(issuedCode("+12025550123"), ((EditText) verify.findViewById(R.id.etCode)).getText().toString());
        assertNextScreens(verify, HomeScreenActivity.class);
        assertEquals("Ines", prefs.getName());
    }

    @Test
    public void resendIssuesANewCodeAndWrongNumberGoesBackToLogin() {
        VerifyOTPActivity verify = verifyScreen("+12025550124", "Yara");
        // Resending must replace the verification id and log a second code for the same number,
        // giving two matches.
        String first = verify.getVerificationId();
        verify.findViewById(R.id.tvResentOTP).performClick();
        ShadowLooper.idleMainLooper();
        assertNotEquals(first, verify.getVerificationId());
        assertEquals(2, codesFor("+12025550124").size());

        verify.findViewById(R.id.tvWrongNumber).performClick();
        assertNextScreens(verify, LoginActivity.class);
    }

    // ---- helpers

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; the controller is
        // kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private VerifyOTPActivity verifyScreen(String number, String name) {
        Intent intent = new Intent(app, VerifyOTPActivity.class)
                .putExtra("MOBILE_NUMBER", number).putExtra("USER_NAME", name);
        VerifyOTPActivity verify = open(VerifyOTPActivity.class, intent);
        // Idling lets the screen request its code; a null verification id means no request was
        // made.
        ShadowLooper.idleMainLooper();
        assertNotNull(verify.getVerificationId());
        return verify;
    }

    /** The code the sign-in stand-in wrote to the log for the number, the latest one. */
    private String issuedCode(String number) {
        List<String> codes = codesFor(number);
        // Codes are collected oldest first, so the last entry is the newest; with no match,
        // get(-1) throws.
        return codes.get(codes.size() - 1);
    }

    private List<String> codesFor(String number) {
        List<String> codes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            // The prefix includes the exact number, so codes logged for other numbers are skipped.
            String prefix = "Verification code for " + number + ": ";
            if (item.msg.startsWith(prefix)) codes.add(item.msg.substring(prefix.length()));
        }
        return codes;
    }

    private void user(String id, String number, String name) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", id);
        fields.put("phone_number", number);
        fields.put("name", name);
        // set() replaces any document with this id, and the write is not awaited.
        server.collection("users").document(id).set(fields);
    }

    private void grantRole() {
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        // Setting the app as the default dialer package is how these tests give it the dialer
        // role.
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
    }

    /**
     * Grants the role, all eight permissions, notification-policy access and the
     * battery-optimization exemption; the tests that use this expect the splash to move on without
     * prompting.
     */
    private void grantAll() {
        grantRole();
        shadowOf(app).grantPermissions(PERMISSIONS);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    private SplashScreenActivity started(Intent intent) {
        SplashScreenActivity splash = open(SplashScreenActivity.class, intent);
        // A single idle lets the start logic run through to its next screen.
        ShadowLooper.idleMainLooper();
        return splash;
    }

    /** The activity finished after starting exactly one screen, of the given class; returns its intent. */
    private Intent assertNextScreens(Activity activity, Class<?> next) {
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Each getNextStartedActivity call removes one intent, so a null second call proves only
        // one screen was started; a null first intent fails with a NullPointerException, not an
        // assertion.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        return started;
    }

    private Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // The lambda cannot assign a local, so it writes through the one-slot array, and that same
        // intent is returned.
        until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void until(BooleanSupplier condition) {
        // Each round idles the main looper, checks the condition, then sleeps 10 ms so work on
        // other threads can post back. Once ten seconds have passed, the condition gets one last
        // check before the timeout is thrown.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static <T> T io(Callable<T> query) throws Exception {
        // Each call uses a fresh single-thread executor; get() blocks until the query ends and
        // rethrows its failure wrapped in ExecutionException.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get();
    }
}
