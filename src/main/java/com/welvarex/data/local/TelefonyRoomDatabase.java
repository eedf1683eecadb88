/*
 * Room database over six entity tables at schema version 2, with seven abstract DAO accessors
 * whose implementations Room generates. Companion.getDatabase creates one process-wide instance on
 * first use, stores it in the static instance field, and returns that same object on later calls.
 * The builder uses destructive fallback migration, so opening a file with a different version and
 * no migration drops and recreates the tables, losing their rows.
 */
package com.welvarex.data.local;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welvarex.data.local.dao.FavoriteBlockedListDao;
import com.welvarex.data.local.dao.InAppUsersDao;
import com.welvarex.data.local.dao.RingOptionsDao;
import com.welvarex.data.local.dao.StatusAndRingOptionDao;
import com.welvarex.data.local.dao.StatusInformationDao;
import com.welvarex.data.local.dao.StatusRingOptionDao;
import com.welvarex.data.local.dao.UserProfileDao;
import com.welvarex.data.model.entity.FavoriteBlockedList;
import com.welvarex.data.model.entity.InAppUsers;
import com.welvarex.data.model.entity.RingOptions;
import com.welvarex.data.model.entity.StatusInformation;
import com.welvarex.data.model.entity.StatusRingOption;
import com.welvarex.data.model.entity.UserProfile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

@Database(
        entities = {StatusInformation.class, RingOptions.class, UserProfile.class, InAppUsers.class, StatusRingOption.class, FavoriteBlockedList.class},
        version = 2,
        exportSchema = false
)
public abstract class TelefonyRoomDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    // Read only when the instance is first built, so changing the name after that has no effect on
    // the cached database.
    public static String DATABASE_NAME = "telefony.db";
    // Null until the first getDatabase call; in the code shown, only getDatabase assigns it.
    public static TelefonyRoomDatabase instance;

    public abstract FavoriteBlockedListDao favoriteBlockedListDao();

    public abstract InAppUsersDao inAppUsersDao();

    public abstract RingOptionsDao ringOptionsDao();

    public abstract StatusAndRingOptionDao statusAndRingOption();

    public abstract StatusInformationDao statusInformationDao();

    public abstract StatusRingOptionDao statusRingOptionDao();

    public abstract UserProfileDao userProfileDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TelefonyRoomDatabase getDatabase(Application application) {
            // The whole method holds the Companion lock, so concurrent callers wait on each other
            // even after the instance exists.
            synchronized (this) {
                // Build the database only once, checking again under the class lock
                if (TelefonyRoomDatabase.instance == null) {
                    synchronized (Reflection.getOrCreateKotlinClass(TelefonyRoomDatabase.class)) {
                        if (TelefonyRoomDatabase.instance == null) {
                            // The application supplies only the context. The first caller's
                            // application is used, and arguments from later calls are ignored.
                            TelefonyRoomDatabase.instance = Room.databaseBuilder(application, TelefonyRoomDatabase.class, TelefonyRoomDatabase.DATABASE_NAME).fallbackToDestructiveMigration().build();
                        }
                    }
                }
                // Logs on every call, not only when the instance is created.
                Timber.d("Got Instance %s", TelefonyRoomDatabase.instance);
                return TelefonyRoomDatabase.instance;
            }
        }
    }
}
