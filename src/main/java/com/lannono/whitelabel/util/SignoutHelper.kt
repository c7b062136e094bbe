/*
 * Signs the user out by chaining three Completables: overwrite and delete the activity-items
 * database, clear preferences, then wipe SDK data, with results delivered on the main thread. It
 * registers as an observer of the parent activity's lifecycle when constructed and disposes the
 * running operation at ON_STOP. A logout starts only while the activity is at least STARTED. The
 * default success action relaunches SplashScreenActivity in a cleared task, again only if the
 * activity is still started.
 */
package com.lannono.whitelabel.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.sqlite.db.SimpleSQLiteQuery
import app.shared.PrefsCleaner
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.CallsignSdkState
import com.lannono.sdk.activityitems.dao.ActivityItemsDatabase
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.whitelabel.main.splash.SplashScreenActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter

internal class SignoutHelper(
        private val callsignSdk: CallsignRxSdk2,
        private val preferenceCleaner: PrefsCleaner,
        private val database: Lazy<ActivityItemsDatabase> = lazy { ActivityItemsDatabase.getDatabase(parentActivity.applicationContext) },
        parentActivity: AppCompatActivity
) : LifecycleObserver {
    companion object {
        private val tag: String = SignoutHelper::class.java.simpleName
    }

    private val appContext = parentActivity.applicationContext
    private val lifecycle = parentActivity.lifecycle
    private val logger: Logger = DependencyProvider.getInstance().logger
    // Replaced on each logoutUser2 call so dispose() cancels the most recent chain.
    private var logoutOperation: Disposable? = null

    init {
        lifecycle.addObserver(this)
    }

    private fun clearSdkData(): Completable {
        // When the SDK still needs initialization, wipeData is skipped and an already-completed
        // Completable lets the chain finish.
        return if (callsignSdk.state != CallsignSdkState.INITIALIZATION_REQUIRED) {
            callsignSdk
                    .wipeData()
                    .subscribeOn(Schedulers.io())
        } else {
            Completable
                    .complete()
        }
    }

    private fun createDatabaseWipeCompletable(): Completable {
        // Subscribed on the io scheduler because it does SQLite and file I/O.
        return Completable
                .fromAction {
                    deleteDatabaseFiles()
                    ActivityItemsDatabase.destroyInstance()
                }
                .subscribeOn(Schedulers.io())
    }

    private fun clearPreferences(): Completable {
        return preferenceCleaner.clearAll()
    }

    private fun deleteDatabaseFiles() {
        val dbPref = File(appContext.applicationInfo.dataDir + "/databases")
        val db = File(dbPref, "ProtectedActivityItems")
        // With SQLite's secure_delete on, content removed by the following deleteAll is
        // overwritten with zeros inside the file.
        val originalQuery = SimpleSQLiteQuery("PRAGMA secure_delete = TRUE", null)
        database.value.query(originalQuery)
        database.value.getActivityItemDao().deleteAll()

        if (db.exists()) {
            // The bytes are replaced before the file is unlinked, so the old contents are
            // overwritten first.
            overwriteFileWithZeros(db)

            if (db.delete()) {
                logger.debug(tag, "Database deleted")
            } else {
                logger.warn(tag, "Failed to delete database")
            }
        }

        // The rollback journal gets the same overwrite and delete.
        val dbJournal = File(dbPref, "ProtectedActivityItems-journal")

        if (dbJournal.exists()) {
            overwriteFileWithZeros(dbJournal)

            if (dbJournal.delete()) {
                logger.debug(tag, "Database journal deleted")
            } else {
                logger.warn(tag, "Failed to delete database journal")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun dispose() {
        logoutOperation?.dispose()
    }

    private fun createSignOutAction(): () -> Unit {
        return {
            logger.info(tag, "User has signed out")

            // Skips the relaunch if the activity has dropped below STARTED by the time the chain
            // completes.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val intent = Intent(appContext, SplashScreenActivity::class.java).apply {
                    // NEW_TASK is needed because appContext is not an activity; CLEAR_TASK removes
                    // the existing back stack.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                appContext.startActivity(intent, null)
            }
        }
    }

    private fun overwriteFileWithZeros(file: File) {
        val filePath = file.path
        // The buffer matches the current length, e.g. a 4096-byte file gets 4096 zero bytes, so
        // the rewrite covers every existing byte.
        val fileSize = file.length().toInt()
        val writeArray = ByteArray(fileSize)

        for (i in 0 until fileSize) {
            writeArray[i] = 0
        }

        // With append false the stream writes from offset 0, so the zeros replace the file's
        // previous contents.
        FileOutputStream(filePath, false).use {
            val sanitizationResult = runCatching {
                val fileWriter = FileWriter(it.fd)

                it.write(writeArray)

                fileWriter.flush()
                fileWriter.close()
            }

            // sync pushes the zeros to storage before deletion; write errors were caught by
            // runCatching and are only logged, so the delete still runs.
            it.fd.sync()
            it.close()

            val sanitizationError = sanitizationResult.exceptionOrNull()

            if (sanitizationError != null) {
                logger.error(tag, sanitizationError.message ?: "Failed to sanitize the file.")
                sanitizationError.printStackTrace()
            }
        }
    }

    fun logoutUser2(
            onSuccess: () -> Unit = createSignOutAction(),
            onError: (Throwable) -> Unit) {
        // Below STARTED nothing is subscribed, and neither callback is called.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // andThen subscribes each step only after the previous one completes, so an error
            // skips the remaining steps and reaches onError.
            logoutOperation = createDatabaseWipeCompletable()
                    .andThen(clearPreferences())
                    .andThen(clearSdkData())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        logger.error(tag, "Error while logging the user out", it)
                    }
                    .subscribe(onSuccess, onError)
        }
    }
}
