/*
 * Builds and opens the app's local SQLite store through Room, and hands out the data access
 * objects that work on it. Room calls createOpenHelper first. The RoomOpenHelper delegate in there
 * creates the six entity tables on a fresh file, forwards create and open events to registered
 * callbacks, and after a migration checks each live table against the expected layout. onOpen
 * records the connection and starts the invalidation tracker, whose table list must name the same
 * six tables. Each DAO is built lazily on first request and then cached in a volatile field under
 * the database's own monitor.
 */
package com.welvarex.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvarex.data.local.dao.FavoriteBlockedListDao;
import com.welvarex.data.local.dao.FavoriteBlockedListDao_Impl;
import com.welvarex.data.local.dao.InAppUsersDao;
import com.welvarex.data.local.dao.InAppUsersDao_Impl;
import com.welvarex.data.local.dao.RingOptionsDao;
import com.welvarex.data.local.dao.RingOptionsDao_Impl;
import com.welvarex.data.local.dao.StatusAndRingOptionDao;
import com.welvarex.data.local.dao.StatusAndRingOptionDao_Impl;
import com.welvarex.data.local.dao.StatusInformationDao;
import com.welvarex.data.local.dao.StatusInformationDao_Impl;
import com.welvarex.data.local.dao.StatusRingOptionDao;
import com.welvarex.data.local.dao.StatusRingOptionDao_Impl;
import com.welvarex.data.local.dao.UserProfileDao;
import com.welvarex.data.local.dao.UserProfileDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Supplies the hooks Room needs from TelefonyRoomDatabase: the open helper with the schema, the
 * invalidation tracker, bulk clearing and one accessor per DAO type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TelefonyRoomDatabase_Impl extends TelefonyRoomDatabase {
  // Each DAO field stays null until its accessor first runs. Volatile lets the unlocked fast-path
  // read in the accessor see a fully constructed instance once another thread has published it
  // inside the synchronized block.
  public volatile FavoriteBlockedListDao _favoriteBlockedListDao;

  public volatile InAppUsersDao _inAppUsersDao;

  public volatile RingOptionsDao _ringOptionsDao;

  public volatile StatusAndRingOptionDao _statusAndRingOptionDao;

  public volatile StatusInformationDao _statusInformationDao;

  public volatile StatusRingOptionDao _statusRingOptionDao;

  // Same lazy, once-only publication as the other DAO fields, filled by userProfileDao.
  public volatile UserProfileDao _userProfileDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 2. The first hash string is the same value written into
    // room_master_table by createAllTables, and RoomOpenHelper compares the stored value with it
    // when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // documentId is the only key, so inserting a second row with the same documentId conflicts
        // rather than adding a row; every column here is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `status_information` (`documentId` TEXT NOT NULL, `statusName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `status_type` TEXT NOT NULL, PRIMARY KEY(`documentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ring_options_table` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only sms_message, timeUnit and fcm_token accept NULL. Writing null into any other column
        // violates its NOT NULL constraint and the statement fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_information_table` (`id` TEXT NOT NULL, `is_blocked` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `selected_status_id` TEXT NOT NULL, `selected_status_type` TEXT NOT NULL, `name` TEXT NOT NULL, `default_user_ring_option` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `sms_message` TEXT, `time` INTEGER NOT NULL, `timeUnit` TEXT, `fcm_token` TEXT, `is_logged_out` INTEGER NOT NULL, `is_user_busy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike user_information_table, this table is keyed by phone_number, not id, so id values
        // may repeat across rows while phone numbers may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `in_app_users` (`phone_number` TEXT NOT NULL, `name` TEXT NOT NULL, `id` TEXT NOT NULL, `is_blocked` INTEGER NOT NULL, `default_user_ring_option` TEXT NOT NULL, `selected_status_type` TEXT NOT NULL, `selected_status_id` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `is_battery_low` INTEGER NOT NULL, `is_logged_out` INTEGER NOT NULL, `is_user_busy` INTEGER NOT NULL, PRIMARY KEY(`phone_number`))");
        // Keying on status_information_id allows at most one ring option row per status.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `status_ring_option` (`status_information_id` TEXT NOT NULL, `ring_option_id` TEXT NOT NULL, `status_type` TEXT NOT NULL, `sms_message` TEXT, `time` INTEGER NOT NULL, `timeUnit` TEXT, PRIMARY KEY(`status_information_id`))");
        // These two named, non-unique indexes must exist exactly as named, because
        // validateMigration expects both of them on status_ring_option.
        _db.execSQL("CREATE  INDEX `index_status_ring_option_status_information_id` ON `status_ring_option` (`status_information_id`)");
        _db.execSQL("CREATE  INDEX `index_status_ring_option_ring_option_id` ON `status_ring_option` (`ring_option_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_blocked_users` (`id` TEXT NOT NULL, `favorite_list` TEXT NOT NULL, `blocked_list` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; it is not part of dropAllTables, clearAllTables or the
        // invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 means INSERT OR REPLACE overwrites the single bookkeeping row instead of
        // adding another on each call.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d0fdab3b874e3b832f9c92a9eb34569d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the six entity tables. RoomOpenHelper calls this before createAllTables when
        // it rebuilds the schema destructively, so any table added to createAllTables needs a
        // matching DROP here.
        _db.execSQL("DROP TABLE IF EXISTS `status_information`");
        _db.execSQL("DROP TABLE IF EXISTS `ring_options_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_information_table`");
        _db.execSQL("DROP TABLE IF EXISTS `in_app_users`");
        _db.execSQL("DROP TABLE IF EXISTS `status_ring_option`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_blocked_users`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, hence the guard; callbacks run in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up on it before user
        // callbacks run, so anything a callback queries or writes already goes through a tracked
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after migrations. For each table in creation order it builds the expected layout
        // and compares it with TableInfo.read from the live file. The first mismatch throws
        // IllegalStateException carrying both descriptions, which stops the open.
        final HashMap<String, TableInfo.Column> _columnsStatusInformation = new HashMap<String, TableInfo.Column>(5);
        // The fourth Column argument is the primary key position: 1 marks the single key column, 0
        // marks every other column.
        _columnsStatusInformation.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1));
        _columnsStatusInformation.put("statusName", new TableInfo.Column("statusName", "TEXT", true, 0));
        _columnsStatusInformation.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0));
        _columnsStatusInformation.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        _columnsStatusInformation.put("status_type", new TableInfo.Column("status_type", "TEXT", true, 0));
        // status_information is expected with no foreign keys and no indices, matching its CREATE
        // statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatusInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatusInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatusInformation = new TableInfo("status_information", _columnsStatusInformation, _foreignKeysStatusInformation, _indicesStatusInformation);
        final TableInfo _existingStatusInformation = TableInfo.read(_db, "status_information");
        if (!_infoStatusInformation.equals(_existingStatusInformation)) {
          throw new IllegalStateException("Migration didn't properly handle status_information(com.welvarex.data.model.entity.StatusInformation).\n"
                  + " Expected:\n" + _infoStatusInformation + "\n"
                  + " Found:\n" + _existingStatusInformation);
        }
        // Expected layout of ring_options_table: id as key, and image, title and isDefault all NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsRingOptionsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsRingOptionsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRingOptionsTable.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsRingOptionsTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsRingOptionsTable.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRingOptionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRingOptionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRingOptionsTable = new TableInfo("ring_options_table", _columnsRingOptionsTable, _foreignKeysRingOptionsTable, _indicesRingOptionsTable);
        final TableInfo _existingRingOptionsTable = TableInfo.read(_db, "ring_options_table");
        if (!_infoRingOptionsTable.equals(_existingRingOptionsTable)) {
          throw new IllegalStateException("Migration didn't properly handle ring_options_table(com.welvarex.data.model.entity.RingOptions).\n"
                  + " Expected:\n" + _infoRingOptionsTable + "\n"
                  + " Found:\n" + _existingRingOptionsTable);
        }
        // Fourteen columns, the same count as the CREATE statement for user_information_table; the
        // map capacity follows that count.
        final HashMap<String, TableInfo.Column> _columnsUserInformationTable = new HashMap<String, TableInfo.Column>(14);
        _columnsUserInformationTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserInformationTable.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", true, 0));
        _columnsUserInformationTable.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0));
        _columnsUserInformationTable.put("selected_status_id", new TableInfo.Column("selected_status_id", "TEXT", true, 0));
        _columnsUserInformationTable.put("selected_status_type", new TableInfo.Column("selected_status_type", "TEXT", true, 0));
        _columnsUserInformationTable.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsUserInformationTable.put("default_user_ring_option", new TableInfo.Column("default_user_ring_option", "TEXT", true, 0));
        _columnsUserInformationTable.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0));
        // notNull is false for sms_message, timeUnit and fcm_token only, mirroring the three
        // nullable columns in the CREATE statement.
        _columnsUserInformationTable.put("sms_message", new TableInfo.Column("sms_message", "TEXT", false, 0));
        _columnsUserInformationTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsUserInformationTable.put("timeUnit", new TableInfo.Column("timeUnit", "TEXT", false, 0));
        _columnsUserInformationTable.put("fcm_token", new TableInfo.Column("fcm_token", "TEXT", false, 0));
        _columnsUserInformationTable.put("is_logged_out", new TableInfo.Column("is_logged_out", "INTEGER", true, 0));
        _columnsUserInformationTable.put("is_user_busy", new TableInfo.Column("is_user_busy", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInformationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInformationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInformationTable = new TableInfo("user_information_table", _columnsUserInformationTable, _foreignKeysUserInformationTable, _indicesUserInformationTable);
        final TableInfo _existingUserInformationTable = TableInfo.read(_db, "user_information_table");
        if (!_infoUserInformationTable.equals(_existingUserInformationTable)) {
          throw new IllegalStateException("Migration didn't properly handle user_information_table(com.welvarex.data.model.entity.UserProfile).\n"
                  + " Expected:\n" + _infoUserInformationTable + "\n"
                  + " Found:\n" + _existingUserInformationTable);
        }
        // Key position 1 sits on phone_number and id gets 0, matching the table's PRIMARY
        // KEY(`phone_number`).
        final HashMap<String, TableInfo.Column> _columnsInAppUsers = new HashMap<String, TableInfo.Column>(11);
        _columnsInAppUsers.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 1));
        _columnsInAppUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsInAppUsers.put("id", new TableInfo.Column("id", "TEXT", true, 0));
        _columnsInAppUsers.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", true, 0));
        _columnsInAppUsers.put("default_user_ring_option", new TableInfo.Column("default_user_ring_option", "TEXT", true, 0));
        _columnsInAppUsers.put("selected_status_type", new TableInfo.Column("selected_status_type", "TEXT", true, 0));
        _columnsInAppUsers.put("selected_status_id", new TableInfo.Column("selected_status_id", "TEXT", true, 0));
        _columnsInAppUsers.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0));
        _columnsInAppUsers.put("is_battery_low", new TableInfo.Column("is_battery_low", "INTEGER", true, 0));
        _columnsInAppUsers.put("is_logged_out", new TableInfo.Column("is_logged_out", "INTEGER", true, 0));
        _columnsInAppUsers.put("is_user_busy", new TableInfo.Column("is_user_busy", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInAppUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInAppUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInAppUsers = new TableInfo("in_app_users", _columnsInAppUsers, _foreignKeysInAppUsers, _indicesInAppUsers);
        final TableInfo _existingInAppUsers = TableInfo.read(_db, "in_app_users");
        if (!_infoInAppUsers.equals(_existingInAppUsers)) {
          throw new IllegalStateException("Migration didn't properly handle in_app_users(com.welvarex.data.model.entity.InAppUsers).\n"
                  + " Expected:\n" + _infoInAppUsers + "\n"
                  + " Found:\n" + _existingInAppUsers);
        }
        // status_ring_option carries the same sms_message, time and timeUnit nullability as
        // user_information_table.
        final HashMap<String, TableInfo.Column> _columnsStatusRingOption = new HashMap<String, TableInfo.Column>(6);
        _columnsStatusRingOption.put("status_information_id", new TableInfo.Column("status_information_id", "TEXT", true, 1));
        _columnsStatusRingOption.put("ring_option_id", new TableInfo.Column("ring_option_id", "TEXT", true, 0));
        _columnsStatusRingOption.put("status_type", new TableInfo.Column("status_type", "TEXT", true, 0));
        _columnsStatusRingOption.put("sms_message", new TableInfo.Column("sms_message", "TEXT", false, 0));
        _columnsStatusRingOption.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsStatusRingOption.put("timeUnit", new TableInfo.Column("timeUnit", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatusRingOption = new HashSet<TableInfo.ForeignKey>(0);
        // Both expected indices are non-unique (false) and cover one column each. Their names must
        // equal those used in createAllTables or validation fails.
        final HashSet<TableInfo.Index> _indicesStatusRingOption = new HashSet<TableInfo.Index>(2);
        _indicesStatusRingOption.add(new TableInfo.Index("index_status_ring_option_status_information_id", false, Arrays.asList("status_information_id")));
        _indicesStatusRingOption.add(new TableInfo.Index("index_status_ring_option_ring_option_id", false, Arrays.asList("ring_option_id")));
        final TableInfo _infoStatusRingOption = new TableInfo("status_ring_option", _columnsStatusRingOption, _foreignKeysStatusRingOption, _indicesStatusRingOption);
        final TableInfo _existingStatusRingOption = TableInfo.read(_db, "status_ring_option");
        if (!_infoStatusRingOption.equals(_existingStatusRingOption)) {
          throw new IllegalStateException("Migration didn't properly handle status_ring_option(com.welvarex.data.model.entity.StatusRingOption).\n"
                  + " Expected:\n" + _infoStatusRingOption + "\n"
                  + " Found:\n" + _existingStatusRingOption);
        }
        // favorite_blocked_users is the last table checked. Its three columns are all TEXT NOT
        // NULL, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsFavoriteBlockedUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteBlockedUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFavoriteBlockedUsers.put("favorite_list", new TableInfo.Column("favorite_list", "TEXT", true, 0));
        _columnsFavoriteBlockedUsers.put("blocked_list", new TableInfo.Column("blocked_list", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteBlockedUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteBlockedUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteBlockedUsers = new TableInfo("favorite_blocked_users", _columnsFavoriteBlockedUsers, _foreignKeysFavoriteBlockedUsers, _indicesFavoriteBlockedUsers);
        final TableInfo _existingFavoriteBlockedUsers = TableInfo.read(_db, "favorite_blocked_users");
        if (!_infoFavoriteBlockedUsers.equals(_existingFavoriteBlockedUsers)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_blocked_users(com.welvarex.data.model.entity.FavoriteBlockedList).\n"
                  + " Expected:\n" + _infoFavoriteBlockedUsers + "\n"
                  + " Found:\n" + _existingFavoriteBlockedUsers);
        }
      }
    }, "d0fdab3b874e3b832f9c92a9eb34569d", "acf816201521a27e77f654a010452a56");
    // The helper configuration takes the file name and context from Room's configuration and
    // attaches the RoomOpenHelper callback. A null name gives an in-memory database under
    // SupportSQLiteOpenHelper's rules.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the concrete SQLite helper implementation; this
    // method only wires the callback into it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Observers are notified only for tables listed here. A table left out would change without
    // any observer hearing of it.
    return new InvalidationTracker(this, "status_information","ring_options_table","user_information_table","in_app_users","status_ring_option","favorite_blocked_users");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless Room was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All six DELETEs run in one transaction, so either every table is emptied or, if one
    // statement throws, none is.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `status_information`");
      _db.execSQL("DELETE FROM `ring_options_table`");
      _db.execSQL("DELETE FROM `user_information_table`");
      _db.execSQL("DELETE FROM `in_app_users`");
      _db.execSQL("DELETE FROM `status_ring_option`");
      _db.execSQL("DELETE FROM `favorite_blocked_users`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so a failed DELETE still rolls back and releases the
      // transaction before cleanup.
      super.endTransaction();
      // The FULL checkpoint moves write-ahead log contents into the main file, and the cursor is
      // closed at once to free it. VACUUM then compacts the file, but only outside a transaction,
      // since SQLite refuses VACUUM inside one. If the caller held an outer transaction,
      // endTransaction leaves it open and VACUUM is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoriteBlockedListDao favoriteBlockedListDao() {
    // Double-checked lazy creation: the volatile read returns quickly once the DAO exists.
    // Otherwise the thread locks on this database and checks again, so two racing first calls
    // still build only one FavoriteBlockedListDao_Impl.
    if (_favoriteBlockedListDao != null) {
      return _favoriteBlockedListDao;
    } else {
      synchronized(this) {
        if(_favoriteBlockedListDao == null) {
          _favoriteBlockedListDao = new FavoriteBlockedListDao_Impl(this);
        }
        return _favoriteBlockedListDao;
      }
    }
  }

  @Override
  public InAppUsersDao inAppUsersDao() {
    // Same pattern as favoriteBlockedListDao. All accessors lock the same monitor, so first-time
    // creations of different DAOs run one after another.
    if (_inAppUsersDao != null) {
      return _inAppUsersDao;
    } else {
      synchronized(this) {
        if(_inAppUsersDao == null) {
          _inAppUsersDao = new InAppUsersDao_Impl(this);
        }
        return _inAppUsersDao;
      }
    }
  }

  @Override
  public RingOptionsDao ringOptionsDao() {
    // The re-check inside the lock matters: without it, a thread that waited on the monitor would
    // overwrite the instance the first thread had just published.
    if (_ringOptionsDao != null) {
      return _ringOptionsDao;
    } else {
      synchronized(this) {
        if(_ringOptionsDao == null) {
          _ringOptionsDao = new RingOptionsDao_Impl(this);
        }
        return _ringOptionsDao;
      }
    }
  }

  @Override
  public StatusAndRingOptionDao statusAndRingOption() {
    // The returned instance is bound to this database through the constructor argument, like every
    // other DAO here.
    if (_statusAndRingOptionDao != null) {
      return _statusAndRingOptionDao;
    } else {
      synchronized(this) {
        if(_statusAndRingOptionDao == null) {
          _statusAndRingOptionDao = new StatusAndRingOptionDao_Impl(this);
        }
        return _statusAndRingOptionDao;
      }
    }
  }

  @Override
  public StatusInformationDao statusInformationDao() {
    // After the first call the lock is never taken again for this DAO; later calls only read the
    // volatile field.
    if (_statusInformationDao != null) {
      return _statusInformationDao;
    } else {
      synchronized(this) {
        if(_statusInformationDao == null) {
          _statusInformationDao = new StatusInformationDao_Impl(this);
        }
        return _statusInformationDao;
      }
    }
  }

  @Override
  public StatusRingOptionDao statusRingOptionDao() {
    // Creation is the only work done under the lock. The DAO constructor receives this database
    // and issues no queries here.
    if (_statusRingOptionDao != null) {
      return _statusRingOptionDao;
    } else {
      synchronized(this) {
        if(_statusRingOptionDao == null) {
          _statusRingOptionDao = new StatusRingOptionDao_Impl(this);
        }
        return _statusRingOptionDao;
      }
    }
  }

  @Override
  public UserProfileDao userProfileDao() {
    // Last of the seven lazily built DAOs. Every later call returns this same cached instance for
    // the lifetime of the database object.
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }
}
