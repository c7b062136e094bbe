/*
 * Persists session entries and two instance ids in SharedPreferences on top of BaseSessionStorage.
 * At construction, it loads the BreadcrumbSnippets saved under "DATA_KEY" into an in-memory
 * Validated list and reads both ids. After that, reads are served from memory, and removals and id
 * changes write back to prefs.
 */
package com.lannono.sdk.internal

import android.content.SharedPreferences
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList

class SessionStorage(
    sdk: CallsignRxSdk2,
    formatter: Gson,
    crypto: Crypto,
    private var prefs: SharedPreferences
) : BaseSessionStorage(sdk, formatter, crypto) {

    private val logger: Logger = DependencyProvider.getInstance().logger
    /**
     * Set once in init; removeEntry saves this list's items after the base removal, so the stored
     * copy follows memory.
     */
    private val validated: Validated<String>
    private var recordedInstanceId: String? = null
    private var historicalInstanceId: String? = null

    init {
        val serialized = prefs.getString("DATA_KEY", null)
        // A missing, empty or unparsable value, or one with no snippets, all start from an empty
        // Validated.
        validated = if (serialized.isNullOrEmpty()) {
            Validated()
        } else {
            val payload = parseData(serialized)
            payload?.listOfSnippets?.takeIf { it.isNotEmpty() }?.let { list ->
                Validated(CopyOnWriteArrayList(list.toMutableList()))
            } ?: Validated()
        }
        recordedInstanceId = prefs.getString("recordedInstanceId", null)
        historicalInstanceId = prefs.getString("historicalInstanceId", null)
    }

    /**
     * Returns null instead of throwing on malformed stored data, so init falls back to an empty
     * list.
     */
    private fun parseData(data: String) =
            try {
                formatter().parse(data, BreadcrumbSnippets::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                logger.error(message = "Error while getBreadcrumbSnippets: " + e.message)

                null
            }

    override fun getItems() = validated

    override fun getRecordedInstanceId() = recordedInstanceId

    override fun removeEntry(entry: SessionEntry) {
        super.removeEntry(entry)
        val prefsEditor = prefs.edit()
        // Re-serializes the whole current list, not only the removed entry.
        val serialized = formatter().serialize(BreadcrumbSnippets(validated.items))
        prefsEditor.putString("DATA_KEY", serialized).apply()
    }

    override fun setRecordedInstanceId(value: String?) {
        // Equal values do nothing, so the historical id survives. For example, setting "b" after
        // "a" stores recorded "b" and historical "a"; setting "b" again leaves both unchanged.
        if (value != recordedInstanceId) {
            // The replaced id is kept as the historical one
            val prevVal = recordedInstanceId
            prefs.edit().putString("recordedInstanceId", value).apply()
            prefs.edit().putString("historicalInstanceId", prevVal).apply()
            historicalInstanceId = prevVal
            recordedInstanceId = value
        }
    }

    override fun clearHistoricalInstanceId(value: String?) {
        // Writing null through the editor removes the key.
        prefs.edit().putString("historicalInstanceId", null).apply()
        historicalInstanceId = null
    }

    override fun getHistoricalInstanceId() = historicalInstanceId
}
