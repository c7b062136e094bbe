/*
 * Stores an instance id and a subscriber id in encrypted shared preferences, and each value also
 * passes through the crypto engine on every write and read. The preferences handle is opened in
 * the constructor, and every method that touches storage reopens it when it is still null, so a
 * failed open is retried on the next call. The two load methods fall back to the engine's own copy
 * when the stored entry is absent, and they write a non-empty result back into storage. The
 * companion object holds static counters, tables and a seed that are shared by environment probes,
 * reflective dependency calls and string-decoding helpers. Its init block sets these once per
 * class load, before any companion method runs.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method

/**
 * One instance owns one preferences file, chosen by prefsId. The crypto engine has to be loaded
 * before any id can be read or saved. The events and logger are mutable so that callers can
 * replace them after construction.
 */
class SecureStorage(
    private val context: Context,
    private val prefsId: Int,
    var crypto: CryptoBridge,
    var events: StatusReporter,
    var logger: Logger
) {

    /**
     * This stays null whenever openPreferences failed. Each reader checks it and reopens the file
     * rather than treating an earlier failure as final.
     */
    private var preferences: SharedPreferences? = null

    init {
        // Opening here cannot make the constructor throw, because openPreferences catches every
        // exception and returns null instead.
        preferences = openPreferences()
    }

    /**
     * Returns null and reports code 7001 when the engine is not loaded. Otherwise it returns the
     * decrypted stored entry if there is one, or else asks the engine for the id, stores a
     * non-empty answer and returns it.
     */
    fun loadInstanceId(): String? {
        if (!crypto.engine.isLoaded()) {
            logError(7001, "Crypto not loaded")
            return null
        }
        var encryptedEntry: String? = null
        if (preferences == null) {
            preferences = openPreferences()
        }
        preferences?.let {
            // Passing null as the default lets an absent key be told apart from a stored value.
            encryptedEntry = it.getString(II_ENTRY, null)
        }
        // The var is captured and assigned inside the lambda, so Kotlin cannot smart-cast it.
        // Copying it into a val is what allows the null check below to narrow the type.
        val entry = encryptedEntry
        if (entry != null) {
            // decrypt rethrows on failure, so an undecryptable entry reaches the caller as an
            // exception rather than falling through to the engine lookup.
            val decrypted = decrypt(entry)
            events.report(StatusEvent(7001, "instanceId: $decrypted"))
            return decrypted
        }
        events.report(StatusEvent(7001, "instanceId not found"))
        logger.debug(message = "InstanceId not found in prefs")
        val instanceId = crypto.engine.getInstanceId(crypto.config)
        events.report(StatusEvent(7001, "migrating from crypto to cs: $instanceId"))
        // Only a non-empty id is stored. A null or empty answer is returned unchanged and not
        // saved, so the next call asks the engine again.
        if (!instanceId.isNullOrEmpty()) {
            savePreference(instanceId, II_ENTRY)
            // The outcome of the save itself is reported separately by savePreference as a 7006
            // event that carries the commit result.
            events.report(StatusEvent(7001, "saved in cs: ${Unit}"))
        }
        logger.debug(message = "InstanceId copied from crypto: $instanceId")
        return instanceId
    }

    /**
     * Follows the same lookup, fallback and copy-back path as loadInstanceId, but under code 6020
     * and the SI_ENTRY key. The engine returns a wrapper here, and its value() is unwrapped before
     * the emptiness check.
     */
    fun loadSubscriberId(): String? {
        if (!crypto.engine.isLoaded()) {
            logError(6020, "Crypto not loaded")
            return null
        }
        var encryptedEntry: String? = null
        if (preferences == null) {
            preferences = openPreferences()
        }
        preferences?.let {
            encryptedEntry = it.getString(SI_ENTRY, null)
        }
        val entry = encryptedEntry
        if (entry != null) {
            val decrypted = decrypt(entry)
            events.report(StatusEvent(6020, "found: $decrypted"))
            return decrypted
        }
        events.report(StatusEvent(6020, "not found"))
        val subscriberId = crypto.engine.getSubscriberId(crypto.config)
        val actual: String? = subscriberId.value()
        events.report(StatusEvent(6020, "copying from crypto to cs: $actual"))
        if (!actual.isNullOrEmpty()) {
            savePreference(actual, SI_ENTRY)
            events.report(StatusEvent(6020, "saved in cs: ${Unit}"))
        }
        return actual
    }

    /**
     * Removes every entry in this instance's file, so both ids are cleared. apply() writes
     * asynchronously and gives no result. If the file cannot be opened, nothing is cleared and no
     * event is reported.
     */
    fun clearPreferences() {
        if (preferences == null) {
            preferences = openPreferences()
        }
        preferences?.let {
            it.edit().clear().apply()
            events.report(StatusEvent(7005, "cleared"))
            logger.debug(tag, "Preferences cleared")
        }
    }

    /**
     * Overwrites any stored subscriber id. It refuses with code 56 when the engine is not loaded
     * and with 7000 for null or empty input, so an empty value is never written.
     */
    fun saveSubscriberId(subscriberId: String?) {
        if (!crypto.engine.isLoaded()) {
            logError(56, "Crypto not loaded")
            return
        }
        // This rejection also means saveSubscriberId cannot be used to erase the entry; only
        // clearPreferences removes it.
        if (subscriberId == null || subscriberId.isEmpty()) {
            logError(7000, "invalid subscriberId")
            return
        }
        // savePreference can throw if encryption fails; that exception propagates, because this
        // method does not catch it.
        savePreference(subscriberId, SI_ENTRY)
    }

    /**
     * Returns true only when loadInstanceId yields a non-empty id, so a call here may also copy
     * the id from the engine into storage. Any exception from decryption or saving is logged and
     * turned into false, and every false result reports 7007.
     */
    fun isRequiredDataAvailable(): Boolean {
        try {
            val instanceId = loadInstanceId()
            if (instanceId != null && instanceId.isNotEmpty()) {
                return true
            }
        } catch (e: Exception) {
            logger.error(tag, "isRequiredDataAvailable returns false due to error:", e)
        }
        events.report(StatusEvent(7007, "isRequiredDataAvailable false"))
        return false
    }

    /**
     * Builds or loads the AES256_GCM master key under the fixed alias, then opens the file named
     * by prefsId. For example, prefsId 3 gives "3_secure_storage_prefs", while 0 gives
     * "secure_storage_prefs". Instances with different ids therefore keep separate entries under
     * one master key.
     */
    private fun openPreferences(): SharedPreferences? {
        var prefs: SharedPreferences? = null
        try {
            val masterKey = MasterKey.Builder(context, MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            val prefsFile = if (prefsId != 0) { "${prefsId}_secure_storage_prefs" } else { "secure_storage_prefs" }
            // Key names are encrypted deterministically with AES256_SIV, so a lookup by the same
            // plain name finds the same stored key. Values use AES256_GCM.
            prefs = EncryptedSharedPreferences.create(context, prefsFile, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        } catch (e: Exception) {
            // Any failure is reported under 7002 and leaves prefs null, which every caller then
            // treats as "no storage".
            logError(7002, "preferences failed with exception: $e", e)
        }
        return prefs
    }

    /**
     * The same message goes both to the logger and to the status reporter under the given code.
     * Only the logger receives the exception.
     */
    private fun logError(code: Int, errorMsg: String, exception: Exception? = null) {
        logger.error(tag, errorMsg, exception)
        events.report(StatusEvent(code, errorMsg))
    }

    /**
     * Unwraps the engine's result into a string. On failure it reports 7004 and rethrows, so
     * savePreference stops before it writes anything.
     */
    @Throws(Exception::class)
    private fun encrypt(value: String): String {
        try {
            val encrypted = crypto.engine.encryptString(value)
            return encrypted.value()
        } catch (e: Exception) {
            events.report(StatusEvent(7004,
                "encryptString $value failed with error: ${e.message}"))
            logger.error(tag, "encryptString failed", e)
            throw e
        }
    }

    /**
     * The mirror of encrypt, and it shares code 7004. The caller sees the original exception,
     * which the load methods do not catch.
     */
    @Throws(Exception::class)
    private fun decrypt(value: String): String {
        try {
            val decrypted = crypto.engine.decryptString(value)
            return decrypted.value()
        } catch (e: Exception) {
            events.report(StatusEvent(7004,
                "decryptString $value failed with error: ${e.message}"))
            logger.error(tag, "decryptString failed", e)
            throw e
        }
    }

    /**
     * Encrypts before opening the file, so an encryption error throws without touching storage.
     * commit() writes synchronously and returns whether the write succeeded. A null handle yields
     * false through the elvis operator, and that flag is reported under 7006 together with the
     * entry name.
     */
    private fun savePreference(value: String, entry: String) {
        val encryptedValue = encrypt(value)
        if (preferences == null) {
            preferences = openPreferences()
        }
        val wasSuccessful = preferences?.edit()?.putString(entry, encryptedValue)
            ?.commit() ?: false
        events.report(StatusEvent(7006, "saving $entry success $wasSuccessful"))
        logger.debug(tag, "Preference entry saved: $wasSuccessful")
    }

    companion object {
        /**
         * Simple class name used as the log tag by every logger call here.
         */
        val tag: String = SecureStorage::class.java.simpleName

        private const val MASTER_KEY_ALIAS = "_callsign_security_master_key_"
        /**
         * Renaming either entry key leaves existing values unfound, so the load methods would fall
         * back to the engine and write fresh entries.
         */
        private const val II_ENTRY = "ii_entry"
        private const val SI_ENTRY = "si_entry"
        /**
         * Byte table read by decodeStringA. The init block sets it through initCipherA.
         */
        private var cipherTableA: ByteArray? = null
        private var cipherOffsetA: Int = 0
        /**
         * Byte table read by decodeStringB, which is called when names for reflective lookups are
         * built.
         */
        private var cipherTableB: ByteArray? = null
        private var cipherOffsetB: Int = 0
        /**
         * Passed as the key argument to the per-character reflective call in transformChars.
         * resetSeed restores its fixed value.
         */
        private var seed: Int = 0
        /**
         * cursorA and cursorB are counters that the decoding helpers update with "+ n then % 128",
         * which keeps them in 0..127. Their parity selects branches.
         */
        private var cursorA: Int = 0
        private var cursorB: Int = 0
        /**
         * These four counters are updated the same way by buildArgs, invokeDependency and init,
         * and their parity gates several branches.
         */
        private var scratchA: Int = 0
        private var scratchB: Int = 0
        private var scratchC: Int = 0
        private var scratchD: Int = 0
        /**
         * Source for both key arrays in decipherToString; each element is passed through a
         * reflective int-to-int call before use.
         */
        private var table: IntArray? = null

        /**
         * Runs the setup in a fixed order: table B, the cursors, table A, the scratch counters,
         * the seed, and then the key table.
         */
        init {
            initCipherB()
            cursorA = 0
            cursorB = 1
            initCipherA()
            scratchA = 0
            scratchB = 1
            scratchC = 0
            scratchD = 1
            resetSeed()
            table = intArrayOf()
            // With scratchA set to 0 just above, i is 119. That makes scratchB equal 119, and
            // because 119 is odd the throw below is not reached.
            val i = scratchA + 119
            scratchB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Probes the environment and returns a tuple of [result, payload, input, marker].
        @JvmStatic
        fun buildArgs(i: Int, i1: Int): Array<Any?> {
            // The scratch counters advance here and at the later branches, so the parity checks
            // elsewhere depend on how often this method has run.
            scratchD = (scratchC + 59) % 128
            var objArr: Array<Any?>? = null
            var matched = false
            try {
                // The arguments for transformChars are formed from platform calls combined with
                // constants. The decoded text depends on the values those calls return.
                val i2 = 17 - TextUtils.indexOf("", "")
                val i3 = (ViewConfiguration.getFadingEdgeLength() shr 16) + 252
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val i4 = packedPositionForChild.compareTo(0L) + 20
                val strArr = arrayOfNulls<String>(2)
                val os1 = arrayOfNulls<Any?>(1)
                transformChars(false, i2, i3, "", i4, os1)
                strArr[0] = os1[0] as String
                val i5 = 7 - (KeyEvent.getMaxKeyCode() shr 16)
                val i6 = 253 - KeyEvent.normalizeMetaState(0)
                val i7 = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 18
                val os3 = arrayOfNulls<Any?>(1)
                transformChars(true, i5, i6, "", i7, os3)
                strArr[1] = os3[0] as String
                // Tries both decoded method names against one decoded class. The first static
                // no-argument Boolean method that returns true sets matched and stops the loop; if
                // both return false, the loop builds a result whose slot 3 equals i.
                var i8 = 0
                while (true) {
                    if (i8 >= 2) {
                        // Every result array has the same layout: slot 0 holds a mixed int, slot 1
                        // an optional string, slot 2 the input i, and slot 3 i itself or i xored
                        // with a non-zero constant. Callers can compare slot 3 with slot 2 to see
                        // which path produced the array.
                        val result = arrayOfNulls<Any?>(4)
                        result[0] = IntArray(1)
                        val is2 = IntArray(1)
                        result[2] = is2
                        val is3 = IntArray(1)
                        result[3] = is3
                        is2[0] = i
                        is3[0] = i
                        result[1] = null
                        val elapsed = SystemClock.elapsedRealtime().toInt()
                        val mixed = i1 + ((0xff5b9cd5.toInt() or elapsed).inv() * 521 + 944352954 +
                                ((0xff5b9cd5.toInt() or elapsed.inv()).inv() or 0xd8000080.toInt()) * 521)
                        // The shift-xor steps by 13, 17 and then 5 spread the bits of the mixed
                        // value. The same three steps finish every slot-0 value in this method.
                        val shifted = mixed xor (mixed shl 13)
                        val shifted2 = shifted xor (shifted ushr 17)
                        (result[0] as IntArray)[0] = shifted2 xor (shifted2 shl 5)
                        objArr = result
                        break
                    }
                    val s = strArr[i8]
                    val i9 = ExpandableListView.getPackedPositionChild(0L) + 7
                    val i10 = Color.blue(0) + 246
                    val i11 = KeyEvent.keyCodeFromString("") + 16
                    val os5 = arrayOfNulls<Any?>(1)
                    transformChars(false, i9, i10, "", i11, os5)
                    val cls = Class.forName(os5[0] as String)
                    // Class.getMethod only finds public methods. Invoking with the class as the
                    // receiver works for a static method, because the receiver is ignored.
                    if (cls.getMethod(s).invoke(cls) as Boolean) {
                        matched = true
                        break
                    }
                    i8++
                }
            } catch (e: Exception) {
                // Any failure while probing discards the partial result, so the code below builds
                // the fallback array.
                objArr = null
            }
            // A positive probe produces slot 3 equal to i xor 1, which differs from i, so the
            // check at the next gate returns this array.
            if (matched) {
                scratchC = (scratchD + 55) % 128
                val i2 = i xor 1
                try {
                    val result = arrayOfNulls<Any?>(4)
                    result[0] = IntArray(1)
                    val is2 = IntArray(1)
                    result[2] = is2
                    val is3 = IntArray(1)
                    result[3] = is3
                    is2[0] = i
                    is3[0] = i2
                    result[1] = null
                    val i3 = Runtime.getRuntime().totalMemory().toInt()
                    val i4 = i3.inv()
                    val i5 = i1 + (((0xcb4dbce7.toInt() or i3).inv() or (0x15d9bf63 or i4).inv() or
                            (i4 or 0x34b24318).inv()) * 959 -
                            1098224245 +
                            ((0x34b24318 or i3).inv() or ((i4 or 0xcb4dbce7.toInt()).inv() or
                                    (0x15d9bf63 or i3).inv())) * 959 + 16)
                    val i6 = i5 xor (i5 shl 13)
                    val i7 = i6 xor (i6 ushr 17)
                    (result[0] as IntArray)[0] = i7 xor (i7 shl 5)
                    objArr = result
                } catch (e: Exception) {
                    objArr = null
                }
            }
            // Taken only when probing threw. Slot 3 becomes i xor 2, so this array is returned at
            // once.
            val firstArgs: Array<Any?> = objArr ?: run {
                val result = arrayOfNulls<Any?>(4)
                val is0 = IntArray(1)
                result[0] = is0
                val is2 = IntArray(1)
                result[2] = is2
                val is3 = IntArray(1)
                result[3] = is3
                is2[0] = i
                is3[0] = i xor 2
                result[1] = null
                val i2 = (0xfb7716bb.toInt() or i.inv()).inv()
                val i3 = i1 + ((0x1a471230 or i2 or (0x488e944 or i).inv()) * -338 - 793868524 +
                        (i2 or (0x1ecffb74 or i).inv()) * 338 + 16)
                val i4 = i3 xor (i3 shl 13)
                val i5 = i4 xor (i4 ushr 17)
                is0[0] = i5 xor (i5 shl 5)
                result
            }
            // Continues to the next probe only when the first stage left slot 3 equal to i;
            // otherwise that stage's array is the answer.
            if (i != (firstArgs[3] as IntArray)[0]) {
                return firstArgs
            }
            // The no-argument static method is cached in ReflectionCache under an integer id and
            // resolved from a decoded name on the first miss. Reflection wraps a thrown exception
            // in InvocationTargetException, so rethrowing its cause surfaces the original error.
            val longValue: Long = try {
                var method = ReflectionCache.lookup(2137850362)
                if (method == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val i2 = 37 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val c = (1 - currentThreadTimeMillis.compareTo(-1L)).toChar()
                    val i3 = 1569 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    val b: Byte = 0
                    val b1: Byte = b
                    val os1 = arrayOfNulls<Any?>(1)
                    decodeStringA(b.toInt(), b1.toShort(), b1.toInt(), os1)
                    method = ReflectionCache.resolve(i2, c, i3, -1985799660, false, os1[0] as String,
                        arrayOf<Class<*>>())
                }
                (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val l = 601449469L
            val l1 = -1L
            val l2 = l xor l1
            val l3 = 333L
            val l4 = i.toLong()
            val l5 = l4 xor l1
            // Combines the reflected long with i and fixed constants. The next two lines mask the
            // high and low 32-bit halves, and the branch compares their OR with 1.
            val l6 = -665 * l + 334 * longValue + -333 * l2 +
                    (((l2 or l5) xor l1) or ((longValue or l4) xor l1)) * l3 +
                    l3 * ((l1 xor (l5 or longValue)) or ((l4 or l2) xor l1)) + 572087501
            val high = (l6 shr 32).toInt() and (-1454087624 +
                    ((0x9fed6a4f.toInt() or i).inv() or (0xf597bffa.toInt() or i).inv()) * 69 +
                    ((0xfec620f or i).inv() or 0x90010840.toInt() or (0x6596b7ba or i).inv()) * -69 +
                    2090675378)
            val low = l6.toInt() and (((0xb529006c.toInt() or i).inv() or 0x805511) * -283 + 942912544 +
                    (0xb5a9557d.toInt() or i).inv() * 283)
            val secondArgs = arrayOfNulls<Any?>(4)
            // A match produces slot 3 equal to i xor 0xa, which is returned at the following gate.
            // Otherwise slot 3 stays i and probing continues.
            if ((high or low) == 1) {
                scratchD = (scratchC + 19) % 128
                val is0 = IntArray(1)
                secondArgs[0] = is0
                val is2 = IntArray(1)
                secondArgs[2] = is2
                val is3 = IntArray(1)
                secondArgs[3] = is3
                is2[0] = i
                is3[0] = i xor 0xa
                secondArgs[1] = null
                val i2 = i1 + (-599740726 + ((i.inv() or 0x1e666241).inv() or 0xe1899c8c.toInt()) * 529 +
                        ((i or 0x1e666241).inv() or 0xff8dde8c.toInt()) * 529 + 16)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                is0[0] = i4 xor (i4 shl 5)
            } else {
                secondArgs[0] = IntArray(1)
                val is2 = IntArray(1)
                secondArgs[2] = is2
                val is3 = IntArray(1)
                secondArgs[3] = is3
                is2[0] = i
                is3[0] = i
                secondArgs[1] = null
                val i2 = Runtime.getRuntime().totalMemory().toInt().inv()
                val i3 = i1 + (-214312364 +
                        ((i2 or 0xebef9dff.toInt()).inv() or (0xf778fedb.toInt() or i2).inv()) * -184 +
                        (0x1209048 or (0xf6586e93.toInt() or i2).inv() or (0xeacf0db7.toInt() or i2).inv()) * 184 +
                        1547105696)
                val i4 = i3 xor (i3 shl 13)
                val i5 = i4 xor (i4 ushr 17)
                (secondArgs[0] as IntArray)[0] = i5 xor (i5 shl 5)
            }
            if (i != (secondArgs[3] as IntArray)[0]) {
                return secondArgs
            }
            // Holds the first line of a decoded file path. It is set back to null when that line
            // equals a second decoded string, when the file is unreadable, or on any error, and
            // the final result can carry it only when it is non-null.
            var s: String? = null
            try {
                val i2 = TextUtils.lastIndexOf("", '0') + 8
                val i3 = (ViewConfiguration.getScrollBarSize() shr 8) + 249
                val i4 = (ViewConfiguration.getJumpTapTimeout() shr 16) + 40
                val os2 = arrayOfNulls<Any?>(1)
                transformChars(true, i2, i3, "", i4, os2)
                val file = File(os2[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val reader1 = BufferedReader(reader)
                    var equals = false
                    try {
                        s = reader1.readLine()
                        val i5 = 2 - (ViewConfiguration.getTapTimeout() shr 16)
                        val i6 = 260 - KeyEvent.getModifierMetaStateMask().toByte()
                        val i7 = View.getDefaultSize(0, 0) + 3
                        val os4 = arrayOfNulls<Any?>(1)
                        transformChars(true, i5, i6, "", i7, os4)
                        equals = s == os4[0] as String
                    } catch (e: Throwable) {
                        // Both readers are closed before rethrowing, so a failed read does not
                        // leak the file handle. Closing the BufferedReader afterwards simply
                        // closes the same stream again.
                        reader.close()
                        reader1.close()
                        throw e
                    }
                    if (!equals) {
                        reader.close()
                        reader1.close()
                    } else {
                        reader.close()
                        reader1.close()
                        s = null
                    }
                } else {
                    s = null
                }
            } catch (e: Exception) {
                s = null
            }
            var equals = false
            // When the decoded file is readable, equals is its first line compared with a decoded
            // string. When it is not readable, equals comes from the parity of scratchC + 21. Any
            // exception sets equals to false.
            run {
                try {
                    val i2 = 15 - View.resolveSizeAndState(0, 0, 0)
                    val i3 = 248 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val i4 = packedPositionForChild.compareTo(0L) + 32
                    val os2 = arrayOfNulls<Any?>(1)
                    transformChars(true, i2, i3, "", i4, os2)
                    val file = File(os2[0] as String)
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val reader1 = BufferedReader(reader)
                        try {
                            val s1 = reader1.readLine()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val i5 = packedPositionForGroup.compareTo(0L) + 1
                            val i6 = (ViewConfiguration.getTapTimeout() shr 16) + 199
                            val i7 = Color.alpha(0) + 1
                            val os4 = arrayOfNulls<Any?>(1)
                            transformChars(true, i5, i6, "", i7, os4)
                            equals = s1 == os4[0] as String
                        } finally {
                            reader.close()
                            reader1.close()
                        }
                        return@run
                    }
                } catch (e: Exception) {
                    equals = false
                    return@run
                }
                val i2 = scratchC + 21
                scratchD = i2 % 128
                equals = i2 % 2 == 0
            }
            // Returns early only if a third decoded file's first line matches and the first file
            // gave a non-null line. That line is then placed in slot 1, and slot 3 becomes i xor
            // 0x14.
            if (equals) {
                var equals1 = false
                try {
                    val minVolume = AudioTrack.getMinVolume()
                    val i2 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 20
                    val i3 = 248 - Color.alpha(0)
                    val i4 = (android.os.Process.myTid() shr 22) + 36
                    val os2 = arrayOfNulls<Any?>(1)
                    transformChars(false, i2, i3, "", i4, os2)
                    val file = File(os2[0] as String)
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val reader1 = BufferedReader(reader)
                        try {
                            val s1 = reader1.readLine()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val i5 = uptimeMillis.compareTo(0L)
                            val i6 = View.resolveSize(0, 0) + 199
                            val i7 = 1 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val os4 = arrayOfNulls<Any?>(1)
                            transformChars(true, i5, i6, "", i7, os4)
                            equals1 = s1 == os4[0] as String
                        } finally {
                            reader.close()
                            reader1.close()
                        }
                        scratchD = (scratchC + 89) % 128
                    }
                } catch (e: Exception) {
                    equals1 = false
                }
                if (equals1 && s != null) {
                    val i2 = (scratchD + 17) % 128
                    scratchC = i2
                    val result = arrayOfNulls<Any?>(4)
                    val is0 = IntArray(1)
                    result[0] = is0
                    val is2 = IntArray(1)
                    result[2] = is2
                    val is3 = IntArray(1)
                    result[3] = is3
                    is2[0] = i
                    is3[0] = i xor 0x14
                    result[1] = s
                    val i3 = i1 + (-791211180 + (0x1f589dcd or i) * 376 +
                            ((i.inv() or 0x1fb9d0d3).inv() or 0x400d0c) * -376 +
                            ((i or 0xe0462f2c.toInt()).inv() or 0xff1eb2e1.toInt()) * 376 + 16)
                    val i4 = i3 xor (i3 shl 13)
                    val i5 = i4 xor (i4 ushr 17)
                    is0[0] = i5 xor (i5 shl 5)
                    scratchD = (i2 + 111) % 128
                    return result
                }
            }
            // Reached when no probe returned early. Slot 3 equals i, slot 1 is null, and slot 0 is
            // mixed with the thread count.
            val lastArgs = arrayOfNulls<Any?>(4)
            lastArgs[0] = IntArray(1)
            val is2 = IntArray(1)
            lastArgs[2] = is2
            val is3 = IntArray(1)
            lastArgs[3] = is3
            is2[0] = i
            is3[0] = i
            lastArgs[1] = null
            val activeCount = Thread.activeCount()
            val i2 = activeCount.inv()
            val i3 = i1 + (-1209078404 + ((0x1dd7ffeb or i2).inv() or 0x10083c9) * 220 +
                    ((i2 or 0x941bbcb).inv() or 0x1596c7e9) * -440 + (activeCount or 0x1dd7ffeb) * 220)
            val i4 = i3 xor (i3 shl 13)
            val i5 = i4 xor (i4 ushr 17)
            (lastArgs[0] as IntArray)[0] = i5 xor (i5 shl 5)
            return lastArgs
        }

        @JvmStatic
        fun invokeDependency(j: Long, j2: Long) {
            // The parity of scratchD + 61 decides the path. On an odd sum the static onBind field
            // is read and a NullPointerException is thrown, so the dependency call is skipped.
            val i = scratchD + 61
            scratchC = i % 128
            if (i % 2 != 0) {
                DependencyAnchor::class.java.getField("onBind").get(null)
                throw NullPointerException()
            }
            DependencyAnchor::class.java.getField("onBind").get(null)
            scratchC = (scratchD + 23) % 128
            // Calls a public static no-argument method of DependencyProvider to obtain a provider,
            // then a second no-argument method on that provider. The method names come from
            // decipherToString, and the second call's return value is the dependency.
            val dependency: Any? = try {
                val os = arrayOfNulls<Any?>(1)
                decipherToString(intArrayOf(), 11 - View.MeasureSpec.getSize(0), os)
                val method = DependencyProvider::class.java.getMethod(os[0] as String)
                method.isAccessible = true
                val provider = method.invoke(null)
                val os1 = arrayOfNulls<Any?>(1)
                decipherToString(intArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 21, os1)
                val method1 = DependencyProvider::class.java.getMethod(os1[0] as String)
                method1.isAccessible = true
                method1.invoke(provider)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val os = arrayOfNulls<Any?>(1)
            decipherToString(intArrayOf(), (android.os.Process.myPid() shr 22) + 8, os)
            val value = os[0] as String
            // Looks up onBind(String) on DependencyReceiver and invokes it on the dependency,
            // passing a third deciphered string. Reflection throws if the dependency is not an
            // instance of that class.
            try {
                val method = DependencyReceiver::class.java.getMethod("onBind", String::class.java)
                method.isAccessible = true
                method.invoke(dependency, value)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        @JvmStatic
        internal fun resetSeed() {
            seed = -1233217461
        }

        // Decodes a reflective member name from the embedded byte table.
        private fun decodeStringA(i: Int, s: Short, i2: Int, objArr: Array<Any?>) {
            // The output length is s * 3 + 4 bytes. Each byte is the previous value plus the next
            // table byte plus 6, starting from 99 - 4 * i, which makes the output a running sum
            // over the table.
            var pos = 3 - i2 * 4
            val bytes = cipherTableA
            var value = 99 - i * 4
            val scaled = s * 3
            val bArr = ByteArray(scaled + 4)
            val last = scaled + 3
            var i3: Int
            if (bytes == null) {
                value = pos + value + 6
                i3 = 0
            } else {
                i3 = 0
            }
            while (true) {
                bArr[i3] = value.toByte()
                pos++
                if (i3 == last) {
                    // The String(byte[], hibyte) constructor, with 0 as the high byte, maps each
                    // byte directly to one char.
                    objArr[0] = java.lang.String(bArr, 0).toString()
                    return
                }
                i3++
                value = value + bytes!![pos] + 6
            }
        }

        // Decodes a reflective member name from the embedded byte table.
        private fun decodeStringB(i: Int, i2: Int, i3: Int): String {
            // The output length is 1 - 3 * i2. Every call shown passes 0 for i2, so the loop
            // returns after the first byte: the name is a single character computed from 116 - i3,
            // and the table is never read.
            var value = 116 - i3
            val bytes = cipherTableB
            val scaled = i2 * 3
            var pos = i + 4
            val bArr = ByteArray(1 - scaled)
            val last = 0 - scaled
            var i4: Int
            if (bytes == null) {
                i4 = 0
                value = pos + value
            } else {
                i4 = 0
            }
            while (true) {
                bArr[i4] = value.toByte()
                val next = i4 + 1
                if (i4 == last) {
                    return java.lang.String(bArr, 0).toString()
                }
                pos++
                val b = bytes!![pos]
                i4 = next
                value = b + value
            }
        }

        // Decrypts packed int pairs into a string with a 16-round Feistel network.
        private fun decipherToString(iArr: IntArray, i: Int, objArr: Array<Any?>) {
            // Both key arrays are first passed element by element through a cached reflective
            // int-to-int method. The input ints are then processed in pairs, and each pair yields
            // four chars of output.
            val state = BlockCipherState()
            val cArr = CharArray(4)
            val cArr2 = CharArray(iArr.size * 2)
            var keys = table
            if (keys != null) {
                val i1 = cursorB + 101
                cursorA = i1 % 128
                val length: Int
                val decoded: IntArray
                if (i1 % 2 != 0) {
                    length = keys.size
                    decoded = IntArray(length)
                } else {
                    length = keys.size
                    decoded = IntArray(length)
                }
                for (i2 in 0 until length) {
                    val i3 = keys[i2]
                    val intValue = try {
                        var method = ReflectionCache.lookup(911725899)
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val i4 = 45 - zoomControlsTimeout.compareTo(0L)
                            val c = (View.resolveSizeAndState(0, 0, 0) + 39435).toChar()
                            val i5 = TextUtils.indexOf("", '0', 0, 0) + 2256
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = ReflectionCache.resolve(i4, c, i5, -1063661915, false,
                                decodeStringB(b.toInt(), b1.toInt(), (b1 + 5).toByte().toInt()),
                                arrayOf<Class<*>>(Int::class.java))
                        }
                        (method as Method).invoke(null, i3) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[i2] = intValue
                }
                keys = decoded
            }
            // roundKeys keeps the length of the first key array, and the second decoded array is
            // copied into it. The two arrays must therefore be at least the same length.
            val length = keys!!.size
            val roundKeys = IntArray(length)
            var keys2 = table
            if (keys2 != null) {
                val i1 = cursorA + 5
                cursorB = i1 % 128
                val length1: Int
                val decoded: IntArray
                var i2: Int
                if (i1 % 2 == 0) {
                    length1 = keys2.size
                    decoded = IntArray(length1)
                    // Parity decides whether the first element is decoded or left as 0.
                    i2 = 1
                } else {
                    length1 = keys2.size
                    decoded = IntArray(length1)
                    i2 = 0
                }
                while (i2 < length1) {
                    cursorA = (cursorB + 85) % 128
                    val i3 = keys2[i2]
                    val intValue = try {
                        var method = ReflectionCache.lookup(911725899)
                        if (method == null) {
                            val i4 = 44 - TextUtils.indexOf("", "", 0)
                            val c = (Color.alpha(0) + 39435).toChar()
                            val i5 = 2255 - View.MeasureSpec.getMode(0)
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = ReflectionCache.resolve(i4, c, i5, -1063661915, false,
                                decodeStringB(b.toInt(), b1.toInt(), (b1 + 5).toByte().toInt()),
                                arrayOf<Class<*>>(Int::class.java))
                        }
                        (method as Method).invoke(null, i3) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[i2] = intValue
                    i2++
                }
                keys2 = decoded
            }
            System.arraycopy(keys2!!, 0, roundKeys, 0, length)
            state.index = 0
            // Each block reads iArr[index] and iArr[index + 1] and writes four chars starting at
            // index * 2. Nothing in the loop body changes state.index, so the loop relies on the
            // reflective call at its end to advance it. For example, four ints fill eight chars as
            // blocks at index 0 and 2.
            while (state.index < iArr.size) {
                val index = state.index
                val i1 = iArr[index]
                cArr[0] = (i1 shr 16).toChar()
                val c = cArr[0]
                cArr[1] = i1.toChar()
                val c1 = cArr[1]
                cArr[2] = (iArr[index + 1] shr 16).toChar()
                val c2 = cArr[2]
                cArr[3] = iArr[index + 1].toChar()
                val c3 = cArr[3]
                // Each int is split into two 16-bit chars and rejoined into a 32-bit half, forming
                // the left and right halves of the block.
                state.left = (c.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                BlockCipherState.permuteKeys(roundKeys)
                // In each of the 16 rounds, left is xored with that round's key and passed through
                // the round function. The reflective call then combines the result with the state,
                // and the halves swap.
                for (i2 in 0 until 16) {
                    state.left = state.left xor roundKeys[i2]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val intValue = try {
                        var method = ReflectionCache.lookup(-343812342)
                        if (method == null) {
                            val i3 = 39 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            val c4 = (14677 - Drawable.resolveOpacity(0, 0)).toChar()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val i4 = elapsedRealtime.compareTo(0L) + 3305
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = ReflectionCache.resolve(i3, c4, i4, 491769060, false,
                                decodeStringB(b.toInt(), b1.toInt(), b1.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = intValue
                }
                // The last round's swap is undone here. The two halves are then xored with keys 16
                // and 17 before they are split back into chars.
                val left = state.left
                state.left = state.right
                val i2 = state.left
                state.right = left
                val i3 = left xor roundKeys[16]
                state.right = i3
                val i4 = i2 xor roundKeys[17]
                state.left = i4
                cArr[0] = (i4 ushr 16).toChar()
                cArr[1] = i4.toChar()
                cArr[2] = (i3 ushr 16).toChar()
                cArr[3] = i3.toChar()
                // The keys are permuted again after the block, so each block sees the same key
                // order as before.
                BlockCipherState.permuteKeys(roundKeys)
                val index2 = state.index
                cArr2[index2 * 2] = cArr[0]
                cArr2[index2 * 2 + 1] = cArr[1]
                cArr2[index2 * 2 + 2] = cArr[2]
                cArr2[index2 * 2 + 3] = cArr[3]
                try {
                    var method = ReflectionCache.lookup(15911084)
                    if (method == null) {
                        val i5 = View.combineMeasuredStates(0, 0) + 51
                        val c4 = ((ViewConfiguration.getTapTimeout() shr 16) + 48428).toChar()
                        val i6 = MotionEvent.axisFromString("") + 2737
                        val b: Byte = -1
                        method = ReflectionCache.resolve(i5, c4, i6, -163785918, false,
                            decodeStringB(b.toInt(), (b + 1).toByte().toInt(), cipherTableB!!.size.toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first i chars of the decrypted buffer become the result.
            objArr[0] = String(cArr2, 0, i)
        }

        // Shifts, rotates and optionally reverses the characters of an encoded string.
        private fun transformChars(
            z: Boolean,
            i2: Int,
            i3: Int,
            str: String?,
            i4: Int,
            objArr: Array<Any?>
        ) {
            // First maps each of the first i4 input chars: it adds i3, then applies a reflective
            // (char, seed) call. Next it rotates the array left by i2 when i2 is positive, and
            // finally it reverses the array when z is true.
            val charArray = str?.toCharArray()
            val state = CharDecodeState()
            var cArr = CharArray(i4)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= i4) {
                    break
                }
                // Like decipherToString, this loop relies on the reflective call below to advance
                // state.index; nothing else here changes it.
                state.current = charArray!![index]
                cArr[index] = (i3 + state.current.code).toChar()
                val c = cArr[index]
                val key = seed
                val charValue = try {
                    var method = ReflectionCache.lookup(1866217233)
                    if (method == null) {
                        val i5 = 47 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        val c1 = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                        val i6 = 815 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        val name = decodeStringB(b.toInt(), b1.toInt(), (b1 + 3).toByte().toInt())
                        method = ReflectionCache.resolve(i5, c1, i6, -1712182017, false, name,
                            arrayOf<Class<*>>(Int::class.java, Int::class.java))
                    }
                    (method as Method).invoke(null, c.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                cArr[index] = charValue
                try {
                    var method = ReflectionCache.lookup(-492600089)
                    if (method == null) {
                        val i5 = 43 - Color.red(0)
                        val c1 = (48 - AndroidCharacter.getMirror('0').code).toChar()
                        val i6 = 1088 - MotionEvent.axisFromString("")
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        method = ReflectionCache.resolve(i5, c1, i6, 342728457, false,
                            decodeStringB(b.toInt(), b1.toInt(), (b1 + 1).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                cursorB = (cursorA + 49) % 128
            }
            // Performs a left rotation. For example, with i4 = 5 and shift 2, "abcde" becomes
            // "cdeab": chars 2..4 move to the front and chars 0..1 move to the end.
            if (i2 > 0) {
                state.shift = i2
                val cArr3 = CharArray(i4)
                System.arraycopy(cArr, 0, cArr3, 0, i4)
                val shift: Int = state.shift
                System.arraycopy(cArr3, 0, cArr, i4 - shift, shift)
                val shift2: Int = state.shift
                System.arraycopy(cArr3, shift2, cArr, 0, i4 - shift2)
            }
            // Writes the chars in reverse into a fresh array. The parity of cursorA + 15 decides
            // whether writing starts at index 0 or 1.
            if (z) {
                val i5 = cursorA + 15
                cursorB = i5 % 128
                val cArr4: CharArray
                val start: Int
                if (i5 % 2 == 0) {
                    cArr4 = CharArray(i4)
                    start = 1
                } else {
                    cArr4 = CharArray(i4)
                    start = 0
                }
                state.index = start
                while (true) {
                    val index = state.index
                    if (index >= i4) {
                        cArr = cArr4
                        break
                    }
                    cursorA = (cursorB + 13) % 128
                    cArr4[index] = cArr[i4 - index - 1]
                    try {
                        var method = ReflectionCache.lookup(-492600089)
                        if (method == null) {
                            val i6 = TextUtils.getCapsMode("", 0, 0) + 43
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val c = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
                            val i7 = (KeyEvent.getMaxKeyCode() shr 16) + 1089
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = ReflectionCache.resolve(i6, c, i7, 342728457, false,
                                decodeStringB(b.toInt(), b1.toInt(), (b1 + 1).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            objArr[0] = String(cArr)
        }

        /**
         * Installs the table that decodeStringA reads and sets the offset beside it.
         */
        private fun initCipherA() {
            cipherTableA = byteArrayOf()
            cipherOffsetA = 41
        }

        /**
         * Installs the table that decodeStringB reads and sets the offset beside it.
         */
        private fun initCipherB() {
            cipherTableB = byteArrayOf()
            cipherOffsetB = 201
        }
    }
}
