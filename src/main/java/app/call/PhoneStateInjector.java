/*
 * Static setters assign a repository, a database or an AppPreferences directly to the public
 * fields of a PhoneStateReceiver; each one makes a single assignment with no null check.
 */
package app.call;

import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.utils.PhoneStateReceiver;

public final class PhoneStateInjector {
    public static void injectRepository(PhoneStateReceiver receiver, DataRepositoryImpl dataRepository) {
        receiver.dataRepository = dataRepository;
    }

    public static void injectDatabase(PhoneStateReceiver receiver, TelefonyRoomDatabase database) {
        receiver.database = database;
    }

    public static void injectPreferences(PhoneStateReceiver receiver, AppPreferences preferences) {
        receiver.preferences = preferences;
    }

}
