/*
 * Provides one process-wide Room database for activity items, opened through SQLCipher with a
 * passphrase from the internal crypto provider. getDatabase builds the database once under a lock
 * and runs an integrity check on it; if that query throws an SQLiteException, the database file is
 * deleted and a fresh one is built, so damaged data is discarded, not repaired. destroyInstance
 * only clears the cached reference, so the next getDatabase call builds and checks a new instance.
 */
package com.lannono.sdk.activityitems.dao

import androidx.room.RoomDatabase
import androidx.room.Room
import activityfeed.repository.ActivityItemDao
import android.content.Context
import android.database.sqlite.SQLiteException
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

internal abstract class ActivityItemsDatabase : RoomDatabase() {
    abstract fun getActivityItemDao(): ActivityItemDao

    companion object {
        private val logger: Logger = DependencyProvider.getInstance().logger
        @Volatile
        private var INSTANCE: ActivityItemsDatabase? = null

        fun destroyInstance() {
            INSTANCE = null
        }

        fun getDatabase(context: Context): ActivityItemsDatabase {
            // Returns the cached instance without locking when present; otherwise opens and caches
            // one while holding the companion's lock.
            return INSTANCE ?: synchronized(this) {
                val instance = openWithRecovery(context)
                INSTANCE = instance
                instance
            }
        }

        private fun openWithRecovery(context: Context): ActivityItemsDatabase {
            var db = buildDatabase(context)
            try {
                checkIntegrity(db)
            } catch (e: SQLiteException) {
                logger.error(
                    message = "Database integrity check failed because there is an issue executing the SQL query",
                    e = e
                )
                db = deleteAndRecreate(context)
            }
            return db
        }

        // Runs an integrity check query; a failure is handled by the caller by recreating the database.
        private fun checkIntegrity(db: ActivityItemsDatabase) {
            // Getting the writable database makes SQLCipher open the file with the passphrase; the
            // cast relies on the SupportOpenHelperFactory installed in buildDatabase.
            val supportSQLiteDatabase = db.getOpenHelper().getWritableDatabase() as SQLiteDatabase
            // trying to run a compiled statement will throw a sqlite error in the event of corruption
            val sqliteCursor = supportSQLiteDatabase.rawQuery("PRAGMA integrity_check;", null as Array<Any>?)
            sqliteCursor.close()
        }

        private fun deleteAndRecreate(context: Context): ActivityItemsDatabase {
            context.deleteDatabase(DB_NAME)
            return buildDatabase(context)
        }

        private fun buildDatabase(context: Context): ActivityItemsDatabase {
            // blockingGet blocks the calling thread until the password is produced; the same UTF-8
            // bytes are needed each time to open an existing file.
            val password = DependencyProvider.getInstance().internalCrypto.getProtectionPassword().blockingGet()
            val passphrase: ByteArray = password.toByteArray(Charsets.UTF_8)
            val factory = SupportOpenHelperFactory(passphrase)
            // fallbackToDestructiveMigration makes Room drop and recreate tables on a version
            // change with no migration, losing stored items.
            return Room.databaseBuilder(
                context.applicationContext,
                ActivityItemsDatabase::class.java,
                DB_NAME
            )
                .fallbackToDestructiveMigration()
                .openHelperFactory(factory)
                .build()
        }

        private const val DB_NAME = "ProtectedActivityItems"
    }
}
