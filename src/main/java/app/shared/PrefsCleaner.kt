/*
 * Empties every SharedPreferences file found in the app's shared_prefs directory, wrapped in a
 * Completable that does nothing until subscribed and then runs on the io scheduler.
 */
package app.shared

import android.content.Context
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File

class PrefsCleaner(
    private val context: Context
) {

    fun clearAll(): Completable {
        return Completable
            .fromAction(
                { clearAllPreferences(this) }
            )
            .subscribeOn(Schedulers.io())
    }

    private fun clearAllPreferences(cleaner: PrefsCleaner) {
        val dataDirFile: File? = cleaner.context.filesDir?.parentFile
        // shared_prefs sits beside the files directory, under the app data directory that is its
        // parent.
        val sharedPreferencesDir = File(dataDirFile, "shared_prefs")
        // list() returns null when the directory is missing, and then nothing is cleared.
        sharedPreferencesDir.list()
            ?.forEach {
                // Example: "consent_prefs.xml" becomes "consent_prefs"; files are emptied rather
                // than deleted, and apply() may still be writing when the Completable completes.
                cleaner.context.getSharedPreferences(it.replace(".xml", ""), Context.MODE_PRIVATE)
                    ?.edit()
                    ?.clear()
                    ?.apply()
            }
    }
}
