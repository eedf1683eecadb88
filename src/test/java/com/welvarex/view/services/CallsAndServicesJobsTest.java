/*
 * Exercises the app's call handling and background services under Robolectric, against a real Room
 * database, the shared preferences and the Firestore client, all built by the app's own modules.
 * Each test signs a user in through the repository and then drives receivers and services with
 * broadcasts, service commands and telephony state changes. It checks the outcome in preferences,
 * the database, server documents, posted notifications and started activities. Background work is
 * awaited by polling while the main looper is idled. Any uncaught exception from another thread is
 * collected and fails the test at teardown, and static state in the app and in the counting
 * TelecomManager shadow is reset before every test.
 */
package com.welvarex.view.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.call.AppPreferences;
import app.call.CallManager;
import app.call.CallUtilsKt;
import app.call.JsonMediaHolder;
import app.call.StatusState;
import app.call.StatusStreams;

import com.google.firebase.firestore.FirebaseFirestore;
import com.welvarex.R;
import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.StatusInformation;
import com.welvarex.data.model.entity.StatusRingOption;
import com.welvarex.data.model.event.StatusUpdateEvent;
import com.welvarex.di.module.AppExecutorModule;
import com.welvarex.di.module.DataRepositoryImplModule;
import com.welvarex.di.module.LocalModule;
import com.welvarex.di.module.RemoteModule;
import com.welvarex.di.module.SharedPreferenceModule;
import com.welvarex.utils.PhoneStateReceiver;
import com.welvarex.view.caller.CallActivity;
import com.welvarex.view.call_popup_dialog.MyCallPopUpDialog;
import com.welvarex.view.caller.CallService;
import com.welvarex.view.dialpad.DialPadActivity;
import com.welvarex.view.home.HomeScreenActivity;
import com.welvarex.view.services.notification.MyForegroundService;
import com.welvarex.view.splashScreen.SplashScreenActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone-state, boot, battery and alarm receivers, the status service, the messaging
 * service and the in-call service, for a user signed in as VerifyOTPActivity leaves one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallsAndServicesJobsTest.CallEnding.class)
public class CallsAndServicesJobsTest {
    /** Counts the calls the app ends, which the framework shadow does not record. */
    @Implements(TelecomManager.class)
    public static class CallEnding extends ShadowTelecomManager {
        /**
         * Static because Robolectric creates the shadow instance itself; build() sets it back to
         * zero, so a count never carries over from one test to the next.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            // Each hang-up request from the app adds one, and returning true reports the call as
            // ended.
            ended++;
            return true;
        }
    }

    /**
     * The Robolectric application that every receiver, service and screen below runs against.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One Firestore instance is shared by the repository and by user() and field(), so the test
     * reads and writes the same documents as the code under test.
     */
    private final FirebaseFirestore server = new RemoteModule().provideFirebaseFirestore();
    /**
     * A single thread for Room work through io(), so database calls stay off the main thread and
     * run one at a time, in the order they were submitted.
     */
    private final ExecutorService disk = Executors.newSingleThreadExecutor();
    /**
     * Filled by onStatusUpdate; a copy-on-write list because EventBus delivers on the posting
     * thread, which may be a background one.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Filled by the handler that guard() installs, and required to be empty in close().
     */
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    /**
     * Every service started by startStatusService, destroyed in close() so that none outlives its
     * test.
     */
    private final List<ServiceController<MyForegroundService>> services = new ArrayList<>();
    private TelefonyRoomDatabase db;
    private AppPreferences prefs;
    private DataRepositoryImpl repository;

    @Before
    public void build() {
        // Built afresh from the app's modules for each test, so the repository and the code under
        // test share this database and these preferences.
        db = new LocalModule().provideTelefonyRoomDatabase(app);
        prefs = new SharedPreferenceModule().providesSharedPref(app);
        repository = new DataRepositoryImplModule().provideDataRepository(
                new RemoteModule().provideRemoteManager(server), db, prefs, new AppExecutorModule().providesAppExecutor());
        // Clears static state left by earlier tests: the end-call count, the receiver's vibration
        // helper and overlay view, and the last status held by the status subject.
        CallEnding.ended = 0;
        PhoneStateReceiver.vibrationHelper = null;
        PhoneStateReceiver.callerDialogView = null;
        StatusStreams.getStatusSubject().onNext(new StatusState.ClearedState());
        // Registered before any test step, so a StatusUpdateEvent posted during sign-in or service
        // start is not missed.
        EventBus.getDefault().register(this);
        guard();
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        // Services are destroyed before the database is closed, so their teardown still finds it
        // open.
        for (ServiceController<MyForegroundService> service : services) service.destroy();
        db.close();
        // Checked only after teardown, so an exception thrown while the services stop also fails
        // the test.
        assertEquals(Collections.emptyList(), uncaught);
        // Cleared after closing, so the closed database does not stay in the shared static field
        // for the next test.
        TelefonyRoomDatabase.instance = null;
        disk.shutdown();
    }

    /** Background failures fail the test, instead of reaching the app's crash handler, which ends the process. */
    private void guard() {
        // Replaces the default handler for every thread; the list keeps the errors for close() to
        // report.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
    }

    @Subscribe
    public void onStatusUpdate(StatusUpdateEvent event) {
        // Records each status update event, so a test can count how many were posted.
        events.add(event);
    }

    @Test
    public void ringingIsEndedForABlockedNumberElseTheStatusSettingsApply() throws Exception {
        // A signed-in user whose Important status has the vibrate-and-disconnect ring option, with
        // vibration, cutting and the caller pop-up turned on and overlay drawing allowed.
        signIn("services-ring", "+15551000");
        chooseStatus("services-meeting", "In a meeting");
        prefs.setVibrate(true);
        prefs.setCutAfter2Calls(true);
        prefs.setShowCallingPopup(true);
        ShadowSettings.setCanDrawOverlays(true);
        // The blocked entry carries a country prefix, while the ringing broadcast below gives the
        // shorter form; the receiver is expected to match the two and end that call at once.
        Paper.book().write("blocked_list", Arrays.asList("", "+915550009"));
        // Zeroed so the count read after the blocked call shows whether that call was counted.
        prefs.setMissedCallCount(0);

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550009");
        assertEquals(1, CallEnding.ended);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The rejected blocked call is no missed call.
        assertEquals(0, prefs.getMissedCallCount());

        // A number that is not blocked follows the status settings: the status name goes out as an
        // SMS, a toast confirms it, the phone vibrates and the overlay shows the number.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15552222");
        // The text is sent from background work, so this polls until the SMS shadow has recorded a
        // sent message.
        eventually(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        assertEquals("+15552222", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("In a meeting", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals("Message Sent", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        View overlay = PhoneStateReceiver.callerDialogView;
        assertTrue(overlay.isAttachedToWindow());
        assertEquals("+15552222", text(overlay, R.id.tvCallerNumber));
        // No contact matches the number, so the overlay is expected to show the fallback name.
        assertEquals("unknown", text(overlay, R.id.tvCallerName));

        // Not answered within 11 s: the call is cut and the vibration stops.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);
        // Two in total: the first came from the blocked call and the second from the timed cut.
        assertEquals(2, CallEnding.ended);
        assertFalse(shadowOf(vibrator).isVibrating());
        // The line going idle takes the overlay away.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void callerPopUpScreenTakesItsOverlayAwayWhenItCloses() {
        // setup() takes the screen through create, start and resume; its overlay has a parent
        // while the screen is up, and the test expects destroy to detach it.
        ActivityController<MyCallPopUpDialog> popUp = Robolectric.buildActivity(MyCallPopUpDialog.class).setup();
        View overlay = popUp.get().rootView;
        assertNotNull(overlay.getParent());
        popUp.pause().stop().destroy();
        assertNull(overlay.getParent());
    }

    @Test
    public void offHookReportsOnCallAndAMissedCallGoesThroughTheRunningService() throws Exception {
        signIn("services-busy", "+15551001");
        // Started before the ring, so the receiver finds the service running and routes call start
        // and stop through it.
        ServiceController<MyForegroundService> service = startStatusService(false);
        prefs.setVibrate(true);

        // With vibration on, a ringing broadcast starts the vibrator.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15552223");
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The receiver registered its call-state listener: the line going off-hook stops the vibration.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "+15552223");
        assertFalse(shadowOf(vibrator).isVibrating());

        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "+15552223");
        // The receiver is expected to queue a call_started command; startedService drains the
        // started-service queue to find it, and the test delivers it by hand with a fresh start
        // id.
        service.withIntent(startedService("call_started")).startCommand(0, 2);
        // The is_user_busy field on the server document is polled until the service writes it:
        // true during the call and false after it.
        eventually(() -> Boolean.TRUE.equals(field("services-busy", "is_user_busy")));
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        service.withIntent(startedService("call_stopped")).startCommand(0, 3);
        eventually(() -> Boolean.FALSE.equals(field("services-busy", "is_user_busy")));

        // A ring followed straight by idle, with no off-hook between them, counts as a missed
        // call.
        prefs.setMissedCallCount(0);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15552224");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(1, prefs.getMissedCallCount());
        // The missed-call notification uses id 112, and its tap intent carries the caller's
        // number.
        assertEquals("+15552224", shadowOf(notification(112).contentIntent).getSavedIntent().getStringExtra("PHONE_NUMBER"));
        // The receiver also queued a call_stopped command for the running service.
        assertNotNull(startedService("call_stopped"));
    }

    @Test
    public void vibrationStopsWhenARingingCallIsAnsweredOrMissed() throws Exception {
        signIn("services-vibrate", "+15551003");
        prefs.setVibrate(true);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        TelephonyManager line = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // Answered case: ringing and then off-hook through the telephony listener must stop the
        // vibration.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15552226");
        shadowOf(line).setCallState(TelephonyManager.CALL_STATE_RINGING, "+15552226");
        shadowOf(line).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "+15552226");
        assertFalse(shadowOf(vibrator).isVibrating());
        // Puts the line and the receiver back to idle, so the next ring starts fresh.
        shadowOf(line).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        // Missed case: ringing straight to idle must also stop the vibration.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15552227");
        assertTrue(shadowOf(vibrator).isVibrating());
        shadowOf(line).setCallState(TelephonyManager.CALL_STATE_RINGING, "+15552227");
        shadowOf(line).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void missedCallCountsNotifiesAndItsTapOpensTheDialPad() throws Exception {
        signIn("services-missed", "+15551002");
        prefs.setMissedCallCount(0);

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15552225");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(1, prefs.getMissedCallCount());
        // The tap goes to the splash screen, tagged as coming from the missed-call notification.
        Intent tap = shadowOf(notification(112).contentIntent).getSavedIntent();
        assertEquals("missed_call_notification", tap.getStringExtra("data"));

        // Creating the splash screen with that tap is expected to open Home and reset the
        // missed-call count to zero; Home then opens the dial pad with the missed caller's number.
        Robolectric.buildActivity(SplashScreenActivity.class, tap).create();
        Intent home = startedActivity(HomeScreenActivity.class);
        assertEquals(0, prefs.getMissedCallCount());
        Robolectric.buildActivity(HomeScreenActivity.class, home).create();
        Intent dialPad = startedActivity(DialPadActivity.class);
        assertEquals("+15552225", dialPad.getStringExtra("PHONE_NUMBER"));

        // A ring without a number (no call-log permission) still counts, without crashing.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // The count is 1 rather than 2, because opening the splash screen reset it to 0 before
        // this ring.
        assertEquals(1, prefs.getMissedCallCount());
        assertNotNull(notification(112));
    }

    @Test
    public void bootRestartsTheServiceOnlyForASignedInUser() throws Exception {
        // Before sign-in, the boot receiver must start nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        signIn("services-boot", "+15551003");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // After sign-in, it starts the status service with the start action.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), started.getComponent().getClassName());
        assertEquals("start_foreground_service", started.getAction());
    }

    @Test
    public void serviceAppliesTheStatusShowsItAndStops() throws Exception {
        signIn("services-service", "+15551004");
        chooseStatus("services-driving", "Driving");
        // The friend exists on the server under one name and locally under another; the service is
        // expected to refresh the local row from the server.
        user("services-friend", "Friend on server", "+15559001");
        InAppUsers friend = new InAppUsers();
        friend.phone_number = "+15559001";
        friend.id = "services-friend";
        friend.name = "Friend before";
        friend.selected_status_id = "s1";
        friend.selected_status_type = "Important";
        friend.default_user_ring_option = "r1";
        // Room writes go through io(), so they run off the main thread.
        io(() -> { db.inAppUsersDao().saveInAppContacts(Collections.singletonList(friend)); return null; });

        ServiceController<MyForegroundService> service = startStatusService(true);
        // The status service posts its ongoing notification under id 100, showing the chosen
        // status name.
        Notification status = notification(100);
        assertEquals("Driving", text(status, R.id.tvFrom));
        assertTrue((status.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The ongoing notification opens the app at every tap.
        for (int tap = 0; tap < 2; tap++) {
            // send() is called twice to show that the first tap does not use up the pending
            // intent.
            status.contentIntent.send();
            assertNotNull(startedActivity(SplashScreenActivity.class));
        }
        // Applying the Important status with the vibrate-and-disconnect option sets the ringer to
        // vibrate and turns on vibration and cutting in the preferences.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertTrue(prefs.isVibrate());
        assertTrue(prefs.isCutAfter2Calls());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The status was set for 30 minutes, so the alarm is due about 30 minutes after it was
        // applied; the 29-minute lower bound leaves room for time the test itself has used.
        long in = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(in > 29 * 60_000L && in <= 30 * 60_000L);
        // The service caches the status catalogue in Paper, as a map keyed by document id.
        Map<String, StatusInformation> catalogue = Paper.book().read("status_information", null);
        assertEquals("Driving", catalogue.get("services-driving").statusName);
        eventually(() -> "Friend on server".equals(io(() -> db.inAppUsersDao().getAllInAppContacts().blockingFirst().get(0).name)));
        // Applying the status is expected to post exactly one status update event.
        assertEquals(1, events.size());

        // Change status opens the app on the status tab.
        FrameLayout parent = new FrameLayout(app);
        // The notification's RemoteViews are inflated into a real view, so its Change status
        // button can be clicked.
        View shown = status.contentView.apply(app, parent);
        shown.findViewById(R.id.tvChangeStatus).performClick();
        Intent change = startedActivity(SplashScreenActivity.class);
        assertEquals("change_status_notification", change.getStringExtra("data"));
        assertEquals("services-driving", change.getStringExtra("documentId"));
        // Opening the splash screen from that intent is expected to push the chosen status into
        // the status subject.
        Robolectric.buildActivity(SplashScreenActivity.class, change).create();
        // Creating the screen can install the app's own default handler, so the collector is put
        // back.
        guard();
        assertEquals("services-driving", ((StatusState.StatusInformationState) StatusStreams.getStatusSubject().getValue()).getDocumentId());

        // The stop action makes the service end itself through stopSelf.
        service.withIntent(new Intent(app, MyForegroundService.class).setAction("stop_foreground_service")).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void statusExpiryPutsTheDefaultStatusBack() throws Exception {
        signIn("services-expiry", "+15551005");
        chooseStatus("services-gym", "At the gym");
        startStatusService(true);
        // Applying the status wrote its id to the user's server document.
        assertEquals("services-gym", field("services-expiry", "selected_status_id"));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The expiry alarm's own pending intent is fired, and the main looper is idled so the
        // receiver runs.
        PendingIntent alarm = shadowOf(alarms).getNextScheduledAlarm().operation;
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        // After expiry, both the server document and the local profile go back to the default
        // status id kept in the preferences.
        eventually(() -> prefs.getDefaultUserStatus().equals(field("services-expiry", "selected_status_id")));
        eventually(() -> prefs.getDefaultUserStatus().equals(
                io(() -> db.userProfileDao().getUserProfileInformationOnce("services-expiry").blockingGet().selectedStatusId)));
        // The receiver cancelled the alarm's own pending intent.
        assertNull(PendingIntent.getBroadcast(app, 100, shadowOf(alarm).getSavedIntent(), PendingIntent.FLAG_NO_CREATE));
    }

    @Test
    public void batteryLowAndNormalAreReportedOnceEachCrossing() throws Exception {
        signIn("services-battery", "+15551006");
        // Capacity is 80 at service start, so the first report is not low.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        startStatusService(false);
        eventually(() -> Boolean.FALSE.equals(field("services-battery", "is_battery_low")));

        // A level of 10 is low and is reported as true.
        battery(10);
        eventually(() -> Boolean.TRUE.equals(field("services-battery", "is_battery_low")));
        // The server value is reset by hand to false, so the next reading shows whether a second
        // low report would be sent.
        server.collection("users").document("services-battery").update(Collections.singletonMap("is_battery_low", false));
        battery(12);
        battery(50);
        // Going from 12 to 50 crosses back to normal; the preference flag shows that the normal
        // report was made.
        eventually(() -> prefs.isHighBatterStatusUpdated());
        // 12 was still low, so nothing was sent; 50 sent "normal".
        assertEquals(false, field("services-battery", "is_battery_low"));
        // The server is set to true by hand; a second normal reading of 90 must send nothing, so
        // true stays.
        server.collection("users").document("services-battery").update(Collections.singletonMap("is_battery_low", true));
        battery(90);
        // There is nothing to poll for when no write is expected, so a fixed wait and an idle give
        // any stray write time to land.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, field("services-battery", "is_battery_low"));
        // A level of 5 is a new low crossing after the normal one, so it is reported again.
        battery(5);
        eventually(() -> Boolean.TRUE.equals(field("services-battery", "is_battery_low")));
    }

    @Test
    public void callMeMessageOffersACallBackAndANewTokenIsUploadedAgain() throws Exception {
        signIn("services-push", "+15551007");
        // Two pushes, each delivered as a messaging event intent with a fresh start id.
        ServiceController<MyFirebaseMessagingService> messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        messaging.withIntent(push("+15553001", "Asha")).startCommand(0, 1);
        messaging.withIntent(push("+15553002", "Ravi")).startCommand(0, 2);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Only one notification remains: the second push replaced the first, and its text names
        // the second sender.
        assertEquals(1, notifications.size());
        Notification callMe = notifications.getAllNotifications().get(0);
        assertEquals("Call-me request from Ravi", text(callMe, R.id.tvFrom).toString());
        View shown = callMe.contentView.apply(app, new FrameLayout(app));
        // The Call back button sends the splash screen the second sender's number, which the
        // splash screen passes on to Home.
        shown.findViewById(R.id.tvCallBack).performClick();
        Intent tap = startedActivity(SplashScreenActivity.class);
        assertEquals("+15553002", tap.getStringExtra("PHONE_NUMBER"));
        Robolectric.buildActivity(SplashScreenActivity.class, tap).create();
        assertEquals("+15553002", startedActivity(HomeScreenActivity.class).getStringExtra("PHONE_NUMBER"));

        // A new token must clear the uploaded flag, so the token gets sent again.
        prefs.setFcmTokenSet(true);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("new-token");
        assertFalse(prefs.isFcmTokenSet());
    }

    @Test
    public void callHandedToTheInCallServiceIsShownAndControlled() throws Exception {
        // Receives, in order, the names of the in-call adapter methods the app calls.
        List<String> telecom = new CopyOnWriteArrayList<>();
        Call call = ringingCall("tel:+15554001", telecom);

        CallService inCall = Robolectric.buildService(CallService.class).create().get();
        // Handing a ringing call to the in-call service opens the call screen and posts the
        // ringing notification.
        inCall.onCallAdded(call);
        assertNotNull(startedActivity(CallActivity.class));

        // The notification's Answer and Decline reach CallActionReceiver, which acts through CallManager.
        Notification ringing = notification(CallService.CALL_NOTIFICATION_ID);
        // Action 0 answers and action 1 declines, as the recorded order below shows.
        ringing.actions[0].actionIntent.send();
        ringing.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("answerCall", "rejectCall"), new ArrayList<>(telecom));

        // The call screen's Answer and Decline buttons add a second answerCall and rejectCall to
        // the record.
        CallActivity screen = Robolectric.buildActivity(CallActivity.class).setup().get();
        guard();
        eventually(() -> "+15554001".equals(text(screen.getWindow().getDecorView(), R.id.tvCallerNumber)));
        screen.findViewById(R.id.btAnswer).performClick();
        screen.findViewById(R.id.btDecline).performClick();
        // Moving the call to active is expected to show the hang-up button, whose click asks
        // telecom to disconnect.
        shadowOf(call).setState(Call.STATE_ACTIVE);
        shadowOf(call).triggerStateChanged(Call.STATE_ACTIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btHangUp).getVisibility());
        screen.findViewById(R.id.btHangUp).performClick();
        assertEquals(Arrays.asList("answerCall", "rejectCall", "answerCall", "rejectCall", "disconnectCall"), new ArrayList<>(telecom));

        // Removing the call clears CallManager's current call and cancels the ringing
        // notification.
        inCall.onCallRemoved(call);
        assertNull(CallManager.currentCall);
        assertNull(notification(CallService.CALL_NOTIFICATION_ID));
    }

    @Test
    public void aCallFromASipAddressStillGivesTheCallScreenItsContact() throws Exception {
        // A SIP handle carries no phone number, yet the contact callback must still run exactly
        // once; the static current call is cleared again afterwards so it does not leak into other
        // tests.
        CallManager.currentCall = ringingCall("sip:ravi@example.com", new ArrayList<>());
        List<Object> contacts = new ArrayList<>();
        CallManager.actions.resolveContactName(app, contact -> { contacts.add(contact); return kotlin.Unit.INSTANCE; });
        CallManager.currentCall = null;
        assertEquals(1, contacts.size());
    }

    @Test
    public void aRememberedSimThatIsGoneGivesTheDefaultAccount() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // A SIM label is remembered for the number, but no phone account with that label is
        // registered, so the handle callback must get the default outgoing tel account, exactly
        // once.
        JsonMediaHolder.helper.getSimLabelPreferences(app).setSimLabel("+15554002", "SIM 1");
        PhoneAccountHandle standard = new PhoneAccountHandle(new ComponentName(app, CallService.class), "sim-2");
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultOutgoingPhoneAccount("tel", standard);
        List<PhoneAccountHandle> chosen = new ArrayList<>();
        CallUtilsKt.getHandleToUse(Robolectric.buildActivity(android.app.Activity.class).setup().get(), null, "+15554002",
                handle -> { chosen.add(handle); return kotlin.Unit.INSTANCE; });
        assertEquals(Collections.singletonList(standard), chosen);
    }

    /** A ringing call as telecom hands it over, whose answer, reject and disconnect are recorded in telecom. */
    private Call ringingCall(String handle, List<String> telecom) throws Exception {
        // The binder interface behind InCallAdapter is proxied: every call on it records the
        // method name and returns null.
        Class<?> adapterApi = Class.forName("com.android.internal.telecom.IInCallAdapter");
        Object binder = Proxy.newProxyInstance(adapterApi.getClassLoader(), new Class<?>[]{adapterApi},
                (proxy, method, args) -> { telecom.add(method.getName()); return null; });
        Class<?> adapter = Class.forName("android.telecom.InCallAdapter");
        // Call's hidden constructor is called by reflection, with no Phone, the call id, an
        // adapter wrapping the proxy and this package.
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ReflectionHelpers.ClassParameter.from(Class.forName("android.telecom.Phone"), null),
                ReflectionHelpers.ClassParameter.from(String.class, "call-1"),
                ReflectionHelpers.ClassParameter.from(adapter, ReflectionHelpers.callConstructor(adapter,
                        ReflectionHelpers.ClassParameter.from(adapterApi, binder))),
                ReflectionHelpers.ClassParameter.from(String.class, app.getPackageName()),
                ReflectionHelpers.ClassParameter.from(int.class, 30));
        // The details carry the handle, and the state starts as ringing.
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.parse(handle)).build());
        shadowOf(call).setState(Call.STATE_RINGING);
        return call;
    }

    /** As VerifyOTPActivity leaves it: the profile made by the repository, then id, phone, name and token. */
    private void signIn(String id, String phone) throws Exception {
        // The repository's default profile is created first; await() fails the test if the
        // repository reports an error.
        Answer<com.welvarex.data.model.entity.UserProfile> created = new Answer<>();
        repository.createDefaultUserProfile(created, id, "Asha", phone);
        created.await();
        // The token is set to the user id.
        prefs.setUserId(id);
        prefs.setPhoneNumber(phone);
        prefs.setName("Asha");
        prefs.setToken(id);
    }

    /** The status catalogue as the app caches it, and the user's choice of an Important status. */
    private void chooseStatus(String statusId, String statusName) throws Exception {
        // Both the chosen status and the default status are cached, so the service can show either
        // one and restore the default on expiry.
        StatusInformation chosen = status(statusId, statusName);
        StatusInformation standard = status(prefs.getDefaultUserStatus(), "Available");
        RingOptions vibrateAndCut = new RingOptions();
        vibrateAndCut.id = "services-ring-option";
        vibrateAndCut.title = "Vibrate (8 Sec) + Disconnect";
        vibrateAndCut.image = "";
        StatusRingOption link = new StatusRingOption();
        link.statusInformationId = statusId;
        link.ringOptionId = vibrateAndCut.id;
        // 30 with the unit minute/s matches the 30 passed to setImportantStatus below, which gives
        // the 29 to 30 minute alarm window checked by the service test.
        link.time = 30;
        link.timeUnit = "minute/s";
        link.statusType = "Important";
        io(() -> {
            db.statusInformationDao().saveStatusInformation(Arrays.asList(chosen, standard));
            db.ringOptionsDao().saveRingOptions(Collections.singletonList(vibrateAndCut));
            db.statusRingOptionDao().saveStatusRingOptions(Collections.singletonList(link));
            return null;
        });
        Answer<String> chosenAnswer = new Answer<>();
        repository.setImportantStatus("In a meeting", "30", "minute/s", vibrateAndCut.id, statusId, chosenAnswer);
        chosenAnswer.await();
    }

    private static StatusInformation status(String id, String name) {
        StatusInformation status = new StatusInformation();
        status.documentId = id;
        status.statusName = name;
        status.imageUrl = "";
        status.statusType = "Important";
        return status;
    }

    /** The service as Home starts it, known to the system as running; waits for a chosen status to be shown. */
    private ServiceController<MyForegroundService> startStatusService(boolean statusChosen) throws Exception {
        // Built with the start action, created and then given start id 1.
        ServiceController<MyForegroundService> service = Robolectric.buildService(MyForegroundService.class,
                new Intent(app, MyForegroundService.class).setAction("start_foreground_service")).create().startCommand(0, 1);
        services.add(service);
        // The ActivityManager shadow is made to list the service as running, so code that checks
        // the running services sees it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MyForegroundService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Only a chosen status gives a notification with content, so the wait is skipped
        // otherwise.
        if (statusChosen) eventually(() -> notification(100) != null && notification(100).contentView != null);
        return service;
    }

    private Intent startedActivity(Class<?> screen) {
        // Put back on every call, since starting the screens under test may replace the default
        // handler.
        guard();
        // Drains the started-activity queue up to the first match: earlier intents are dropped,
        // later ones stay for the next call, and null means none matched.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    private void phoneState(String state, String number) {
        // The number extra is left out when null, as when the number is not available.
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        // Idling runs the receiver's main-looper work before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void battery(int level) {
        // The scale is 100, so the level reads as a percentage.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent push(String phoneNumber, String senderName) {
        Bundle data = new Bundle();
        data.putString("phoneNumber", phoneNumber);
        data.putString("senderName", senderName);
        // The extras carry the data payload the way the messaging service receives it.
        return new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data);
    }

    private Intent startedService(String action) {
        // Drains the queue the same way as startedActivity, matching on the action.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (action.equals(intent.getAction())) return intent;
        }
        return null;
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private CharSequence text(Notification notification, int id) {
        // Inflates the RemoteViews into a throwaway parent to read one of its text views.
        return ((TextView) notification.contentView.apply(app, new FrameLayout(app)).findViewById(id)).getText();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void user(String id, String name, String phoneNumber) {
        // Written to the server without waiting for the write to finish; later reads by the app
        // are polled.
        Map<String, Object> user = new java.util.HashMap<>();
        user.put("id", id);
        user.put("name", name);
        user.put("phone_number", phoneNumber);
        user.put("selected_status_id", "s1");
        user.put("selected_status_type", "Important");
        user.put("default_user_ring_option", "r1");
        server.collection("users").document(id).set(user);
    }

    private Object field(String id, String field) {
        // Reads the current server value of one field; an absent field gives null, which callers
        // using Boolean.TRUE.equals treat as not yet.
        return server.collection("users").document(id).get().getResult().get(field);
    }

    private <T> T io(Callable<T> work) throws Exception {
        // Blocks until the work finishes on the disk thread; a failure surfaces as an
        // ExecutionException.
        return disk.submit(work).get();
    }

    /** Waits for the executors and the stand-in server, idling the main looper in between. */
    private void eventually(Callable<Boolean> check) throws Exception {
        // Up to 300 tries about 10 ms apart, so roughly 3 s plus idle time; the final assert fails
        // the test if the check never held.
        for (int i = 0; i < 300 && !check.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(check.call());
    }

    private static final class Answer<T> implements AppCallBack<T> {
        /**
         * Volatile because the callbacks may arrive on executor threads while await() polls on the
         * test thread.
         */
        private volatile T value;
        private volatile Throwable error;
        private volatile boolean done;

        @Override public void onSuccess(T data) { value = data; done = true; }
        @Override public void onFailure(String message, Throwable e) { error = e; done = true; }

        T await() throws Exception {
            // Up to 500 tries, about 5 s; a reported failure becomes an AssertionError, and no
            // answer at all fails assertTrue(done).
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (error != null) throw new AssertionError(error);
            assertTrue(done);
            return value;
        }
    }
}
