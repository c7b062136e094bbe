/*
 * Handles a stored-PIN requirement: it reads an alias string from the encrypted data store, gets a
 * cipher from the requirement metadata, decrypts the PIN and submits a copy of the response
 * carrying it through the repository. If the alias or cipher is missing, or decryption throws
 * IllegalStateException, it records a diagnostic event, runs reflective state bookkeeping and
 * submits a FAIL response instead. The companion keeps byte and char tables with seeds; the decode
 * helpers turn them into member names and log text, and ReflectionCache resolves those members by
 * numeric id. Two shared mod-128 counters, flowCounter and flowStep, are advanced across methods,
 * and some methods throw NullPointerException on a counter parity.
 */
package com.lannono.sdk.internal

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random

/**
 * The private primary constructor takes every collaborator, with defaults drawn from
 * DependencyProvider, so the public constructor below needs only the repository.
 */
class StoredPinRequirementHandler private constructor(
    private val repository: AuthRepository,
    private val dataStore: EncryptedDataStore = EncryptedDataStore(),
    private val pinDecryptor: PinDecryptor = PinDecryptor(),
    private val logger: Logger = DependencyProvider.getInstance().logger,
    private val diagnosticRecorder: DiagnosticRecorder = DependencyProvider.getInstance().diagnosticRecorder
) {

    /**
     * Supplies only the repository; the data store, decryptor, logger and diagnostic recorder come
     * from the primary constructor's defaults.
     */
    constructor(authRepository: AuthRepository) : this(repository = authRepository)

    // Records the failure, then runs the reflective integrity bookkeeping
    private fun recordDecryptionFailure() {
        // The event is recorded before any reflective work, so it is stored even if a later
        // reflective step throws.
        val event = DiagnosticEvent(1120, "")
        diagnosticRecorder.record(event)
        // Cached lookup by id; on a miss the field is resolved by a name decoded from
        // fieldNameBytes. The same id is used again further down, where the current time is
        // written into this field.
        var timestampField = ReflectionCache.lookup(460996669)
        if (timestampField == null) {
            // The platform calls feed fixed arguments into the resolve parameters, for example
            // Color.green(0) is 0, so the index here is 49.
            val resolveIndex = 49 - Color.green(0)
            val resolveKey = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 37396).toChar()
            val resolveOffset = 1263 - (Process.myPid() shr 22)
            // Indices 16 and 23 of fieldNameBytes supply the seed and size for decodeFieldName;
            // the non-null assertion throws if the table was never set up.
            val bytes = fieldNameBytes!!
            val nameSeed = bytes[16]
            val nameSize = bytes[23]
            val name = arrayOfNulls<Any>(1)
            decodeFieldName(nameSeed, (nameSeed.toInt() or 0xd).toByte().toShort(), nameSize.toShort(), name)
            timestampField = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, -306947117, false, name[0] as String, null)
        }
        // A static long read from the resolved field; -1 is treated as having no earlier timestamp
        // and skips straight to building new state.
        val lastCheck = (timestampField as Field).getLong(null)
        var state: Array<Any?>? = null
        // Cached state is reused only when a timestamp exists and lastCheck + 1866 is at least the
        // clock value returned by the reflectively resolved class and method. For example, with
        // lastCheck 10000 the state is reused while the clock reads 11866 or less.
        if (lastCheck != -1L) {
            // flowCounter and flowStep are shared across methods, so each update here changes the
            // parity that later checks in other methods see.
            flowCounter = (flowStep + 121) % 128
            val className = arrayOfNulls<Any>(1)
            decodeChars(true, "", intArrayOf(), className)
            val clockClass = Class.forName(className[0] as String)
            val methodName = arrayOfNulls<Any>(1)
            decodeChars(false, "", intArrayOf(), methodName)
            if (lastCheck + 1866L >= clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long) {
                flowStep = (flowCounter + 17) % 128
                // This is the same id as the state lookup further down, where new state is written
                // into that field, so the read here sees whatever that write stored.
                var stateField = ReflectionCache.lookup(-2071059757)
                if (stateField == null) {
                    val resolveIndex = KeyEvent.keyCodeFromString("") + 49
                    val resolveKey = (TextUtils.getTrimmedLength("") + 37396).toChar()
                    val resolveOffset = 1262 - TextUtils.indexOf("", '0', 0)
                    val bytes = fieldNameBytes!!
                    val nameSeed = bytes[16]
                    val nameStart = bytes[23]
                    val name = arrayOfNulls<Any>(1)
                    decodeFieldName(nameSeed, nameStart.toShort(), (nameStart + 1).toByte().toShort(), name)
                    stateField = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, 1916811581, false, name[0] as String, null)
                }
                // Stored state is a four-slot array: slot 0 and slot 1 each hold a one-element
                // IntArray that are compared later, slot 2 holds a one-element IntArray seed, and
                // slot 3 holds an optional String array.
                val stored = (stateField as Field).get(null) as Array<Any?>
                // Copies the expected and actual values and the name array into new arrays rather
                // than sharing the stored IntArrays, then writes a fresh seed into slot 2.
                val fresh = arrayOfNulls<Any>(4)
                val expected = IntArray(1)
                fresh[0] = expected
                val actual = IntArray(1)
                fresh[1] = actual
                fresh[2] = IntArray(1)
                val expectedValue = (stored[0] as IntArray)[0]
                val actualValue = (stored[1] as IntArray)[0]
                val names = stored[3] as Array<String>?
                expected[0] = expectedValue
                actual[0] = actualValue
                fresh[3] = names
                // The new seed mixes the current thread's priority into a bitwise expression with
                // fixed multipliers, so different priorities give different seeds.
                val priority = Thread.currentThread().priority
                val invertedPriority = priority.inv()
                val seed = -1532294733 + (0x2de9a819 or priority) * 614 +
                        ((0xc23de39c.toInt() or invertedPriority).inv() or 0x2dc00801 or (0x102bb47a or invertedPriority).inv()) * -1228 +
                        ((invertedPriority or 0x3debbc7b).inv() or (0xeffdeb9d.toInt() or invertedPriority).inv()) * 614 + 533539222
                // The three shift-and-xor steps (left 13, unsigned right 17, left 5) are a 32-bit
                // xorshift scramble of the seed.
                val scrambled = (seed shl 13) xor seed
                val folded = scrambled xor (scrambled ushr 17)
                (fresh[2] as IntArray)[0] = folded xor (folded shl 5)
                flowCounter = (flowStep + 3) % 128
                state = fresh
            }
        }
        // Reached when there is no timestamp or the cached state has passed its window. New state
        // is built, stored in the state field, and the current clock value is stored as the new
        // timestamp.
        if (state == null) {
            val className = arrayOfNulls<Any>(1)
            decodeChars(false, "", intArrayOf(), className)
            val hashClass = Class.forName(className[0] as String)
            val methodName = arrayOfNulls<Any>(1)
            decodeChars(true, "", intArrayOf(), methodName)
            // An Int derived from this instance by a reflectively resolved static method that
            // takes one Any argument; it is passed as the first argument when the state is built.
            val identity = hashClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            state = try {
                // The builder method takes three ints, here the identity value, 0 and a fixed
                // constant, and returns the four-slot state array.
                val args = arrayOf<Any?>(identity, 0, 533539222)
                var method = ReflectionCache.lookup(-900957314)
                if (method == null) {
                    val resolveIndex = (ViewConfiguration.getScrollBarSize() shr 8) + 49
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val resolveKey = (37397 - threadTime.compareTo(-1L)).toChar()
                    val resolveOffset = 1262 - KeyEvent.getModifierMetaStateMask().toByte()
                    val nameSeed = fieldNameBytes!![16]
                    val nameStart = nameSeed
                    val name = arrayOfNulls<Any>(1)
                    decodeFieldName(nameSeed, nameStart.toShort(), nameStart.toShort(), name)
                    val resolvedName = name[0] as String
                    val intType = Int::class.javaPrimitiveType
                    val parameterTypes = arrayOf<Class<*>?>(intType, intType, intType)
                    method = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, 1015177360, false, resolvedName, parameterTypes)
                }
                (method as Method).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                // Reflection wraps exceptions in InvocationTargetException; rethrowing the cause
                // surfaces the builder's own exception, or the wrapper itself when there is no
                // cause.
                throw e.cause ?: e
            }
            // The resolve parameters differ in form from the earlier lookup of this id but give
            // the same values: View.combineMeasuredStates(0, 0) is 0, so the index is 49, and a
            // zero degree value gives the key 37396.
            var stateField = ReflectionCache.lookup(-2071059757)
            if (stateField == null) {
                val resolveIndex = View.combineMeasuredStates(0, 0) + 49
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val resolveKey = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 37396).toChar()
                val resolveOffset = 1263 - View.MeasureSpec.getMode(0)
                val bytes = fieldNameBytes!!
                val nameSeed = bytes[16]
                val nameStart = bytes[23]
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(nameSeed, nameStart.toShort(), (nameStart + 1).toByte().toShort(), name)
                stateField = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, 1916811581, false, name[0] as String, null)
            }
            (stateField as Field).set(null, state)
            // Any reflective failure while reading the clock becomes a bare RuntimeException, so
            // the original cause is not carried along.
            val now = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(true, "", intArrayOf(), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val timeName = arrayOfNulls<Any>(1)
                decodeChars(false, "", intArrayOf(), timeName)
                clockClass.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Writes the timestamp into the same field read at the top, which opens a new
            // 1866-unit reuse window for the state just stored.
            var nowField = ReflectionCache.lookup(460996669)
            if (nowField == null) {
                val resolveIndex = 49 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val resolveKey = (37396 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val resolveOffset = 1263 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val bytes = fieldNameBytes!!
                val nameSeed = bytes[16]
                val nameSize = bytes[23]
                val name = arrayOfNulls<Any>(1)
                decodeFieldName(nameSeed, (nameSeed.toInt() or 0xd).toByte().toShort(), nameSize.toShort(), name)
                nowField = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, -306947117, false, name[0] as String, null)
            }
            (nowField as Field).set(null, now)
        }
        // By this point state is set, either copied from the stored field or freshly built and
        // stored.
        val current = state!!
        val actualValue = (current[1] as IntArray)[0]
        val expectedValue = (current[0] as IntArray)[0]
        // Equal values in slot 0 and slot 1 take the quiet path: the state is copied with a reseed
        // and the method returns without calling the reporting method.
        if (expectedValue == actualValue) {
            flowStep = (flowCounter + 13) % 128
            val refreshed = arrayOfNulls<Any>(4)
            val expected = IntArray(1)
            refreshed[0] = expected
            val actual = IntArray(1)
            refreshed[1] = actual
            refreshed[2] = IntArray(1)
            val previousSeed = (current[2] as IntArray)[0]
            val storedExpected = (current[0] as IntArray)[0]
            val storedActual = (current[1] as IntArray)[0]
            val names = current[3] as Array<String>?
            expected[0] = storedExpected
            actual[0] = storedActual
            refreshed[3] = names
            // This reseed adds a value derived from the current thread id to the previous seed
            // before the xorshift scramble.
            val threadId = Thread.currentThread().id.toInt()
            val seed = previousSeed + (1448766892 + ((threadId.inv() or 0x3f92f3a).inv() or 0xb4025044.toInt()) * 529 +
                    ((threadId or 0x3f92f3a).inv() or 0xb60b5e5c.toInt()) * 529)
            val scrambled = (seed shl 13) xor seed
            val folded = scrambled xor (scrambled ushr 17)
            (refreshed[2] as IntArray)[0] = folded xor (folded shl 5)
            // On this path nothing is reported, so the report call below runs only when the two
            // state values differ.
            return
        }
        // Collects the names from slot 3; a null array leaves the list empty.
        val collectedNames = ArrayList<String>()
        val storedNames = current[3] as Array<String>?
        if (storedNames != null) {
            val check = flowStep + 17
            flowCounter = check % 128
            // Whether the first name is skipped depends on the parity of flowStep + 17. For
            // example, flowStep 1 gives 18, which is even, so copying starts at index 0; flowStep
            // 2 gives 19, so index 0 is skipped.
            val start = if (check % 2 != 0) 1 else 0
            for (index in start until storedNames.size) {
                collectedNames.add(storedNames[index])
            }
        }
        // The two state values are xored, widened to Long and combined with a fixed 64-bit mask.
        // Equal values would give zero before masking, but that case has already returned above.
        val checksum = (actualValue xor expectedValue).toLong() xor 0xe3adb7b800000000uL.toLong()
        flowStep = (flowCounter + 83) % 128
        try {
            // The reporting method takes two longs: the checksum and a fixed second argument.
            val args = arrayOf<Any?>(checksum, -475154503L)
            val bytes = invokeNameBytes!!
            val classSeed = (bytes[65] - 1).toByte()
            val classSize = classSeed
            val className = arrayOfNulls<Any>(1)
            // The class and method names both come from decodeInvokeName using
            // invokeNameBytes[65]; the class call passes that byte minus one, so the two decoded
            // names differ.
            decodeInvokeName(classSeed.toInt(), classSize.toShort(), classSize, className)
            val reportClass = Class.forName(className[0] as String)
            val methodSeed = bytes[65]
            val methodSize = methodSeed
            val methodName = arrayOfNulls<Any>(1)
            decodeInvokeName(methodSeed.toInt(), methodSize.toShort(), methodSize, methodName)
            val name = methodName[0] as String
            val longType = Long::class.javaPrimitiveType
            val parameterTypes = arrayOf<Class<*>?>(longType, longType)
            // A static call, since the receiver is null; any exception it throws is unwrapped by
            // the catch below.
            reportClass.getMethod(name, *parameterTypes).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // After a report, the state is copied again with a seed that adds a value derived from
        // this instance's identity hash code to the previous seed.
        val refreshed = arrayOfNulls<Any>(4)
        val expected = IntArray(1)
        refreshed[0] = expected
        val actual = IntArray(1)
        refreshed[1] = actual
        refreshed[2] = IntArray(1)
        val previousSeed = (current[2] as IntArray)[0]
        val storedExpected = (current[0] as IntArray)[0]
        val storedActual = (current[1] as IntArray)[0]
        val names = current[3] as Array<String>?
        expected[0] = storedExpected
        actual[0] = storedActual
        refreshed[3] = names
        val identityHashCode = System.identityHashCode(this)
        val maskedIdentity = (0xdd65e5b3.toInt() or identityHashCode).inv()
        val invertedIdentity = identityHashCode.inv()
        val seed = previousSeed + (-2006164703 + (0x88084c or maskedIdentity) * -280 +
                (maskedIdentity or (0xd4ac496e.toInt() or identityHashCode).inv()) * 140 +
                ((invertedIdentity or 0xf6be5b6e.toInt()).inv() or ((0xddededff.toInt() or identityHashCode).inv() or (0xff77f7b3.toInt() or invertedIdentity).inv())) * 140)
        val scrambled = (seed shl 13) xor seed
        val folded = scrambled xor (scrambled ushr 17)
        (refreshed[2] as IntArray)[0] = folded xor (folded shl 5)
    }

    /**
     * Returns an HBioAroResult pairing the authenticator class name and decrypted PIN with the
     * repository's submission result. When the alias or cipher is missing, or decryption throws
     * IllegalStateException, it returns the result of submitFailure instead.
     */
    suspend fun submitStoredPin(metadata: RequirementMetadata, response: RequirementResponse): HBioAroResult {
        // Throws NullPointerException when flowStep + 87 is odd. With flowStep 1, as the companion
        // init leaves it, the sum is 88, so the call proceeds.
        val check = flowStep + 87
        flowCounter = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
        // Read before decryption, and null when the policy has no mechanism or the mechanism has
        // no authenticator; this call also updates both flow counters.
        val authenticatorClass = authenticatorClassName(metadata)
        // The try covers reading the alias, creating the cipher and decrypting. Only
        // IllegalStateException is caught, and that is the type both fail helpers throw.
        val decryptedPin = try {
            // A missing preference value goes to failMissingAlias, which logs and throws
            // IllegalStateException, so control moves to the catch below.
            val alias = dataStore.preferences.getString("", null) ?: failMissingAlias()
            // A null cipher from the provider goes to failMissingCipher, which logs and throws in
            // the same way as the missing-alias case.
            val decryptCipher = metadata.cipherProvider.createCipher() ?: failMissingCipher()
            PinDecryptor.decrypt(alias, decryptCipher)
        } catch (e: IllegalStateException) {
            // The failure path still calls the repository, submitting a FAIL response, and returns
            // its result with an empty pair.
            return submitFailure(metadata)
        }
        flowStep = (flowCounter + 79) % 128
        // Makes a copy of the response that carries the decrypted PIN; the other nullable
        // arguments are left as null, and the last argument is a fixed 13.
        val updatedResponse = RequirementResponses.copyResponse(response, null, decryptedPin, null, null, 13)
        // The submission uses the updated copy, while the result pair below is built from the
        // original response.
        val submission = repository.submit(metadata, updatedResponse)
        // The pair combines the original response with the authenticator class name and the
        // decrypted PIN.
        return HBioAroResult(RequirementResponses.toResultPair(response, authenticatorClass, decryptedPin), submission)
    }

    /**
     * Records the failure, runs the state bookkeeping, then submits a FAIL response and returns it
     * with a (null, null) pair.
     */
    private suspend fun submitFailure(request: RequirementRequest): HBioAroResult {
        // The opposite parity from submitStoredPin: this throws when flowCounter + 89 is even. For
        // example, after authenticatorClassName has set flowCounter to 108, the sum is 197, which
        // is odd, so it proceeds.
        val check = flowCounter + 89
        flowStep = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        // Runs before the FAIL submission, so any exception from the reflective bookkeeping stops
        // the submission.
        recordDecryptionFailure()
        val submission = repository.submit(request, RequirementResponse(ResponseType.FAIL))
        // No class name or PIN is available on this path, so both halves of the pair are null.
        return HBioAroResult(null to null, submission)
    }

    /**
     * Logs an error under TAG, then throws IllegalStateException with a second decoded text; the
     * return type Nothing lets the call sit on the right side of the elvis operator.
     */
    private fun failMissingCipher(): Nothing {
        // Color.rgb(0, 0, 0) is opaque black, -16777216, so the length passed to decodeTea here is
        // 22.
        val messageLength = -16777194 - Color.rgb(0, 0, 0)
        val message = arrayOfNulls<Any>(1)
        decodeTea("", messageLength, message)
        logger.error(TAG, (message[0] as String).intern())
        val length = PointF.length(0.0f, 0.0f)
        // PointF.length(0, 0) is 0, so its sign is 0 and this length is also 22.
        val errorLength = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 22
        val error = arrayOfNulls<Any>(1)
        decodeTea("", errorLength, error)
        val text = (error[0] as String).intern()
        throw IllegalStateException(text)
    }

    /**
     * Same shape as failMissingCipher: logs one decoded text and throws IllegalStateException with
     * another. The throw makes submitStoredPin fall back to submitFailure.
     */
    private fun failMissingAlias(): Nothing {
        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The length is 29 minus the sign of the global action key timeout, so a positive timeout
        // gives 28.
        val messageLength = 29 - timeout.compareTo(0L)
        val message = arrayOfNulls<Any>(1)
        decodeTea("", messageLength, message)
        logger.error(TAG, (message[0] as String).intern())
        val errorLength = 28 - KeyEvent.getDeadChar(0, 0)
        val error = arrayOfNulls<Any>(1)
        decodeTea("", errorLength, error)
        val text = (error[0] as String).intern()
        // The interned text becomes the exception message, but the catch in submitStoredPin
        // discards it without reading it.
        throw IllegalStateException(text)
    }

    /**
     * Class-wide mutable state shared by every instance: decode tables, seeds, round keys and the
     * counters that drive the parity checks.
     */
    companion object {
        /**
         * These tables are filled by the init helpers and read with non-null assertions by the
         * decode helpers, so they must be set before any decode runs.
         */
        private var fieldNameBytes: ByteArray? = null
        private var fieldNameSeed = 0
        private var methodNameBytes: ByteArray? = null
        private var invokeNameBytes: ByteArray? = null
        private var invokeNameSeed = 0
        private var methodNameSeed = 0
        private var firstRoundMixKey = '\u0000'
        private var encodedChars: CharArray? = null
        private var secondRoundMixKey = '\u0000'
        private var firstRoundKey = '\u0000'
        private var secondRoundKey = '\u0000'
        private var decoderCounter = 0
        private var decoderStep = 0
        private var initCounter = 0
        private var initStep = 0
        /**
         * Updated as (other + constant) % 128 in many methods, so each value stays in 0..127 and
         * its parity decides whether certain methods throw.
         */
        private var flowCounter = 0
        private var flowStep = 0

        /**
         * The simple class name, used as the log tag by both fail helpers.
         */
        @JvmField
        var TAG: String

        /**
         * The value returned by nextCachedRandom; it is replaced only when randomCalls is a
         * multiple of 9456292.
         */
        @JvmField
        var cachedRandom = 0

        @JvmField
        var randomCalls = 0

        /**
         * The order matters: the tables are initialised before TAG is set, and initRoundKeys runs
         * with flowStep 1, giving 44, which is even, so it does not throw during class setup.
         */
        init {
            methodNameSeed = 0
            initMethodNameBytes()
            decoderCounter = 0
            decoderStep = 1
            initInvokeNameBytes()
            initFieldNameBytes()
            initCounter = 0
            initStep = 1
            flowCounter = 0
            flowStep = 1
            initEncodedChars()
            initRoundKeys()
            TAG = StoredPinRequirementHandler::class.java.simpleName
            // initStep is 1 here, so the check is 14, which is even, and class initialisation
            // completes. An odd value would make class loading fail with NullPointerException.
            val check = initStep + 13
            initCounter = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * The first call, with randomCalls 0, draws a new random value. Later calls return the
         * cached value until the call count again reaches a multiple of 9456292.
         */
        @JvmStatic
        fun nextCachedRandom(): Int {
            val calls = randomCalls
            val remainder = calls % 9456292
            randomCalls = calls + 1
            // The count is read before it is incremented, so the draw happens on call numbers 0,
            // 9456292, 18912584 and so on.
            if (remainder != 0) {
                return cachedRandom
            }
            cachedRandom = Random().nextInt()
            return cachedRandom
        }

        /**
         * Sets the four round-key chars used by decodeTea, then throws NullPointerException if
         * flowStep + 43 is odd. The keys are assigned before the check, so they are set even when
         * it throws.
         */
        @JvmStatic
        internal fun initRoundKeys() {
            // With flowStep 1, as init leaves it, the check is 44 and the method returns normally.
            val check = flowStep + 43
            flowCounter = check % 128
            val parity = check % 2
            secondRoundKey = '\u09b3'
            secondRoundMixKey = '\u5eb8'
            firstRoundKey = '\ufc96'
            firstRoundMixKey = '\u6c1e'
            if (parity != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        internal fun initEncodedChars() {
            encodedChars = charArrayOf()
        }

        /**
         * Stores the table and seed used by decodeFieldName; the seed is stored but the decode
         * shown reads only the table.
         */
        @JvmStatic
        internal fun initFieldNameBytes() {
            fieldNameBytes = byteArrayOf()
            fieldNameSeed = 214
        }

        @JvmStatic
        internal fun initInvokeNameBytes() {
            invokeNameBytes = byteArrayOf()
            invokeNameSeed = 134
        }

        @JvmStatic
        internal fun initMethodNameBytes() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 238
        }

        /**
         * Walks policy, then mechanism, then authenticator, and returns null if either lookup
         * finds nothing. flowStep is advanced only when an authenticator is found.
         */
        private fun authenticatorClassName(@SuppressLint("VisibleForTests") metadata: RequirementMetadata): String? {
            flowCounter = (flowStep + 107) % 128
            // flowCounter has already been updated above, whichever branch follows.
            val mechanism = metadata.policy.findMechanism()
            if (mechanism != null) {
                val authenticator = mechanism.findAuthenticator()
                if (authenticator != null) {
                    flowStep = (flowCounter + 79) % 128
                    return authenticator.className
                }
            }
            return null
        }

        // Decodes a char table slice through reflective per-char transforms, then rotates, reverses and shifts it
        private fun decodeChars(reverse: Boolean, input: String?, params: IntArray, result: Array<Any?>) {
            // A non-null input becomes a per-position mask: a byte equal to 1 picks one transform,
            // and any other byte picks the other. A null input skips the mask stage.
            var mask: ByteArray? = null
            if (input != null) {
                decoderCounter = (decoderStep + 67) % 128
                // getBytes is called with the given string as the charset name, so an unsupported
                // name throws UnsupportedEncodingException.
                mask = (input as java.lang.String).getBytes("")
                decoderCounter = (decoderStep + 57) % 128
            }
            // The cursor's onCancel field serves as the loop index in the mask, reverse and shift
            // stages below.
            val cursor = getImage()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // params must hold at least four ints (offset, length, shift, rotation); a shorter
            // array throws ArrayIndexOutOfBoundsException before any decoding.
            var table = encodedChars
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                // Maps every char of the whole table through a reflectively resolved one-int
                // method before slicing, so the work grows with the table size, not with the
                // requested length.
                for (index in 0 until size) {
                    val source = table[index]
                    mapped[index] = try {
                        val args = arrayOf<Any?>(source.code)
                        var method = ReflectionCache.lookup(912053600)
                        if (method == null) {
                            val resolveIndex = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 44
                            val resolveKey = (39434 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                            val resolveOffset = 2255 - View.resolveSizeAndState(0, 0, 0)
                            val nameStart: Byte = 0
                            method = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, -1064120690, false,
                                decodeMethodName(57, nameStart, nameStart.toInt()), arrayOf<Class<*>?>(Int::class.javaPrimitiveType))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            // The slice is [offset, offset + length) of the mapped table; System.arraycopy throws
            // if it runs past the end.
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            if (mask != null) {
                decoderStep = (decoderCounter + 105) % 128
                val transformed = CharArray(length)
                cursor.onCancel = 0
                var previous = '\u0000'
                while (true) {
                    val position = cursor.onCancel
                    if (position >= length) {
                        chars = transformed
                        break
                    }
                    var step = (decoderCounter + 31) % 128
                    decoderStep = step
                    // The two branches call different reflectively resolved methods with the same
                    // two int arguments; only the mask byte decides which one runs.
                    if (mask[position].toInt() == 1) {
                        step += 103
                        decoderCounter = step % 128
                        val current = chars[position]
                        transformed[position] = try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method = ReflectionCache.lookup(29415642)
                            if (method == null) {
                                val resolveIndex = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 43
                                val resolveKey = View.getDefaultSize(0, 0).toChar()
                                val resolveOffset = 1606 - (ViewConfiguration.getTapTimeout() shr 16)
                                val nameSeed = (methodNameSeed and 3).toByte()
                                val nameStart = (nameSeed - 2).toByte()
                                val name = decodeMethodName(nameSeed, nameStart, nameStart.toInt())
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(intType, intType)
                                method = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, -150027468, false, name, parameterTypes)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val current = chars[position]
                        transformed[position] = try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method = ReflectionCache.lookup(-1839848240)
                            if (method == null) {
                                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val resolveIndex = 59 - packedChild.compareTo(0L)
                                val resolveKey = (60836 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                                val resolveOffset = 1469 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                val nameSeed: Byte = 1
                                val nameStart = (nameSeed - 1).toByte()
                                val name = decodeMethodName(nameSeed, nameStart, nameStart.toInt())
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(intType, intType)
                                method = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, 1687699262, false, name, parameterTypes)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The previous char is taken from the cursor's position before the advance
                    // call, so it is the output just written.
                    previous = transformed[cursor.onCancel]
                    // Nothing else increments cursor.onCancel in this loop, so the loop ends only
                    // if this reflective call advances it to length.
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = ReflectionCache.lookup(1178410450)
                        if (method == null) {
                            val resolveIndex = View.resolveSize(0, 0) + 60
                            val resolveKey = (60836 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val resolveOffset = elapsedCpuTime.compareTo(0L) + 1468
                            val nameSeed: Byte = 3
                            val nameStart = (nameSeed - 3).toByte()
                            method = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, -1326250436, false,
                                decodeMethodName(nameSeed, nameStart, nameStart.toInt()), arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Rotates left by rotation. For example, with length 5 and rotation 2, "abcde" becomes
            // "cdeab": the first two chars move to positions 3 and 4, and the rest move to
            // positions 0 to 2. A rotation larger than length makes the split negative and
            // arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so the two stages are not interchangeable. For
            // example, "cdeab" reversed becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                var index = 0
                while (true) {
                    cursor.onCancel = index
                    val position = cursor.onCancel
                    if (position >= length) {
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    index = position + 1
                }
                chars = reversed
            }
            // Subtracts shift from each char code, wrapping within the 16-bit char range.
            if (shift > 0) {
                var index = 0
                while (true) {
                    cursor.onCancel = index
                    val position = cursor.onCancel
                    if (position >= length) {
                        break
                    }
                    // Uses params[2] directly, which is the same value as shift.
                    chars[position] = chars[position] - params[2]
                    index = position + 1
                }
            }
            // The result is returned through slot 0 of the caller's array rather than as a return
            // value.
            result[0] = String(chars)
        }

        // Decodes char pairs with 16 reflective Feistel-style rounds
        private fun decodeTea(input: String?, length: Int, result: Array<Any?>) {
            // input must be non-null and of even length, since each step reads the char at
            // position + 1.
            decoderCounter = (decoderStep + 29) % 128
            val source = input!!.toCharArray()
            val cursor = getTitle()
            val decoded = CharArray(source.size)
            cursor.onConfirm = 0
            val block = CharArray(2)
            // The cursor's onConfirm field is the position in the input; this loop also ends only
            // when the reflective call below advances it.
            while (true) {
                val position = cursor.onConfirm
                if (position >= source.size) {
                    break
                }
                block[0] = source[position]
                block[1] = source[position + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so each
                // round uses a different sum. For example, round two uses 17721.
                var sum = 58224
                for (round in 0 until 16) {
                    decoderCounter = (decoderStep + 53) % 128
                    val low = block[1]
                    val high = block[0]
                    // Mixes the high char with sum and with its left shift plus the low 16 bits of
                    // firstRoundKey xored with a fixed 64-bit mask; the shift right by 5 and the
                    // mix key go to the reflective method as separate arguments.
                    val mixed = (high.code + sum) xor
                            ((high.code shl 4) + (firstRoundKey.code.toLong() xor 0xfb44a789ad85c1c8uL.toLong()).toInt().toChar().code)
                    val shifted = high.code ushr 5
                    val mixKey = firstRoundMixKey
                    // Both halves use the method cached under id 595922181, taking four ints: the
                    // char being updated, the mixed value, the shifted value and a mix key.
                    val updatedLow = try {
                        val args = arrayOf<Any?>(low.code, mixed, shifted, mixKey.code)
                        var method = ReflectionCache.lookup(595922181)
                        if (method == null) {
                            val resolveIndex = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 45
                            val resolveKey = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 9396).toChar()
                            val resolveOffset = 3481 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val nameSeed: Byte = 0
                            val nameStart = nameSeed
                            val name = decodeMethodName(nameSeed, nameStart, nameStart.toInt())
                            val intType = Int::class.javaPrimitiveType
                            val parameterTypes = arrayOf<Class<*>?>(intType, intType, intType, intType)
                            method = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, -716499221, false, name, parameterTypes)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The updated low char is written back before the high half is computed, so
                    // the second half of the round mixes the new low value with secondRoundKey.
                    block[1] = updatedLow
                    val currentHigh = block[0]
                    val mixedLow = (updatedLow.code + sum) xor
                            ((updatedLow.code shl 4) + (secondRoundKey.code.toLong() xor 0xfb44a789ad85c1c8uL.toLong()).toInt().toChar().code)
                    val shiftedLow = updatedLow.code ushr 5
                    val secondMixKey = secondRoundMixKey
                    // The second half uses different platform expressions to resolve the same id
                    // as the first half, so both halves call one shared four-int method.
                    val updatedHigh = try {
                        val args = arrayOf<Any?>(currentHigh.code, mixedLow, shiftedLow, secondMixKey.code)
                        var method = ReflectionCache.lookup(595922181)
                        if (method == null) {
                            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val resolveIndex = 44 - packedChild.compareTo(0L)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val resolveKey = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 9396).toChar()
                            val resolveOffset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3481
                            val nameSeed: Byte = 0
                            val nameStart = nameSeed
                            val name = decodeMethodName(nameSeed, nameStart, nameStart.toInt())
                            val intType = Int::class.javaPrimitiveType
                            val parameterTypes = arrayOf<Class<*>?>(intType, intType, intType, intType)
                            method = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, -716499221, false, name, parameterTypes)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = updatedHigh
                    // Decrementing sum after both halves means the second half of each round sees
                    // the same sum as the first half.
                    sum -= 40503
                }
                // The decoded pair goes to the same two positions it was read from, so the output
                // is as long as the input before truncation.
                val index = cursor.onConfirm
                decoded[index] = block[0]
                decoded[index + 1] = block[1]
                // Advances the cursor through a reflectively resolved two-object method, which
                // receives the cursor as both arguments.
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = ReflectionCache.lookup(201314470)
                    if (method == null) {
                        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val resolveIndex = packedGroup.compareTo(0L) + 47
                        val resolveKey = TextUtils.indexOf("", "").toChar()
                        val resolveOffset = (ViewConfiguration.getPressedStateDuration() shr 16) + 815
                        val nameSeed: Byte = 5
                        val nameStart = (nameSeed - 5).toByte()
                        method = ReflectionCache.resolve(resolveIndex, resolveKey, resolveOffset, -47068344, false,
                            decodeMethodName(nameSeed, nameStart, nameStart.toInt()), arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, so a length longer than the input makes the
            // String constructor throw.
            result[0] = String(decoded, 0, length)
        }

        /**
         * Writes count * 3 + 1 bytes: the first byte is seed + 65, and each later byte is the
         * previous value minus methodNameBytes at a rising index. The bytes are read as
         * ISO-8859-1.
         */
        private fun decodeMethodName(seed: Byte, start: Byte, count: Int): String {
            val bytes = methodNameBytes
            // Each byte is cut to its low 8 bits by toByte, while value itself keeps its full Int
            // range.
            var value = seed + 65
            var index = 3 - start * 4
            // For example, count 0 gives length 1, so the loop writes only the starting value and
            // returns before reading the table.
            val length = count * 3 + 1
            val decoded = ByteArray(length)
            var position: Int
            // When the table is null, the start value is lowered by length and the non-null
            // assertion below throws if more than one byte is needed.
            if (bytes == null) {
                value += -length
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                decoded[position] = value.toByte()
                if (next == length) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                value += -bytes!![index]
                position = next
            }
        }

        /**
         * Builds 14 - size bytes: the first is seed * 2 + 111, and each next byte adds the table
         * byte at the current index plus 3. Reading starts at index 17 - start.
         */
        private fun decodeFieldName(seed: Byte, start: Short, size: Short, result: Array<Any?>) {
            // seed is a Byte, so a negative table byte gives a lower start value; toByte keeps the
            // low 8 bits when each byte is stored.
            var value = seed * 2 + 111
            val bytes = fieldNameBytes
            var index = 17 - start
            // For example, size 13 gives one byte, and the method returns before reading the
            // table. A size above 14 makes the array length negative and throws.
            val decoded = ByteArray(14 - size)
            val last = 13 - size
            var position: Int
            if (bytes == null) {
                position = 0
                index++
                value = value + last + 3
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    result[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                position++
                val step = bytes!![index]
                index++
                value = value + step + 3
            }
        }

        /**
         * Builds 93 - size * 85 bytes: the first is seed * 12 + 99, and each next byte adds the
         * table byte at the current index minus 5. Reading starts at start * 92 + 4.
         */
        private fun decodeInvokeName(start: Int, seed: Short, size: Byte, result: Array<Any?>) {
            var value = seed * 12 + 99
            val bytes = invokeNameBytes
            // For example, size 1 gives a span of 85 and eight bytes, while size 0 gives 93 bytes.
            val span = size * 85
            var index = start * 92 + 4
            // Sizes of 2 or more make the length negative, so this allocation throws
            // NegativeArraySizeException.
            val decoded = ByteArray(93 - span)
            val last = 92 - span
            var position: Int
            if (bytes == null) {
                position = 0
                value = value + last - 5
                index++
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    result[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = value + bytes!![index] - 5
                index++
            }
        }
    }

}
