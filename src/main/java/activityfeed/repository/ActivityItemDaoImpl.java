/*
 * Implements the activity item store by hand on a Room database. Inserts and deletes each run in
 * their own transaction, and reads come back as a paged data source ordered by completedTimestamp,
 * newest first. On insert, the insertion adapter binds each item's nine fields into one statement.
 * On read, readItems turns cursor rows back into items, and both paths share one Converters
 * instance for the details column. The delete statement is shared, so each use must acquire it and
 * later release it.
 */
package activityfeed.repository;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import activityfeed.model.LocalActivityItem;
import com.lannono.sdk.activityitems.util.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * ActivityItemDao over the activity_item table that ActivityItemsDatabase_Impl creates; the
 * details map is stored as JSON through Converters.
 */
public final class ActivityItemDaoImpl implements ActivityItemDao {
    private final RoomDatabase database;
    /**
     * One Converters instance serves both bind on insert and readItems on read, so the details
     * column is written and parsed the same way.
     */
    private final Converters converters = new Converters();
    private final EntityInsertionAdapter<LocalActivityItem> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public ActivityItemDaoImpl(@NonNull RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocalActivityItem>(database) {
            @Override
            public String createQuery() {
                // The nine placeholders are filled by index in bind below, so the column list here
                // and the bind indices 1 to 9 must change together or values land in the wrong
                // columns.
                return "INSERT OR REPLACE INTO `activity_item` (`transactionId`,`result`,`completedTimestamp`,`organisationId`,`organisationDisplayName`,`activityType`,`activityDetails`,`logoUrl`,`serviceName`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalActivityItem item) {
                // Only columns 8 and 9 can be stored as NULL, through bindNullable; the first
                // seven are bound directly from the item's getters.
                statement.bindString(1, item.getTransactionId());
                statement.bindString(2, item.getResult());
                statement.bindLong(3, item.getCompletedTimestamp());
                statement.bindString(4, item.getOrganisationId());
                statement.bindString(5, item.getOrganisationDisplayName());
                statement.bindString(6, item.getActivityType());
                statement.bindString(7, converters.toJson(item.getActivityDetails()));
                bindNullable(statement, 8, item.getActivityLogoUrl());
                bindNullable(statement, 9, item.getServiceName());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM activity_item";
            }
        };
    }

    /**
     * Binds SQL NULL for a null value, since bindString has no null form; readItems mirrors this
     * with isNull checks on the same two columns.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insertAll(@NonNull List<LocalActivityItem> items) {
        // Room's check that the caller is not inside a suspending transaction runs before any
        // blocking transaction work starts.
        database.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any item fails, endTransaction runs without
        // setTransactionSuccessful and none of the list is kept.
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike; the rows are committed only when
            // setTransactionSuccessful was reached first.
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back for the next deleteAll even when the delete throws.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @NonNull
    @Override
    public DataSource.Factory<Integer, LocalActivityItem> getAll() {
        // The query is acquired once and shared by every data source this factory creates.
        final RoomSQLiteQuery query =
                RoomSQLiteQuery.acquire("SELECT * FROM activity_item ORDER BY completedTimestamp DESC", 0);
        return new DataSource.Factory<Integer, LocalActivityItem>() {
            @Override
            public LimitOffsetDataSource<LocalActivityItem> create() {
                // Passing the table name lets Room invalidate this source when activity_item
                // changes, so a later insertAll or deleteAll makes paging build a fresh source
                // through create.
                return new LimitOffsetDataSource<LocalActivityItem>(database, query, false, true, "activity_item") {
                    @Override
                    protected List<LocalActivityItem> convertRows(Cursor cursor) {
                        return readItems(cursor);
                    }
                };
            }
        };
    }

    // Column indices are looked up once per cursor, not once per row.
    @SuppressWarnings("unchecked")
    private List<LocalActivityItem> readItems(Cursor cursor) {
        int transactionId = cursor.getColumnIndexOrThrow("transactionId");
        int result = cursor.getColumnIndexOrThrow("result");
        int completedTimestamp = cursor.getColumnIndexOrThrow("completedTimestamp");
        int organisationId = cursor.getColumnIndexOrThrow("organisationId");
        int organisationDisplayName = cursor.getColumnIndexOrThrow("organisationDisplayName");
        int activityType = cursor.getColumnIndexOrThrow("activityType");
        int activityDetails = cursor.getColumnIndexOrThrow("activityDetails");
        int logoUrl = cursor.getColumnIndexOrThrow("logoUrl");
        int serviceName = cursor.getColumnIndexOrThrow("serviceName");
        // Sized from the cursor's row count, which for one page is at most that page's limit.
        List<LocalActivityItem> items = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // The constructor arguments follow the column lookups above in order. The unchecked
            // cast assumes fromJson yields a HashMap. The logo URL and service name come back null
            // when stored as NULL.
            items.add(new LocalActivityItem(
                    cursor.getString(transactionId),
                    cursor.getString(result),
                    cursor.getLong(completedTimestamp),
                    cursor.getString(organisationId),
                    cursor.getString(organisationDisplayName),
                    cursor.getString(activityType),
                    (HashMap<String, String>) converters.fromJson(cursor.getString(activityDetails)),
                    cursor.isNull(logoUrl) ? null : cursor.getString(logoUrl),
                    cursor.isNull(serviceName) ? null : cursor.getString(serviceName)));
        }
        return items;
    }

    /** Converters are built here, so Room needs none handed in. */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
