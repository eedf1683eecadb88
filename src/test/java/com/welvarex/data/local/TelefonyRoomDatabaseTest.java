/*
 * Exercises each Room DAO against the app's real database by writing rows, reading them back and
 * deleting them. Every DAO call goes through io, which hands it to one background thread and
 * blocks until it finishes, so the steps run in order. Each test opens the shared database before
 * it runs and closes it afterwards. Rx results are read with blockingGet or blockingFirst inside
 * the same background call.
 */
package com.welvarex.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.EmptyResultSetException;

import com.welvarex.data.model.StatusAndRingOption;
import com.welvarex.data.model.entity.FavoriteBlockedList;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.ImportantStatus;
import com.welvarex.data.model.entity.OtherStatus;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.StatusInformation;
import com.welvarex.data.model.entity.StatusRingOption;
import com.welvarex.data.model.entity.UserProfile;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAOs of the database as the app gets it, run off the main thread as Room demands. */
@RunWith(RobolectricTestRunner.class)
public class TelefonyRoomDatabaseTest {
    /**
     * One worker thread, so every queued write finishes before the next read starts.
     */
    private final ExecutorService disk = Executors.newSingleThreadExecutor();
    private TelefonyRoomDatabase db;

    @Before
    public void open() {
        // getDatabase is handed the Robolectric application as its context.
        db = TelefonyRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        // Clearing the static instance means the next test's open does not start from the database
        // closed here.
        TelefonyRoomDatabase.instance = null;
        disk.shutdown();
    }

    /**
     * Blocks the test thread until the task ends; an exception thrown by the task reaches the test
     * wrapped by get, which fails it.
     */
    private <T> T io(Callable<T> work) throws Exception {
        return disk.submit(work).get();
    }

    @Test
    public void userProfileIsSavedRenamedAndDeleted() throws Exception {
        UserProfile profile = new UserProfile();
        profile.id = "u1";
        profile.name = "Asha";
        profile.phoneNumber = "+15550001";
        // Writes return null only so that they fit the Callable shape io expects.
        io(() -> { db.userProfileDao().saveUserProfileInformation(profile); return null; });
        io(() -> { db.userProfileDao().updateUserProfileName("Asha K", "u1"); return null; });
        // The assertions below pin which argument lands in which column; the first string is never
        // read back.
        io(() -> { db.userProfileDao().updateUserProfileInformation("Busy", 3, "minute/s", "r2", "s1", "Important", "u1"); return null; });

        UserProfile read = io(() -> db.userProfileDao().getUserProfileInformationOnce("u1").blockingGet());
        assertEquals("Asha K", read.name);
        assertEquals("+15550001", read.phoneNumber);
        assertEquals("s1", read.selectedStatusId);
        assertEquals("Important", read.selectedStatusType);
        assertEquals(3, read.time);
        assertEquals("minute/s", read.timeUnit);
        assertEquals("r2", read.defaultRingOptions);

        io(() -> { db.userProfileDao().deleteUserProfileInformation("u1"); return null; });
        // A Single over a missing row errors with EmptyResultSetException. ignoreElement turns it
        // into a Completable, whose blockingGet returns that error instead of throwing, so its
        // type can be checked.
        Throwable missing = io(() -> db.userProfileDao().getUserProfileInformationOnce("u1").ignoreElement().blockingGet());
        assertTrue(missing instanceof EmptyResultSetException);
    }

    @Test
    public void favouriteAndBlockedListsAreKeptPerUser() throws Exception {
        FavoriteBlockedList lists = new FavoriteBlockedList();
        lists.userId = "u1";
        // The entry starts with just the user id; the two updates then fill in the favourite and
        // blocked strings.
        io(() -> { db.favoriteBlockedListDao().createFavoriteBlockedListEntry(lists); return null; });
        io(() -> { db.favoriteBlockedListDao().updateUserProfileFavoriteList("u1", "+1555,+1666"); return null; });
        io(() -> { db.favoriteBlockedListDao().updateUserProfileBlockedList("u1", "+1777"); return null; });
        // A second create for the same user is ignored and keeps the lists.
        io(() -> { db.favoriteBlockedListDao().createFavoriteBlockedListEntry(lists); return null; });

        assertEquals("+1555,+1666", io(() -> db.favoriteBlockedListDao().getFavoriteUserList("u1").blockingGet()));
        assertEquals("+1777", io(() -> db.favoriteBlockedListDao().getBlockedUserList("u1").blockingGet()));
        // A user with no entry reads as null rather than as an error.
        assertEquals(null, io(() -> db.favoriteBlockedListDao().getBlockedUserList("other").blockingGet()));
        // The delete reports one removed row, so the repeated create above did not add a second
        // row for u1.
        assertEquals(1, (int) io(() -> db.favoriteBlockedListDao().removeFavoriteBlockedList("u1")));
    }

    @Test
    public void statusesWithTheirRingOptionsAreStoredAndJoined() throws Exception {
        ImportantStatus important = new ImportantStatus();
        important.documentId = "s1";
        important.statusName = "Meeting";
        important.imageUrl = "meeting.png";
        OtherStatus other = new OtherStatus();
        other.documentId = "s2";
        other.statusName = "Gym";
        other.imageUrl = "gym.png";
        // Both subclasses go in as one StatusInformation list; the "Important" query below returns
        // only Meeting, so each row keeps the type of the subclass it was saved from.
        StatusInformation[] both = {important, other};
        RingOptions silent = new RingOptions();
        silent.id = "r1";
        silent.image = "silent.png";
        silent.title = "Silent";
        StatusRingOption link = new StatusRingOption();
        link.statusInformationId = "s1";
        link.ringOptionId = "r1";
        link.statusType = "Important";
        // One task makes the link and its later update run only after the status and ring option
        // rows are written.
        io(() -> {
            db.statusInformationDao().saveStatusInformation(Arrays.asList(both));
            db.ringOptionsDao().saveRingOptions(Arrays.asList(silent));
            db.statusRingOptionDao().saveStatusRingOptions(Arrays.asList(link));
            // Sets message "In a meeting", time 2 and unit "minute/s" on the link for status s1
            // with ring option r1; the message and time are read back from that link.
            db.statusRingOptionDao().updateUserProfileRingOption("In a meeting", 2, "minute/s", "r1", "s1");
            return null;
        });

        // These queries return streams; blockingFirst takes the first emission, which holds the
        // current table contents.
        List<StatusInformation> importants = io(() -> db.statusInformationDao().getStatusInformationByType("Important").blockingFirst());
        assertEquals(1, importants.size());
        assertEquals("Meeting", importants.get(0).statusName);
        assertEquals("Gym", io(() -> db.statusInformationDao().getStatusInformationById("s2").blockingGet()).statusName);
        assertEquals(2, io(() -> db.statusInformationDao().getAllStatusInformation().blockingFirst()).size());
        assertEquals("Silent", io(() -> db.ringOptionsDao().getRingOptions().blockingFirst()).get(0).title);

        StatusRingOption saved = io(() -> db.statusRingOptionDao().getStatusRingOptionById("s1").blockingGet());
        assertEquals("In a meeting", saved.message);
        assertEquals(2, saved.time);
        assertEquals(1, io(() -> db.statusRingOptionDao().getStatusRingOption("Important").blockingGet()).size());
        // A type with no links gives an empty list, not an error.
        assertTrue(io(() -> db.statusRingOptionDao().getStatusRingOption("Other").blockingGet()).isEmpty());

        // The joined row takes its name from the status table, its type and time unit from the
        // link, and its title from ring option r1.
        List<StatusAndRingOption> joined = io(() -> db.statusAndRingOption().getStatusAndRingOption("s1").blockingGet());
        assertEquals(1, joined.size());
        assertEquals("Meeting", joined.get(0).getStatusName());
        assertEquals("Important", joined.get(0).getStatusType());
        assertEquals("Silent", joined.get(0).getRingTitle());
        assertEquals("minute/s", joined.get(0).getTimeUnit());

        io(() -> { db.ringOptionsDao().deleteRingOptions(); return null; });
        assertTrue(io(() -> db.ringOptionsDao().getRingOptions().blockingFirst()).isEmpty());
    }

    @Test
    public void inAppUsersAreReplacedByNumber() throws Exception {
        InAppUsers first = user("+1555", "Ravi", false);
        io(() -> { db.inAppUsersDao().saveInAppContacts(Arrays.asList(first, user("+1666", "Mina", false))); return null; });
        // Saving "+1555" again replaces its row instead of adding one, so the total stays at two
        // and the new name and battery flag win.
        io(() -> { db.inAppUsersDao().saveInAppContacts(Arrays.asList(user("+1555", "Ravi S", true))); return null; });

        List<InAppUsers> all = io(() -> db.inAppUsersDao().getAllInAppContacts().blockingFirst());
        assertEquals(2, all.size());
        // The list order is not relied on; the row is picked by its number.
        InAppUsers ravi = all.get(0).phone_number.equals("+1555") ? all.get(0) : all.get(1);
        assertEquals("Ravi S", ravi.name);
        assertTrue(ravi.isBatteryLow);

        io(() -> { db.inAppUsersDao().deleteInAppContacts(); return null; });
        assertTrue(io(() -> db.inAppUsersDao().getAllInAppContacts().blockingFirst()).isEmpty());
    }

    /**
     * The id is built from the number, so the two "+1555" rows share an id as well as a number,
     * while Mina's row differs in both.
     */
    private static InAppUsers user(String number, String name, boolean batteryLow) {
        InAppUsers user = new InAppUsers();
        user.phone_number = number;
        user.name = name;
        user.id = "id" + number;
        user.selected_status_id = "s1";
        user.selected_status_type = "Important";
        user.default_user_ring_option = "r1";
        user.isBatteryLow = batteryLow;
        return user;
    }
}
