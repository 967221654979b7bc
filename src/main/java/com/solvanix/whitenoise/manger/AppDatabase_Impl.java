/*
 * Implements AppDatabase on Room. RoomOpenHelper drives table creation, schema checks and
 * callbacks through the delegate built in createOpenHelper. The invalidation tracker watches the
 * tracks table so LiveData queries refresh after writes, and the DAO is created once on demand.
 * Callbacks registered on the builder, such as the seeding one in AppDatabase, reach this class
 * through mCallbacks and are fired from the delegate's onCreate, onOpen and dropAllTables.
 */
package com.solvanix.whitenoise.manger;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    private volatile TrackDAO _trackDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the first hash passed to RoomOpenHelper must equal the one stored in
        // room_master_table, or opening the database fails.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // trackName is the primary key, so two tracks with the same name occupy one row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tracks` (`trackImage` TEXT, `trackName` TEXT NOT NULL, `trackFullName` TEXT, `trackURI` TEXT, `isFavorite` INTEGER, PRIMARY KEY(`trackName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a54304b68748e2603953f9b9134e31f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tracks`");
                // Runs on destructive migration; after the table is dropped, each registered
                // callback is told the old data is gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Fires only when the database file is first created, which is how AppDatabase's
                // seeding callback gets invoked.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before callbacks run, so a
                // callback's queries see a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // No FTS tables are declared in this schema; this only clears any such triggers
                // before a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTracks = new HashMap<>(5);
                _columnsTracks.put("trackImage", new TableInfo.Column("trackImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Only trackName is not-null, and it holds primary key position 1; every other
                // column is nullable and outside the key.
                _columnsTracks.put("trackName", new TableInfo.Column("trackName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTracks.put("trackFullName", new TableInfo.Column("trackFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTracks.put("trackURI", new TableInfo.Column("trackURI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTracks.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTracks = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesTracks = new HashSet<>(0);
                final TableInfo _infoTracks = new TableInfo("tracks", _columnsTracks, _foreignKeysTracks, _indicesTracks);
                final TableInfo _existingTracks = TableInfo.read(_db, "tracks");
                // Any difference in columns, types, nullability or key position fails validation
                // with both layouts in the message, and Room then aborts opening the database.
                if (!_infoTracks.equals(_existingTracks)) {
                    return new RoomOpenHelper.ValidationResult(false, "tracks(com.solvanix.whitenoise.model.Track).\n"
                            + " Expected:\n" + _infoTracks + "\n"
                            + " Found:\n" + _existingTracks);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2a54304b68748e2603953f9b9134e31f", "94bbfd0106ad8584dbcdfb631044e4d0");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views; only writes to tracks invalidate observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracks");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tracks`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint moves deleted pages into the main file so the following
            // VACUUM can shrink it; VACUUM is skipped inside an outer transaction because SQLite
            // refuses it there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TrackDAO getTrackDAO() {
        // Double-checked locking: the volatile field lets later calls skip the lock, while the
        // synchronized recheck keeps two threads from each building a TrackDAO_Impl.
        if (_trackDAO != null) {
            return _trackDAO;
        } else {
            synchronized (this) {
                if(_trackDAO == null) {
                    _trackDAO = new TrackDAO_Impl(this);
                }
                return _trackDAO;
            }
        }
    }
}
