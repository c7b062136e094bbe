/*
 * Records diagnostic lines in a bounded, locked buffer and builds a report from the formatted
 * lines, the SDK state, the crypto library's diagnostics and two stored strings, then encodes it.
 * onConfirm formats first, then clears the buffer and resets both stored values through the open
 * setters. The companion builds one shared instance: it prefers getLastName backed by encrypted
 * preferences and falls back to this base class when that setup throws. onBind(context) must run
 * before onCancel() or setAuthenticatorCallback() reads the instance.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.CallsignSdkState
import com.lannono.util.DependencyProvider
import com.lannono.util.DiagnosticDataModifier
import com.lannono.util.Logger
import diagnostics.DiagnosticFormatter

/**
 * Records diagnostic lines and builds the encoded diagnostics data together with
 * information about the Callsign SDK and its crypto library.
 */
open class getAliasNamespace constructor(
    protected var sdk: CallsignRxSdk2,
    private val formatter: DiagnosticFormatter,
    private val crypto: Crypto
) {

    /**
     * Shared buffer of recorded lines: onBind is its lock and onCancel its list, and both
     * onCancel(line) and onConfirm hold the lock while changing the list.
     */
    private val pending = isValid<String>()
    /**
     * Returned by onBind() and included in the report; set by onError(value).
     */
    private var authenticatorChallengeData: String? = null
    /**
     * Read by onError() for the report; this class only ever sets it to null.
     */
    private var sendResult: String? = null

    open fun onAuthenticate(): isValid<String> = pending

    open fun onBind(): String? = authenticatorChallengeData

    protected fun onCancel(): DiagnosticFormatter = formatter

    /**
     * Collects the recorded diagnostic lines and general information
     * about the Callsign SDK, clears the recorded lines and stored values
     * and returns the encoded diagnostics data.
     *
     * @return The collected diagnostics data.
     */
    fun onConfirm(): String {

        // Formatting happens before the clear below, so the report includes every line recorded up
        // to this point.
        val recordString = formatter.format(onAuthenticate())
        val state: CallsignSdkState = sdk.state
        val diagnosticsData = crypto.getDiagnosticsData()
        val sdkAndCryptoString = UsernameAvailability(
            state,
            "",
            onBind(),
            onError(),
            diagnosticsData
        )
        val finalString = "Diagnostic data\n$recordString\n$sdkAndCryptoString"

        // Clearing under the same lock as onCancel(line) keeps clear and add from running on the
        // list at the same time.
        val records = onAuthenticate()
        synchronized(records.onBind) {
            records.onCancel.clear()
        }
        // The resets go through the open setters, so a subclass override sees them.
        onAuthenticate(null)
        onError(null)

        // The plain report is returned only after encoding through the DiagnosticDataModifier
        // singleton.
        return DiagnosticDataModifier.getInstance().encodeString(finalString)
    }

    open fun onAuthenticate(value: String?) {
        // the given value is not stored, the result is always cleared
        sendResult = null
    }

    /**
     * @suppress
     */
    open fun onCancel(line: getFirstName) {
        // Bounds the buffer: once it holds 1000 lines it is cut to the newest 900 before the new
        // line is added, so 1000 entries become 901.
        val records = onAuthenticate()
        synchronized(records.onBind) {
            if (records.onCancel.size >= 1000) {
                if (records.onCancel.size > 900) {
                    val items = records.onCancel.toList()
                    records.onCancel.clear()
                    records.onCancel.addAll(items.subList(items.size - 900, items.size))
                }
            }
            records.onCancel.add(line)
        }
    }

    open fun onError(value: String?) {
        authenticatorChallengeData = value
    }

    open fun onError(): String? = sendResult

    companion object onConfirm {
        @JvmField
        var onAuthenticate: Int = 0
        @JvmField
        var onBind: Int = 0

        private val logTag = getAliasNamespace::class.java.simpleName
        private val logger: Logger = DependencyProvider.getInstance().logger
        /**
         * Set by each call to the private onBind; reading it through onCancel or
         * setAuthenticatorCallback before that throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: getAliasNamespace

        @JvmStatic
        fun setAuthenticatorCallback(): getAliasNamespace = onCancel()

        /**
         * Gathers the SDK, a new formatter and the crypto instance, then builds and stores a new
         * instance, replacing any earlier one.
         */
        @JvmStatic
        fun onBind(context: Context): getAliasNamespace {
            val sdk: CallsignRxSdk2 = com.lannono.sdk.CallsignSdkProvider.getRxSdk()
            val diagnosticFormatter = DiagnosticFormatter()
            val implCrypto: Crypto = DependencyProvider.getInstance().crypto
            return onBind(context, sdk, diagnosticFormatter, implCrypto)
        }

        private fun onBind(
            context: Context,
            sdk: CallsignRxSdk2,
            diagnosticFormatter: DiagnosticFormatter,
            implCrypto: Crypto
        ): getAliasNamespace {
            // Uses encrypted preferences in the "recorder" file with an AES256-GCM master key. Any
            // Exception while creating the key or the file logs a warning and falls back to the
            // base class, which takes no preferences.
            instance = try {
                val masterKey: MasterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                val preferences: SharedPreferences = EncryptedSharedPreferences.create(
                    context, "recorder",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                getLastName(
                    sdk, diagnosticFormatter, implCrypto,
                    preferences
                )
            } catch (exception: Exception) {
                logger.warn(logTag, "Secure storage could not be established", exception)
                getAliasNamespace(
                    sdk, diagnosticFormatter, implCrypto
                )
            }
            return instance
        }

        fun onCancel(): getAliasNamespace = instance

        /**
         * Refreshes the cached value with the process's elapsed CPU time, truncated to Int, when
         * the call count is a multiple of 5016643, the first call included.
         */
        fun onConfirm(): Int {
            val i = onBind
            val i2 = i % 5016643
            onBind = i + 1
            if (i2 != 0) {
                return onAuthenticate
            } else {
                onAuthenticate = android.os.Process.getElapsedCpuTime().toInt()
                return onAuthenticate
            }
        }
    }
}
