package com.lannono.sdk.activityitems.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import activityfeed.repository.ActivityItemDao;
import activityfeed.repository.ActivityItemDaoImpl;

import androidx.appcompat.app.E_2;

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
 * in g() must describe the same columns and index.
 */
public final class ActivityItemsDatabase_Impl extends ActivityItemsDatabase {
    private volatile ActivityItemDao activityItemDao;

    @Override
    protected SupportSQLiteOpenHelper h(DatabaseConfiguration configuration) {
        RoomOpenHelper delegate = new RoomOpenHelper(configuration, new RoomOpenHelper.b_2(3) {
            @Override
            public void a(SupportSQLiteDatabase _db) {
                // transactionId is the primary key, so one row exists per transaction. logoUrl and
                // serviceName are the only nullable columns.
                _db.z("CREATE TABLE IF NOT EXISTS `activity_item` (`transactionId` TEXT NOT NULL, `result` TEXT NOT NULL, `completedTimestamp` INTEGER NOT NULL, `organisationId` TEXT NOT NULL, `organisationDisplayName` TEXT NOT NULL, `activityType` TEXT NOT NULL, `activityDetails` TEXT NOT NULL, `logoUrl` TEXT, `serviceName` TEXT, PRIMARY KEY(`transactionId`))");
                _db.z("CREATE INDEX IF NOT EXISTS `index_activity_item_completedTimestamp` ON `activity_item` (`completedTimestamp`)");
                _db.z("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here must equal the first hash string passed alongside
                // this callback.
                _db.z("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95b1221a7ab22ff188486bc79fea9f6b')");
            }

            @Override
            public void b(SupportSQLiteDatabase _db) {
                // Only the activity_item table is dropped.
                _db.z("DROP TABLE IF EXISTS `activity_item`");
                List list = ActivityItemsDatabase_Impl.this.h_4;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    if (iterator.hasNext()) {
                        E_2.a(iterator.next());
                        throw null;
                    }
                }
            }

            @Override
            public void c(SupportSQLiteDatabase _db) {
                List list = ActivityItemsDatabase_Impl.this.h_4;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    if (iterator.hasNext()) {
                        E_2.a(iterator.next());
                        throw null;
                    }
                }
            }

            @Override
            public void d(SupportSQLiteDatabase _db) {
                ActivityItemsDatabase_Impl.this.a = _db;
                ActivityItemsDatabase_Impl.this.u(_db);
                List list = ActivityItemsDatabase_Impl.this.h_4;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    if (iterator.hasNext()) {
                        E_2.a(iterator.next());
                        throw null;
                    }
                }
            }

            @Override
            public void e(SupportSQLiteDatabase _db) {
            }

            @Override
            public void f(SupportSQLiteDatabase _db) {
                N.b_2.a(_db);
            }

            @Override
            public RoomOpenHelper.c_2 g(SupportSQLiteDatabase _db) {
                // There are nine entries, one per column in the CREATE TABLE. Each boolean matches
                // that column's NOT NULL, and the 1 marks transactionId as the primary key.
                HashMap columns = new HashMap(9);
                columns.put("transactionId", new N.d_2.a_2("transactionId", "TEXT", true, 1, null, 1));
                columns.put("result", new N.d_2.a_2("result", "TEXT", true, 0, null, 1));
                columns.put("completedTimestamp", new N.d_2.a_2("completedTimestamp", "INTEGER", true, 0, null, 1));
                columns.put("organisationId", new N.d_2.a_2("organisationId", "TEXT", true, 0, null, 1));
                columns.put("organisationDisplayName", new N.d_2.a_2("organisationDisplayName", "TEXT", true, 0, null, 1));
                columns.put("activityType", new N.d_2.a_2("activityType", "TEXT", true, 0, null, 1));
                columns.put("activityDetails", new N.d_2.a_2("activityDetails", "TEXT", true, 0, null, 1));
                columns.put("logoUrl", new N.d_2.a_2("logoUrl", "TEXT", false, 0, null, 1));
                columns.put("serviceName", new N.d_2.a_2("serviceName", "TEXT", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(1);
                // The index name and column must match the CREATE INDEX statement.
                indices.add(new N.d_2.e_2("index_activity_item_completedTimestamp", false, Arrays.asList("completedTimestamp"), Arrays.asList("ASC")));
                N.d_2 expected = new N.d_2("activity_item", columns, foreignKeys, indices);
                N.d_2 found = N.d_2.a(_db, "activity_item");
                // Any difference in columns, keys or index produces a false result that carries
                // both schema descriptions.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.c_2(true, null);
                }
                return new RoomOpenHelper.c_2(false, "activity_item(com.lannono.sdk.activityitems.model.LocalActivityItem).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "95b1221a7ab22ff188486bc79fea9f6b", "ef5de77423cdeb8aa3e768f5fe7145c2");
        SupportSQLiteOpenHelper.b_2 config = SupportSQLiteOpenHelper.b_2.a(configuration.a).c(configuration.b).b(delegate).a();
        return configuration.c.a(config);
    }

    @Override
    protected androidx.room.c_2 g() {
        // There are no shadow or view tables. Only activity_item is named for tracking.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new androidx.room.c_2(this, shadowTablesMap, viewTables, "activity_item");
    }

    @Override
    public List j(Map autoMigrationSpecsMap) {
        return new ArrayList();
    }

    @Override
    public Set o() {
        return new HashSet();
    }

    @Override
    protected Map p() {
        HashMap map = new HashMap();
        // ActivityItemDao is listed with the converters required by ActivityItemDaoImpl.
        map.put(ActivityItemDao.class, ActivityItemDaoImpl.getRequiredConverters());
        return map;
    }

    @Override
    public ActivityItemDao getActivityItemDao() {
        ActivityItemDao activityItemDao;
        // The field is volatile, so this unlocked read sees either null or a fully built DAO.
        if (this.activityItemDao != null) {
            return this.activityItemDao;
        }
        // Checking again under the lock means racing callers still share one instance.
        synchronized (this) {
            if (this.activityItemDao == null) {
                this.activityItemDao = new ActivityItemDaoImpl(this);
            }
            activityItemDao = this.activityItemDao;
        }
        return activityItemDao;
    }
}
