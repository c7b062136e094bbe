/*
 * Builds signed identifier strings for a tenant or user, or returns an empty result when a
 * local-mode skip test passes. The public methods pass their arguments, as an Array<Any?>, to the
 * static dispatcher onBind. That dispatcher hands (id, mode) arrays to a Boolean test and
 * (instance, id, mode) arrays to a builder that signs a lowered user id. Separators, suffixes,
 * lookup keys and error messages are produced at run time by decodeIndexed and decodeBlock, from
 * tables that the companion's init sets up before any decode. The counters describeContents and
 * getDisplayName live in the companion, so every instance shares them and most methods update
 * them.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.arocontroller.model.RequirementMode
import java.lang.reflect.Method
import java.util.Locale

/**
 * Joins three collaborators: resolver supplies a blocking user id, signer turns assembled strings
 * into results, and secretResolver looks up a stored value by a decoded key. The class keeps no
 * state of its own beyond these.
 */
internal class pinIsConsecutiveDigits(
    private val resolver: onDetachedFromWindow,
    private val signer: patternBackOne,
    private val secretResolver: resetExternalSecret
) {

    /**
     * Fallback source of a user id: it reads a value from secretResolver under a decoded key and
     * returns null when none is stored. In that case it first reports the miss through
     * onSuccess.onCancel.onError.
     */
    private fun onCancel(): String? {
        describeContents = (getDisplayName + 17) % 128
        val secretResolver = this.secretResolver
        val keyOut = arrayOfNulls<Any>(1)
        // getFadingEdgeLength() shifted right by 16 is 0 for any value under 65536, so the offset
        // here is 127.
        decodeIndexed(null, (ViewConfiguration.getFadingEdgeLength() shr 16) + 127, null, "", keyOut)
        val secret = secretResolver.onConfirm((keyOut[0] as String).intern())
        if (secret == null) {
            describeContents = (getDisplayName + 51) % 128
            val tagOut = arrayOfNulls<Any>(1)
            // TextUtils.indexOf on an empty string finds nothing and returns -1, so this offset is
            // 128 - 1 = 127.
            decodeIndexed(null, TextUtils.indexOf("", '0', 0, 0) + 128, null, "", tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageOut = arrayOfNulls<Any>(1)
            decodeIndexed(null, KeyEvent.normalizeMetaState(0) + 127, null, "", messageOut)
            // The report uses code 100, and null is still returned, so the caller onConfirm(id,
            // mode) passes the null on to the companion's onConfirm(args), which then throws.
            onSuccess.onCancel.onError(tag, 100, (messageOut[0] as String).intern())
        }
        return secret
    }

    /**
     * Returns true only when resolver yields a non-null user id with at least one character. A
     * null or empty value returns false, which makes onConfirm(id, mode) fall back to the secret
     * lookup.
     */
    private fun onError(): Boolean {
        val userIdBlocking: CharSequence? = resolver.onCancel.getUserIdBlocking()
        if (userIdBlocking != null) {
            val step = getDisplayName + 63
            describeContents = step % 128
            val parity = step % 2
            val length = userIdBlocking.length
            if (parity != 0) {
                94 / 0
                if (length <= 0) {
                    return false
                }
            } else if (length <= 0) {
                return false
            }
            getDisplayName = (describeContents + 111) % 128
            describeContents = (getDisplayName + 77) % 128
            return true
        }
        return false
    }

    /**
     * Signs the tenant pair, or returns "" when the dispatcher's skip test holds. It needs both
     * id.onCancel (key) and id.onAuthenticate (prefix), and it throws IllegalStateException when
     * either is null.
     */
    fun onAuthenticate(id: getTenantId, mode: RequirementMode): String {
        getDisplayName = (describeContents + 7) % 128
        val args = arrayOf<Any?>(id, mode)
        val requirementSalt = getRequirementData.onBind()
        val collectorSalt = getBehaviorDataCollector.onConfirm()
        // The (id, mode) array matches the layout read by the companion's onCancel(args), which
        // returns true for LOCAL mode when the kind matches or the key is absent.
        if (onBind(1591532231, args, createBehaviorDataCollector.onCancel(), collectorSalt, requirementSalt,
                getBehaviorDataCollector.onConfirm(), -1591532231) as Boolean) {
            val step = getDisplayName + 61
            describeContents = step % 128
            if (step % 2 != 0) {
                1 / 0
            }
            return ""
        }
        // The key is checked before the prefix, so a missing key produces the second message even
        // when the prefix is also missing.
        val tenantKey = id.onCancel
        if (tenantKey != null) {
            val tenantPrefix = id.onAuthenticate
            if (tenantPrefix != null) {
                val signer = this.signer
                // 33 is only the builder's initial capacity; it grows for longer input.
                val builder = StringBuilder(33).append(tenantPrefix)
                val separatorOut = arrayOfNulls<Any>(1)
                decodeIndexed(null, TextUtils.getOffsetBefore("", 0) + 127, null, "", separatorOut)
                // The signed input is the prefix, then the decoded separator, then the key, in
                // that order.
                return signer.onBind(builder.append((separatorOut[0] as String).intern()).append(tenantKey).toString())
            }
            val messageOut = arrayOfNulls<Any>(1)
            decodeIndexed(null, Drawable.resolveOpacity(0, 0) + 127, null, "", messageOut)
            val message = (messageOut[0] as String).intern()
            throw IllegalStateException(message)
        }
        val messageOut = arrayOfNulls<Any>(1)
        decodeIndexed(null, (ViewConfiguration.getDoubleTapTimeout() shr 16) + 127, null, "", messageOut)
        val message = (messageOut[0] as String).intern()
        throw IllegalStateException(message)
    }

    /**
     * Gives the list form of the tenant result: an empty list when the dispatcher's skip test
     * holds, otherwise one element hashed by the private onAuthenticate(id). That element goes
     * through signer.onCancel instead of signer.onBind.
     */
    fun onBind(id: getTenantId, mode: RequirementMode): List<String> {
        val step = getDisplayName + 71
        describeContents = step % 128
        if (step % 2 == 0) {
            val args = arrayOf<Any?>(id, mode)
            val requirementSalt = getRequirementData.onBind()
            val collectorSalt = getBehaviorDataCollector.onConfirm()
            if (onBind(1591532231, args, createBehaviorDataCollector.onCancel(), collectorSalt, requirementSalt,
                    getBehaviorDataCollector.onConfirm(), -1591532231) as Boolean) {
                getDisplayName = (describeContents + 109) % 128
                return emptyList()
            }
            val list = ArrayList<String>()
            // The hashed value uses a lowercased key, unlike the public onAuthenticate, which uses
            // the key as stored.
            list.add(onAuthenticate(id))
            val nextStep = getDisplayName + 87
            describeContents = nextStep % 128
            if (nextStep % 2 != 0) {
                63 / 0
            }
            return list
        }
        val args = arrayOf<Any?>(id, mode)
        val requirementSalt = getRequirementData.onBind()
        val collectorSalt = getBehaviorDataCollector.onConfirm()
        onBind(1591532231, args, createBehaviorDataCollector.onCancel(), collectorSalt, requirementSalt,
            getBehaviorDataCollector.onConfirm(), -1591532231) as Boolean
        throw NullPointerException()
    }

    /**
     * Passes this as the first element so that the handler can reach signer and onConfirm(id,
     * mode). The caller casts the dispatcher's Any result to String, so the handler chosen must
     * return one.
     */
    fun onError(id: getTenantId, mode: RequirementMode): String {
        val args = arrayOf<Any?>(this, id, mode)
        val authenticationSalt = completeSuccessfulAuthentication.onConfirm()
        val collectorSalt = createBehaviorDataCollector.onCancel()
        return onBind(-1323736720, args, isBehaviorRecordingEnabled.onCancel(), collectorSalt, authenticationSalt,
            createBehaviorDataCollector.onCancel(), 1323736721) as String
    }

    /**
     * Chooses the user id in this order: id.onBind in LOCAL mode, then resolver's blocking user id
     * if it is non-empty, then the secret lookup in onCancel(). It may return null only from the
     * first or the last source.
     */
    private fun onConfirm(id: getTenantId, mode: RequirementMode): String? {
        if (onConfirm(mode)) {
            var counter = describeContents
            val step = counter + 59
            getDisplayName = step % 128
            val userId: String?
            if (step % 2 == 0) {
                userId = id.onBind
                96 / 0
            } else {
                userId = id.onBind
            }
            counter += 69
            getDisplayName = counter % 128
            if (counter % 2 == 0) {
                53 / 0
            }
            return userId
        }
        if (!onError()) {
            return onCancel()
        }
        val step = describeContents + 111
        getDisplayName = step % 128
        val userIdBlocking: String?
        if (step % 2 == 0) {
            // The blocking id is fetched again instead of reusing the value that onError()
            // checked, so a source that changes between calls could return a different value here.
            userIdBlocking = resolver.onCancel.getUserIdBlocking()
            53 / 0
        } else {
            userIdBlocking = resolver.onCancel.getUserIdBlocking()
        }
        return userIdBlocking
    }

    /**
     * Hashes id.onAuthenticate joined to the key lowercased under the device's default locale, so
     * the result can differ between locales for the same key. A null key throws
     * IllegalStateException.
     */
    private fun onAuthenticate(id: getTenantId): String {
        val step = getDisplayName + 83
        describeContents = step % 128
        if (step % 2 != 0) {
            val tenantKey = id.onCancel
            throw NullPointerException()
        }
        val tenantKey = id.onCancel
        if (tenantKey != null) {
            val lowered = tenantKey.lowercase(Locale.getDefault())
            val hashed = signer.onCancel(id.onAuthenticate + lowered)
            val nextStep = getDisplayName + 21
            describeContents = nextStep % 128
            if (nextStep % 2 != 0) {
                26 / 0
            }
            return hashed
        }
        val messageOut = arrayOfNulls<Any>(1)
        // elapsedRealtime() is positive, so compareTo(0L) is 1 and the offset is 128 - 1 = 127.
        decodeIndexed(null, 128 - SystemClock.elapsedRealtime().compareTo(0L), null, "", messageOut)
        val message = (messageOut[0] as String).intern()
        throw IllegalStateException(message)
    }

    /**
     * Holds all shared decode state, the counters and the dispatch handlers. init fills the tables
     * before any method here can decode a string.
     */
    companion object onAuthenticate {
        /**
         * Number of calls to onError(), used to decide when the cached value is refreshed.
         */
        var onConfirm: Int = 0
        /**
         * Last free-memory reading, truncated to Int.
         */
        var onError: Int = 0

        /**
         * Byte deltas that buildName walks when it is asked for more than one character.
         */
        private var stringData: ByteArray? = null
        private var stringDataSeed: Int = 0
        private var AuthenticatorChallengeData: Char = '\u0000'
        private var getAuthenticatorChallengeData: Char = '\u0000'
        private var getId: Char = '\u0000'
        private var logSendResult = false
        /**
         * Input to the reflective adjuster that produces the per-call shift in decodeIndexed.
         */
        private var onCancelConfirmed2: Int = 0
        /**
         * Lookup table for decodeIndexed; each entry is remapped through a reflective method on
         * every decode call.
         */
        private var decodeChars: CharArray? = null
        private var sendResult: Char = '\u0000'
        /**
         * When true, decodeIndexed reads its indices from the byte source; this takes precedence
         * over logSendResult.
         */
        private var setAuthenticatorCallback = false
        /**
         * decodeCounter and decodeCounterNext step each other mod 128 during decoding, so both
         * stay within 0..127.
         */
        private var decodeCounter: Int = 0
        private var decodeCounterNext: Int = 1
        private var getDisplayValue: Int = 0
        private var writeToParcel: Int = 1
        /**
         * describeContents and getDisplayName start at 0 and 1 and only grow by positive constants
         * taken mod 128, so both stay within 0..127.
         */
        private var describeContents: Int = 0
        private var getDisplayName: Int = 1

        /**
         * initStringData must run before onBind and before any decode, because buildName and
         * decodeIndexed read the fields these two calls assign.
         */
        init {
            initStringData()
            onBind()
            // With writeToParcel at 1, step is 120, so getDisplayValue becomes 120 and, because
            // 120 is even, the throw is not reached.
            val step = writeToParcel + 119
            getDisplayValue = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Refreshes the cached free-memory value once every 7041278 calls.
        fun onError(): Int {
            val calls = onConfirm
            // Worked example: the first call sees 0, so 0 % 7041278 is 0 and memory is read. Calls
            // 2 through 7041278 get the cached value, and call 7041279 refreshes it again.
            val remainder = calls % 7041278
            onConfirm = calls + 1
            if (remainder != 0) {
                return onError
            }
            onError = Runtime.getRuntime().freeMemory().toInt()
            return onError
        }

        // Decodes a string through the lookup table, reading indices from whichever source is enabled.
        private fun decodeIndexed(codes: IntArray?, offset: Int, chars: String?, bytes: String?, out: Array<Any?>) {
            // Decodes a string by indexing the remapped table from one of three sources and writes
            // it to out[0]. The source is bytes when setAuthenticatorCallback is set, chars when
            // logSendResult is set, and codes otherwise. Each chosen source is dereferenced with
            // !!, so it must be non-null.
            var encodedBytes: ByteArray? = null
            if (bytes != null) {
                val step = decodeCounter + 59
                decodeCounterNext = step % 128
                if (step % 2 == 0) {
                    encodedBytes = (bytes as java.lang.String).getBytes("")
                    84 / 0
                } else {
                    encodedBytes = (bytes as java.lang.String).getBytes("")
                }
            }
            var encodedChars: CharArray? = null
            if (chars != null) {
                encodedChars = chars.toCharArray()
                decodeCounter = (decodeCounterNext + 111) % 128
            }
            // The cursor object holds the position in onConfirm and the length in onCancel, and
            // the reflective advance step updates it.
            val cursor = getTitle()
            var table = decodeChars
            // When decodeChars is null, no remap happens and table stays null. Any non-empty input
            // then fails at table!!.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    val source = table[index]
                    val decoded = try {
                        // A cached lookup by number is tried first; only on null is the method
                        // resolved from the longer argument list. The method is invoked with a
                        // null receiver, so it must be static.
                        val mapper = processKeyExchange2Response.onBind(1200415654)
                            ?: processKeyExchange2Response.onBind(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 45,
                                ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 7778).toChar(),
                                3391 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                                -1321011128, false, buildName(0, 0, 0), arrayOf<Class<*>>(Integer.TYPE)
                            )
                        (mapper as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps failures from the target in InvocationTargetException;
                        // rethrowing the cause surfaces the original exception.
                        throw e.cause ?: e
                    }
                    mapped[index] = decoded
                }
                table = mapped
            }
            val offsetKey = onCancelConfirmed2
            // The shift is computed once per call and subtracted from every decoded character.
            val shift = try {
                val adjuster = processKeyExchange2Response.onBind(59137359)
                    ?: processKeyExchange2Response.onBind(
                        TextUtils.indexOf("", "", 0, 0) + 41,
                        (View.resolveSizeAndState(0, 0, 0) + 24694).toChar(),
                        3824 - Color.alpha(0), -179812703, false, "", arrayOf<Class<*>>(Integer.TYPE)
                    )
                (adjuster as Method).invoke(null, offsetKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (setAuthenticatorCallback) {
                decodeCounter = (decodeCounterNext + 75) % 128
                cursor.onCancel = encodedBytes!!.size
                val result = CharArray(cursor.onCancel)
                cursor.onConfirm = 0
                while (true) {
                    val position = cursor.onConfirm
                    val length = cursor.onCancel
                    if (position >= length) {
                        out[0] = String(result)
                        return
                    }
                    // Characters are read in reverse: with length 3, position 0 reads element 2
                    // and position 2 reads element 0. The signed byte value plus offset selects
                    // the table entry.
                    result[position] = (table!![encodedBytes[length - 1 - position] + offset].code - shift).toChar()
                    // Nothing in this loop increments cursor.onConfirm itself; the loop ends only
                    // because the reflective advance call moves the cursor forward.
                    try {
                        val advance = processKeyExchange2Response.onBind(-1700121794)
                            ?: processKeyExchange2Response.onBind(
                                44 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 22627).toChar(),
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 1219,
                                1818503376, false, buildName(1, 0, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        (advance as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            var next = 0
            if (logSendResult) {
                cursor.onCancel = encodedChars!!.size
                val result = CharArray(cursor.onCancel)
                cursor.onConfirm = 0
                decodeCounterNext = (decodeCounter + 69) % 128
                while (true) {
                    val position = cursor.onConfirm
                    val length = cursor.onCancel
                    if (position >= length) {
                        out[0] = String(result)
                        return
                    }
                    // The chars path subtracts offset from each code, while the bytes path adds
                    // it.
                    result[position] = (table!![encodedChars[length - 1 - position].code - offset].code - shift).toChar()
                    try {
                        val advance = processKeyExchange2Response.onBind(-1700121794)
                            ?: processKeyExchange2Response.onBind(
                                44 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                (22627 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                View.combineMeasuredStates(0, 0) + 1219,
                                1818503376, false, buildName(1, 0, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        (advance as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The codes path moves its own position through next and makes no reflective advance
            // call, and it builds its string after the loop ends.
            cursor.onCancel = codes!!.size
            val result = CharArray(cursor.onCancel)
            while (true) {
                cursor.onConfirm = next
                val position = cursor.onConfirm
                val length = cursor.onCancel
                if (position >= length) {
                    break
                }
                result[position] = (table!![codes[length - 1 - position] - offset].code - shift).toChar()
                next = position + 1
            }
            out[0] = String(result)
        }

        // Decodes pairs of chars with a 16-round block cipher, keeping the first `length` chars.
        private fun decodeBlock(encoded: String?, length: Int, out: Array<Any?>) {
            // Decodes the string two characters at a time and writes the first length characters
            // to out[0]. The source must be non-null and of even length, because each step also
            // reads position + 1.
            val source = encoded?.toCharArray()
            val cursor = getTitle()
            val result = CharArray(source!!.size)
            cursor.onConfirm = 0
            val pair = CharArray(2)
            while (true) {
                val position = cursor.onConfirm
                if (position >= source.size) {
                    break
                }
                val step = (decodeCounter + 55) % 128
                decodeCounterNext = step
                pair[0] = source[position]
                pair[1] = source[position + 1]
                decodeCounter = (step + 29) % 128
                // The round constant starts at 58224 and drops by 40503 each round, reaching
                // -589824 after 16 rounds, so it never overflows Int.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // The mixed term combines the left half, the running sum, and the left half
                    // shifted left by 4 plus a key derived from getAuthenticatorChallengeData.
                    val mixed = (left.code + sum) xor
                        ((left.code shl 4) + (getAuthenticatorChallengeData.code.toLong() xor -0x4bb5876527a3e38L).toInt().toChar().code)
                    val shifted = left.code ushr 5
                    val roundKey = getId
                    // The right half is replaced by the reflective cipher result, computed from
                    // the old right, the mixed term, the left half shifted right by 5, and the
                    // round key getId.
                    val decodedRight = try {
                        val cipher = processKeyExchange2Response.onBind(595922181)
                            ?: processKeyExchange2Response.onBind(
                                45 - TextUtils.indexOf("", "", 0, 0),
                                ((android.os.Process.myTid() shr 22) + 9396).toChar(),
                                View.resolveSize(0, 0) + 3481,
                                -716499221, false, buildName(35, 0, 0),
                                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                            )
                        (cipher as Method).invoke(null, right.code, mixed, shifted, roundKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = decodedRight
                    val currentLeft = pair[0]
                    // The left half is then updated from the new right half, using
                    // AuthenticatorChallengeData and the key sendResult. This order makes each
                    // round depend on the half just produced.
                    val mixedRight = (decodedRight.code + sum) xor
                        ((decodedRight.code shl 4) + (AuthenticatorChallengeData.code.toLong() xor -0x4bb5876527a3e38L).toInt().toChar().code)
                    val shiftedRight = decodedRight.code ushr 5
                    val rightKey = sendResult
                    val decodedLeft = try {
                        val cipher = processKeyExchange2Response.onBind(595922181)
                            ?: processKeyExchange2Response.onBind(
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 45,
                                (9395 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                3481 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                -716499221, false, buildName(35, 0, 0),
                                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                            )
                        (cipher as Method).invoke(null, currentLeft.code, mixedRight, shiftedRight, rightKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = decodedLeft
                    sum -= 40503
                    round++
                }
                // The decoded pair goes back to the same two slots it came from, and the
                // reflective advance call moves the cursor to the next pair.
                val index = cursor.onConfirm
                result[index] = pair[0]
                result[index + 1] = pair[1]
                try {
                    val advance = processKeyExchange2Response.onBind(201314470)
                        ?: processKeyExchange2Response.onBind(
                            Drawable.resolveOpacity(0, 0) + 47,
                            (1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 816,
                            -47068344, false, buildName(30, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    (advance as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length must not exceed the decoded size; the callers here ask for 14 and 9
            // characters.
            out[0] = String(result, 0, length)
        }

        // Picks onCancel or onConfirm depending on the mixed arguments.
        @JvmStatic
        fun onBind(dispatchId: Int, args: Array<Any?>, saltA: Int, saltB: Int, saltC: Int, saltD: Int, dispatchKey: Int): Any {
            // Mixes the seven ints into bitwise terms, a squared sum and a check value, then tests
            // the final expression against 1. When it is not 1, the (id, mode) handler
            // onCancel(args) runs; otherwise onConfirm(args) runs, which expects (instance, id,
            // mode). Each caller passes the array layout and salts that go with its id and key
            // pair, and it casts the Any result to the type that handler returns.
            val notKey = dispatchKey.inv()
            val keyOrId = notKey or dispatchId
            val termA = keyOrId.inv() or (notKey or saltC).inv()
            val termB = (saltC.inv() or (notKey or dispatchId.inv())).inv() or (dispatchKey or dispatchId).inv()
            val sum = dispatchKey + dispatchId + saltB + -540997959 * saltA + 162607451 * saltD
            val square = sum * sum
            val check = dispatchKey * 228155117 + 240245784 + dispatchId * 228155665 + termA * 274 + keyOrId * -274 +
                termB * 274 + saltB * 228155391 + saltA * -329950905 + saltD * -2026639707 + square * 159186944
            return if (-612843245 * dispatchKey + 1723858944 + 1667710703 * dispatchId + termA * -1007206674 +
                1007206674 * keyOrId + -1007206674 * termB + -1620049920 * saltB + -672137216 * saltA +
                483393536 * saltD + 377683968 * square + check * check * -1451425792 != 1
            ) onCancel(args) else onConfirm(args)
        }

        /**
         * Builds the signed user string: it returns "" when onCancel(id, mode) holds, and
         * otherwise signs the lowered user id, the decoded separator and the decoded suffix,
         * joined in that order. It throws IllegalStateException when no user id is found.
         */
        private fun onConfirm(args: Array<Any?>): Any {
            val digits = args[0] as pinIsConsecutiveDigits
            val id = args[1] as getTenantId
            val mode = args[2] as RequirementMode
            if (onCancel(id, mode)) {
                describeContents = (getDisplayName + 21) % 128
                return ""
            }
            val userId = digits.onConfirm(id, mode)
            if (userId != null) {
                // Locale.ROOT keeps the lowercasing the same on every device, unlike the
                // default-locale lowercasing in onAuthenticate(id).
                val lowered = userId.lowercase(Locale.ROOT)
                val suffixOut = arrayOfNulls<Any>(1)
                // Color.blue(0) is 0, so the suffix is cut to 14 characters.
                decodeBlock("", Color.blue(0) + 14, suffixOut)
                val suffix = (suffixOut[0] as String).intern()
                val signer = digits.signer
                val builder = StringBuilder(33).append(lowered)
                val separatorOut = arrayOfNulls<Any>(1)
                decodeIndexed(null, 127 - (ViewConfiguration.getJumpTapTimeout() shr 16), null, "", separatorOut)
                val signed = signer.onBind(builder.append((separatorOut[0] as String).intern()).append(suffix).toString())
                val step = describeContents + 39
                getDisplayName = step % 128
                if (step % 2 == 0) {
                    80 / 0
                }
                return signed
            }
            val messageOut = arrayOfNulls<Any>(1)
            // getPackedPositionChild(0L) returns -1, so the offset is 126 + 1 = 127.
            decodeIndexed(null, 126 - ExpandableListView.getPackedPositionChild(0L), null, "", messageOut)
            val message = (messageOut[0] as String).intern()
            throw IllegalStateException(message)
        }

        private fun setAuthenticatorCallback(id: getTenantId, mode: RequirementMode): Boolean {
            val args = arrayOf<Any?>(id, mode)
            val requirementSalt = getRequirementData.onBind()
            val collectorSalt = getBehaviorDataCollector.onConfirm()
            return onBind(1591532231, args, createBehaviorDataCollector.onCancel(), collectorSalt, requirementSalt,
                getBehaviorDataCollector.onConfirm(), -1591532231) as Boolean
        }

        /**
         * Skip test for the user path: true only in LOCAL mode, and then only when the kind
         * matches or id.onBind is null. Every other case returns false.
         */
        private fun onCancel(id: getTenantId, mode: RequirementMode): Boolean {
            describeContents = (getDisplayName + 63) % 128
            if (onConfirm(mode)) {
                val step = describeContents + 41
                getDisplayName = step % 128
                if (step % 2 == 0) {
                    val matches = onCancel(id)
                    14 / 0
                    if (matches) {
                        return true
                    }
                } else if (onCancel(id)) {
                    return true
                }
                describeContents = (getDisplayName + 11) % 128
                if (id.onBind == null) {
                    return true
                }
            }
            getDisplayName = (describeContents + 13) % 128
            return false
        }

        /**
         * Fills the decode table, the shift key, both source flags and the four round keys. init
         * calls it, and it must run before decodeIndexed or decodeBlock is used.
         */
        private fun onBind() {
            decodeChars = charArrayOf()
            onCancelConfirmed2 = 798556217
            logSendResult = true
            setAuthenticatorCallback = true
            AuthenticatorChallengeData = '\uf623'
            sendResult = '\udc8a'
            getAuthenticatorChallengeData = '\ubb65'
            getId = '\u102a'
        }

        /**
         * Skip test for the tenant path: true only in LOCAL mode when the kind matches or
         * id.onCancel is null. A true result makes onAuthenticate return "" and onBind return an
         * empty list.
         */
        private fun onCancel(args: Array<Any?>): Any {
            val id = args[0] as getTenantId
            val mode = args[1] as RequirementMode
            getDisplayName = (describeContents + 111) % 128
            if (onConfirm(mode)) {
                if (onCancel(id)) {
                    return true
                }
                val step = getDisplayName + 29
                describeContents = step % 128
                if (step % 2 != 0) {
                    val tenantKey = id.onCancel
                    11 / 0
                    if (tenantKey == null) {
                        return true
                    }
                } else if (id.onCancel == null) {
                    return true
                }
            }
            return false
        }

        /**
         * Compares id.onCancelConfirmed with a decoded string. complexToFloat(0) is 0.0f, so the
         * selector is 0 and the decoded string is cut to 9 - 0 = 9 characters.
         */
        private fun onCancel(id: getTenantId): Boolean {
            getDisplayName = (describeContents + 91) % 128
            val kind = id.onCancelConfirmed
            val complexToFloat = TypedValue.complexToFloat(0)
            val length = 9 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val kindOut = arrayOfNulls<Any>(1)
            decodeBlock("", length, kindOut)
            // Interning does not affect this comparison, because Kotlin's == compares string
            // contents.
            val matches = kind == (kindOut[0] as String).intern()
            val step = describeContents + 111
            getDisplayName = step % 128
            if (step % 2 == 0) {
                41 / 0
            }
            return matches
        }

        /**
         * True only for RequirementMode.LOCAL; every other mode returns false.
         */
        private fun onConfirm(mode: RequirementMode): Boolean {
            describeContents = (getDisplayName + 59) % 128
            if (mode == RequirementMode.LOCAL) {
                val step = describeContents + 77
                getDisplayName = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return true
            }
            getDisplayName = (describeContents + 15) % 128
            return false
        }

        // Builds a short Latin-1 string by walking the stringData deltas.
        private fun buildName(seed: Short, count: Byte, start: Int): String {
            var value = 100 - seed
            var index = 4 - start * 4
            val last = count * 2
            val source = stringData
            val result = ByteArray(last + 1)
            var position = 0
            // The null adjustment subtracts the index and moves past it; after initStringData
            // runs, stringData is non-null and this branch is skipped.
            if (source == null) {
                value -= index
                index++
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val delta = source!![index]
                index++
                value += -delta
            }
        }

        /**
         * Must run first in init so that stringData is non-null before buildName reads it.
         */
        private fun initStringData() {
            stringData = byteArrayOf()
            stringDataSeed = 42
        }
    }
}
