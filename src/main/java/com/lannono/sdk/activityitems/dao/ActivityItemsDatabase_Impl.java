/*
 * Implements the abstract ActivityItemsDatabase for Room. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, validates and drops the tables at schema version 3, then wraps it in the
 * SQLite helper from the factory in the configuration. The invalidation tracker watches the one
 * table. getActivityItemDao lazily builds a single DAO that all threads share. clearAllTables
 * empties the table and then checkpoints and vacuums the file.
 */
package com.lannono.sdk.activityitems.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import activityfeed.repository.ActivityItemDao;
import activityfeed.repository.ActivityItemDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with a single table, activity_item. The CREATE statements and the expected schema
 * in onValidateSchema() must describe the same columns and index.
 */
public final class ActivityItemsDatabase_Impl extends ActivityItemsDatabase {
    /**
     * The field is volatile so the unlocked first read in getActivityItemDao sees a DAO that was
     * fully built inside the synchronized block.
     */
    private volatile ActivityItemDao activityItemDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 3 is the schema version that RoomOpenHelper compares with the version stored in the file
        // to decide whether to migrate; the identity hash passed below must equal the one written
        // into room_master_table.
        RoomOpenHelper delegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // transactionId is the primary key, so each id is stored at most once; only
                // logoUrl and serviceName may hold NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_item` (`transactionId` TEXT NOT NULL, `result` TEXT NOT NULL, `completedTimestamp` INTEGER NOT NULL, `organisationId` TEXT NOT NULL, `organisationDisplayName` TEXT NOT NULL, `activityType` TEXT NOT NULL, `activityDetails` TEXT NOT NULL, `logoUrl` TEXT, `serviceName` TEXT, PRIMARY KEY(`transactionId`))");
                // A non-unique index lets queries that filter or sort by completedTimestamp avoid
                // a full table scan.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_item_completedTimestamp` ON `activity_item` (`completedTimestamp`)");
                // Room keeps one row with id 42 holding the schema identity hash and reads it on
                // open; INSERT OR REPLACE keeps it a single row when rewritten.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95b1221a7ab22ff188486bc79fea9f6b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `activity_item`");
                List list = ActivityItemsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    if (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(_db);
                        throw null;
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List list = ActivityItemsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    if (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onCreate(_db);
                        throw null;
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the invalidation tracker is set up, because the
                // tracker works on this open connection.
                ActivityItemsDatabase_Impl.this.mDatabase = _db;
                ActivityItemsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List list = ActivityItemsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    if (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onOpen(_db);
                        throw null;
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room removes FTS sync triggers before a migration runs, so the migration sees
                // the tables without them.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives the name, the type, whether NOT NULL applies, and the position
                // in the primary key; transactionId has position 1, and 0 means the column is not
                // part of the key.
                HashMap columns = new HashMap(9);
                columns.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 1, null, 1));
                columns.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
                columns.put("completedTimestamp", new TableInfo.Column("completedTimestamp", "INTEGER", true, 0, null, 1));
                columns.put("organisationId", new TableInfo.Column("organisationId", "TEXT", true, 0, null, 1));
                columns.put("organisationDisplayName", new TableInfo.Column("organisationDisplayName", "TEXT", true, 0, null, 1));
                columns.put("activityType", new TableInfo.Column("activityType", "TEXT", true, 0, null, 1));
                columns.put("activityDetails", new TableInfo.Column("activityDetails", "TEXT", true, 0, null, 1));
                columns.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
                columns.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(1);
                // This must describe the index created in createAllTables: non-unique, on
                // completedTimestamp alone, in ascending order.
                indices.add(new TableInfo.Index("index_activity_item_completedTimestamp", false, Arrays.asList("completedTimestamp"), Arrays.asList("ASC")));
                TableInfo expected = new TableInfo("activity_item", columns, foreignKeys, indices);
                // TableInfo.read builds the same description from the real database, and equals
                // compares columns, foreign keys and indices; on a false result RoomOpenHelper
                // refuses to open the database and reports both descriptions.
                TableInfo found = TableInfo.read(_db, "activity_item");
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "activity_item(com.lannono.sdk.activityitems.model.LocalActivityItem).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "95b1221a7ab22ff188486bc79fea9f6b", "ef5de77423cdeb8aa3e768f5fe7145c2");
        // The database file name comes from the Room configuration, and the delegate becomes the
        // callback that the helper calls on create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(delegate).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker reports changes only for activity_item.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "activity_item");
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecsMap) {
        // No automatic migrations are declared, so moving to a new version relies on the
        // migrations given in the configuration.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Ties the DAO type to the converters its implementation reports, so Room can check that
        // each required converter was supplied.
        HashMap map = new HashMap();
        map.put(ActivityItemDao.class, ActivityItemDaoImpl.getRequiredConverters());
        return map;
    }

    @Override
    public void clearAllTables() {
        // Room's check throws when this runs on the main thread and main-thread queries are not
        // allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `activity_item`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed even if the DELETE
            // fails; without setTransactionSuccessful it rolls back.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log into the main database file before the
            // file is compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction, so it runs only when none is
            // active.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ActivityItemDao getActivityItemDao() {
        ActivityItemDao activityItemDao;
        // Double-checked locking: the common path returns without locking, and the lock is taken
        // only while the DAO may still be null, so at most one DAO is built.
        if (this.activityItemDao != null) {
            return this.activityItemDao;
        }
        synchronized (this) {
            if (this.activityItemDao == null) {
                this.activityItemDao = new ActivityItemDaoImpl(this);
            }
            activityItemDao = this.activityItemDao;
        }
        return activityItemDao;
    }
}
