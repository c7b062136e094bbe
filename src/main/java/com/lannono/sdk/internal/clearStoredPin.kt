/*
 * Holds the metadata of one collection event as a JSON model whose reads step two shared counters
 * and, in several methods, go through a keyed static dispatcher. The direct accessors each return
 * one constructor property and update the companion's evenCounter and oddCounter modulo 128, and
 * the parity of those sums picks the branch that runs. Metadata, getTransactionId, logSendResult,
 * setTransactionType, writeToParcel, onCancelConfirmed, sendResult and equals instead pass the
 * instance to the companion's onError, which computes a selector from seven ints and calls one
 * property reader or the field comparison. onBind also reads and refreshes static state reached by
 * reflection under decoded names before it returns the device session id. The companion's init
 * sets the name tables, seeds, counters and xor key fields that the decoders and decryptString
 * read.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.sdk.authentication.ui.pattern.PatternViewModelFactory
import com.lannono.sdk.common.data.network.model.JsonModel
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each of the twenty constructor properties carries Expose and a SerializedName key for Gson, and
 * the last property, name, uses the key deviceIdStrategy. Every property is nullable except
 * collectionEventTimestamp, which defaults to 0. So an instance built with no arguments is valid,
 * and every String, list, map and metadata accessor may return null. All properties are val, so no
 * method here changes an instance after construction.
 */
class clearStoredPin(
    @field:Expose @field:SerializedName("tenantId") private val tenantId: String? = null,
    @field:Expose @field:SerializedName("tenantSessionId") private val tenantSessionId: String? = null,
    @field:Expose @field:SerializedName("profileId") private val profileId: String? = null,
    @field:Expose @field:SerializedName("orgUserId") private val orgUserId: String? = null,
    @field:Expose @field:SerializedName("deviceSessionId") private val deviceSessionId: String? = null,
    @field:Expose @field:SerializedName("deviceSessionType") private val deviceSessionType: String? = null,
    @field:Expose @field:SerializedName("collectionEventTimestamp") private val collectionEventTimestamp: Long = 0L,
    @field:Expose @field:SerializedName("collectionEventId") private val collectionEventId: String? = null,
    @field:Expose @field:SerializedName("transactionId") private val transactionId: String? = null,
    @field:Expose @field:SerializedName("transactionType") private val transactionType: String? = null,
    @field:Expose @field:SerializedName("transactionTypeId") private val transactionTypeId: String? = null,
    @field:Expose @field:SerializedName("transactionChannel") private val transactionChannel: String? = null,
    @field:Expose @field:SerializedName("customAttributes") private val customAttributes: Map<String, String>? = null,
    @field:Expose @field:SerializedName("deviceMetadata") private val deviceMetadata: clear? = null,
    @field:Expose @field:SerializedName("profileIdOld") private val profileIdOld: List<String>? = null,
    @field:Expose @field:SerializedName("trueId") private val trueId: String? = null,
    @field:Expose @field:SerializedName("unifiedProfileId") private val unifiedProfileId: String? = null,
    @field:Expose @field:SerializedName("deviceId") private val deviceId: String? = null,
    @field:Expose @field:SerializedName("gsfId") private val gsfId: String? = null,
    @field:Expose @field:SerializedName("deviceIdStrategy") private val name: String? = null
) : JsonModel {

    // Returns orgUserId, the same value onError() returns. Starting from the init values
    // evenCounter 0 and oddCounter 1, a call sets evenCounter to (1 + 19) % 128 = 20 and then
    // oddCounter to (20 + 103) % 128 = 123. The counters are shared by every instance and are not
    // guarded by any lock, so the values seen depend on all earlier calls from any thread.
    fun AroProcessingState(): String? {
        evenCounter = (oddCounter + 19) % 128
        val branch = evenCounter
        val orgUserId = this.orgUserId
        oddCounter = (branch + 103) % 128
        return orgUserId
    }

    // Returns collectionEventId, as getUserId does. It only reads evenCounter and writes
    // oddCounter, so evenCounter keeps whatever value the previous call left.
    fun AuthenticatorChallengeData(): String? {
        val counter = evenCounter
        val collectionEventId = this.collectionEventId
        oddCounter = (counter + 69) % 128
        return collectionEventId
    }

    // Returns deviceId after two parity checks, on evenCounter + 89 and on evenCounter + 11. Both
    // added numbers are odd, so both sums have the same parity and the two checks always agree.
    // Example: with evenCounter at 20, branch is 109 and oddCounter becomes 109, then counter
    // becomes 31 and oddCounter becomes 31, and deviceId is returned.
    fun MechanismMode(): String? {
        var counter = evenCounter
        val branch = counter + 89
        oddCounter = branch % 128
        if (branch % 2 == 0) {
            throw NullPointerException()
        }
        val deviceId = this.deviceId
        counter += 11
        oddCounter = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return deviceId
    }

    // Returns tenantId, as onConfirm does. From init it sets oddCounter to 123 and evenCounter to
    // (123 + 111) % 128 = 106.
    fun MechanismType(): String? {
        oddCounter = (evenCounter + 123) % 128
        val branch = oddCounter
        val tenantId = this.tenantId
        evenCounter = (branch + 111) % 128
        return tenantId
    }

    // Passes a one-element array holding this instance to the companion's onError dispatcher,
    // together with keys from the provider calls. The result is cast to String?, so it only
    // succeeds when the dispatcher picks a case that yields a string or null. The timestamp case
    // would return a Long and fail the cast, and the isEqual case would fail reading the missing
    // second argument.
    fun Metadata(): String? {
        val args = arrayOf<Any?>(this)
        val attributesKey = getAdditionalAttributes.onConfirm()
        val patternKey = patternIsSameAsSavedPattern.onError()
        val dispatchKey = DispatchSeed.onConfirm()
        return clearStoredPin.onError(attributesKey, -155122141, initTouchDataRecordinglambda1.onBind(), 155122144, args,
            dispatchKey, patternKey) as String?
    }

    // Returns profileId. From init, oddCounter becomes 35 and nextBranch is 35 + 117 = 152, so
    // evenCounter is 24. Because 152 is even, the check passes and profileId is returned.
    fun RequirementMode(): String? {
        oddCounter = (evenCounter + 35) % 128
        val branch = oddCounter
        val profileId = this.profileId
        val nextBranch = branch + 117
        evenCounter = nextBranch % 128
        if (nextBranch % 2 != 0) {
            throw NullPointerException()
        }
        return profileId
    }

    // Returns name, the property serialized as deviceIdStrategy; getFactorTypes returns the same
    // value. The parity of evenCounter + 3 picks which of two branches reads it. Afterwards
    // oddCounter ends as (evenCounter + 123) % 128.
    fun RequirementResultType(): String? {
        var counter = evenCounter
        val branch = counter + 3
        oddCounter = branch % 128
        val name: String?
        if (branch % 2 == 0) {
            name = this.name
            val trap = 39 / 0
        } else {
            name = this.name
        }
        counter += 123
        oddCounter = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return name
    }

    // Returns the customAttributes map as held, the same reference getAdditionalMetadata gives.
    // Only oddCounter is written, and it ends as (evenCounter + 101) % 128; with evenCounter at 20
    // that is 121.
    fun describeContents(): Map<String, String>? {
        var counter = evenCounter
        val branch = counter + 99
        oddCounter = branch % 128
        val customAttributes: Map<String, String>?
        if (branch % 2 == 0) {
            customAttributes = this.customAttributes
            val trap = 96 / 0
        } else {
            customAttributes = this.customAttributes
        }
        counter += 101
        oddCounter = counter % 128
        return customAttributes
    }

    // This no-argument equals is an accessor that returns trueId, like getTransactionType. It
    // shares only its name with the equals(other) override further down, which compares instances.
    fun equals(): String? {
        oddCounter = (evenCounter + 21) % 128
        val branch = oddCounter
        val trueId = this.trueId
        evenCounter = (branch + 47) % 128
        return trueId
    }

    // Returns the profileIdOld list, the same reference getId returns. The two methods differ only
    // in how they step the counters.
    fun getAdditionalContext(): List<String>? {
        evenCounter = (oddCounter + 115) % 128
        val branch = evenCounter
        val profileIdOld = this.profileIdOld
        oddCounter = (branch + 71) % 128
        return profileIdOld
    }

    // Returns customAttributes. It reads evenCounter and then sets oddCounter to (evenCounter +
    // 81) % 128.
    fun getAdditionalMetadata(): Map<String, String>? {
        val counter = evenCounter
        val customAttributes = this.customAttributes
        oddCounter = (counter + 81) % 128
        return customAttributes
    }

    // Returns transactionChannel, which setUserId also returns. evenCounter becomes (oddCounter +
    // 103) % 128, and oddCounter becomes that plus 59. With oddCounter at 1, branch is 104, which
    // is even, so evenCounter is 104. Then nextBranch is 163, which is odd, so oddCounter becomes
    // 35 and the value is returned.
    fun getAuthenticatorChallengeData(): String? {
        val branch = oddCounter + 103
        var nextBranch = branch % 128
        evenCounter = nextBranch
        if (branch % 2 != 0) {
            throw NullPointerException()
        }
        val transactionChannel = this.transactionChannel
        nextBranch += 59
        oddCounter = nextBranch % 128
        if (nextBranch % 2 == 0) {
            val trap = 1 / 0
        }
        return transactionChannel
    }

    // Returns transactionTypeId, as getTimestamp does. From init, evenCounter becomes 75 and
    // nextBranch is 164, so oddCounter is 36. Because 164 is even, this path takes the check's
    // branch.
    fun getDisplayName(): String? {
        evenCounter = (oddCounter + 75) % 128
        val branch = evenCounter
        val transactionTypeId = this.transactionTypeId
        val nextBranch = branch + 89
        oddCounter = nextBranch % 128
        if (nextBranch % 2 == 0) {
            throw NullPointerException()
        }
        return transactionTypeId
    }

    // Returns deviceMetadata, the same object setTenantId returns. Only oddCounter is written, as
    // (evenCounter + 85) % 128.
    fun getDisplayValue(): clear? {
        val branch = evenCounter + 85
        oddCounter = branch % 128
        if (branch % 2 == 0) {
            throw NullPointerException()
        }
        return deviceMetadata
    }

    // Returns deviceSessionId, the same property onBind returns at its end. evenCounter becomes
    // (oddCounter + 5) % 128, and the parity of that sum picks the branch.
    fun getExternalSessionId(): String? {
        val branch = oddCounter + 5
        evenCounter = branch % 128
        val deviceSessionId: String?
        if (branch % 2 != 0) {
            deviceSessionId = this.deviceSessionId
            val trap = 43 / 0
        } else {
            deviceSessionId = this.deviceSessionId
        }
        return deviceSessionId
    }

    // Returns name, the deviceIdStrategy property. It sets evenCounter from oddCounter + 49, and
    // the parity of that sum picks the branch.
    fun getFactorTypes(): String? {
        val counter = oddCounter
        val name = this.name
        val branch = counter + 49
        evenCounter = branch % 128
        if (branch % 2 != 0) {
            val trap = 99 / 0
        }
        return name
    }

    // Returns profileIdOld. From init, oddCounter becomes 89 and evenCounter becomes (89 + 89) %
    // 128 = 50.
    fun getId(): List<String>? {
        oddCounter = (evenCounter + 89) % 128
        val branch = oddCounter
        val profileIdOld = this.profileIdOld
        evenCounter = (branch + 89) % 128
        return profileIdOld
    }

    // Returns collectionEventTimestamp as a Long rather than tenantId. The value is 0 when the
    // constructor was not given one. From init it leaves oddCounter at 115 and evenCounter at (115
    // + 83) % 128 = 70.
    fun getTenantId(): Long {
        oddCounter = (evenCounter + 115) % 128
        val branch = oddCounter
        val collectionEventTimestamp = this.collectionEventTimestamp
        evenCounter = (branch + 83) % 128
        return collectionEventTimestamp
    }

    // Returns transactionTypeId. It sets evenCounter from oddCounter + 53, and the parity of that
    // sum picks the branch.
    fun getTimestamp(): String? {
        val counter = oddCounter
        val transactionTypeId = this.transactionTypeId
        val branch = counter + 53
        evenCounter = branch % 128
        if (branch % 2 != 0) {
            val trap = 95 / 0
        }
        return transactionTypeId
    }

    // Uses the same dispatcher pattern as Metadata, with a one-element argument array and a
    // String? cast. Only the integer keys differ, and they alone decide which reader runs.
    fun getTransactionId(): String? {
        val args = arrayOf<Any?>(this)
        val attributesKey = getAdditionalAttributes.onConfirm()
        val authKey = `authBindResponseProcess$onConfirm`.onBind()
        val patternKey = patternIsSameAsSavedPattern.onError()
        return clearStoredPin.onError(attributesKey, -1347529591, patternIsSameAsSavedPattern.onError(), 1347529591, args,
            patternKey, authKey) as String?
    }

    // Returns trueId. oddCounter is first set from evenCounter + 111 to pick the branch, and then
    // ends as (evenCounter + 85) % 128.
    fun getTransactionType(): String? {
        var counter = evenCounter
        val branch = counter + 111
        oddCounter = branch % 128
        val trueId: String?
        if (branch % 2 == 0) {
            trueId = this.trueId
            val trap = 51 / 0
        } else {
            trueId = this.trueId
        }
        counter += 85
        oddCounter = counter % 128
        return trueId
    }

    // Returns collectionEventId. From init, oddCounter becomes 101 and nextBranch is 214, so
    // evenCounter is 86. Because 214 is even, the check does not throw and the value is returned.
    fun getUserId(): String? {
        oddCounter = (evenCounter + 101) % 128
        val branch = oddCounter
        val collectionEventId = this.collectionEventId
        val nextBranch = branch + 113
        evenCounter = nextBranch % 128
        if (nextBranch % 2 != 0) {
            throw NullPointerException()
        }
        return collectionEventId
    }

    // Combines all twenty properties in declaration order by multiplying by 31 and adding, with
    // each null property adding 0. The Int arithmetic wraps on overflow. Example: if only tenantId
    // is set, to a string whose hashCode is 1, and everything else is null or 0, that 1 is
    // multiplied by 31 once for each of the 19 later properties, giving 31^19 wrapped to an Int.
    override fun hashCode(): Int {
        val branch = evenCounter + 9
        oddCounter = branch % 128
        val parity = branch % 2
        val empty = 0
        val hashCode: Int
        if (parity == 0) {
            val tenantId = this.tenantId
            val trap = 67 / 0
            hashCode = if (tenantId != null) this.tenantId.hashCode() else 0
        } else if (this.tenantId != null) {
            hashCode = this.tenantId.hashCode()
        } else {
            hashCode = 0
        }
        var result = hashCode * 31
        result = (result + (if (tenantSessionId == null) 0 else tenantSessionId.hashCode())) * 31
        result = (result + (if (profileId == null) 0 else profileId.hashCode())) * 31
        result = (result + (if (orgUserId == null) 0 else orgUserId.hashCode())) * 31
        result = (result + (if (deviceSessionId == null) 0 else deviceSessionId.hashCode())) * 31
        // collectionEventTimestamp enters through Long.hashCode, which xors the high and low 32
        // bits. So a timestamp of 5 adds exactly 5 before the next multiply by 31.
        result = ((result + (if (deviceSessionType == null) 0 else deviceSessionType.hashCode())) * 31
                + collectionEventTimestamp.hashCode()) * 31
        result = (result + (if (collectionEventId == null) 0 else collectionEventId.hashCode())) * 31
        result = (result + (if (transactionId == null) 0 else transactionId.hashCode())) * 31
        result = (result + (if (transactionType == null) 0 else transactionType.hashCode())) * 31
        // This branches on null like the other properties; the null path also steps oddCounter,
        // which does not affect the hash.
        val transactionTypeIdHash: Int
        if (transactionTypeId == null) {
            oddCounter = (evenCounter + 117) % 128
            transactionTypeIdHash = 0
        } else {
            transactionTypeIdHash = transactionTypeId.hashCode()
        }
        result = (result + transactionTypeIdHash) * 31
        result = (result + (if (transactionChannel == null) 0 else transactionChannel.hashCode())) * 31
        result = (result + (if (customAttributes == null) 0 else customAttributes.hashCode())) * 31
        val deviceMetadataHash: Int
        if (deviceMetadata == null) {
            oddCounter = (evenCounter + 83) % 128
            deviceMetadataHash = 0
        } else {
            deviceMetadataHash = deviceMetadata.hashCode()
        }
        result = (result + deviceMetadataHash) * 31
        val profileIdOldHash: Int
        if (profileIdOld == null) {
            evenCounter = (oddCounter + 85) % 128
            profileIdOldHash = 0
        } else {
            profileIdOldHash = profileIdOld.hashCode()
        }
        result = (result + profileIdOldHash) * 31
        result = (result + (if (trueId == null) 0 else trueId.hashCode())) * 31
        result = (result + (if (unifiedProfileId == null) 0 else unifiedProfileId.hashCode())) * 31
        result = (result + (if (deviceId == null) 0 else deviceId.hashCode())) * 31
        result = (result + (if (gsfId == null) 0 else gsfId.hashCode())) * 31
        // The last property, name, is added without a final multiply by 31, so it contributes its
        // hashCode unchanged.
        return result + (if (name != null) name.hashCode() else empty)
    }

    // Hands a one-element array holding this instance to the dispatcher and casts the result to
    // String?. This is the same contract as Metadata, but with a different set of keys.
    fun logSendResult(): String? {
        val args = arrayOf<Any?>(this)
        val patternKey = patternIsSameAsSavedPattern.onError()
        val dispatchKey = DispatchSeed.onConfirm()
        val languageKey = `getLanguage$onAuthenticate`.onBind()
        return clearStoredPin.onError(patternKey, -642957325, getAdditionalAttributes.onConfirm(), 642957326, args,
            languageKey, dispatchKey) as String?
    }

    // Returns tenantSessionId, as valueOf does. From init, branch is 102, which is even, so
    // evenCounter becomes 102. Then nextBranch is 163, which is odd, so oddCounter becomes 35 and
    // the value is returned.
    fun onAuthenticate(): String? {
        val branch = oddCounter + 101
        var nextBranch = branch % 128
        evenCounter = nextBranch
        if (branch % 2 != 0) {
            throw NullPointerException()
        }
        val tenantSessionId = this.tenantSessionId
        nextBranch += 61
        oddCounter = nextBranch % 128
        if (nextBranch % 2 == 0) {
            throw NullPointerException()
        }
        return tenantSessionId
    }

    // Checks and refreshes static state reached by reflection, then returns deviceSessionId. It
    // reads a stored long from one static field. If that value is not -1 and is still recent
    // relative to a reflectively called method, it reuses the array held in a second static field.
    // Otherwise it builds a new array, stores it, and records a fresh value in the first field.
    // Last, it compares two slots of the array and, when they differ, makes one more reflective
    // call.
    fun onBind(): String? {
        oddCounter = (evenCounter + 117) % 128
        // Looks up a cached member under the id -87739131. When that gives null, the field name is
        // decoded from fieldNameTable and the seven-argument lookup supplies the Field instead.
        // The rebuild path below repeats this lookup before it writes the field.
        var timestampField = processKeyExchange2Response.onBind(-87739131)
        if (timestampField == null) {
            val lookupIndex = 60 - KeyEvent.normalizeMetaState(0)
            val lookupChar = View.resolveSizeAndState(0, 0, 0).toChar()
            val lookupLength = 989 - KeyEvent.getDeadChar(0, 0)
            val start = (-fieldNameTable!![4]).toByte()
            val seed = (start - 1).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeFieldName(start.toInt(), seed.toInt(), seed.toShort(), fieldName)
            timestampField = processKeyExchange2Response.onBind(lookupIndex, lookupChar, lookupLength, 202059499, false,
                fieldName[0] as String, null)
        }
        // The field is static, so getLong is called with a null receiver. The value read here
        // decides whether the reuse check runs at all.
        val lastCheck = (timestampField as Field).getLong(null)
        var cache: Array<Any?>? = null
        // A recent check reuses the stored state; otherwise it is rebuilt below.
        if (lastCheck != -1L) {
            evenCounter = (oddCounter + 107) % 128
            val offsetAfter = TextUtils.getOffsetAfter("", 0)
            val keyChar = TextUtils.indexOf("", "", 0, 0).toChar()
            val className = arrayOfNulls<Any>(1)
            decryptString("\u0000\u0000\u0000\u0000", "",
                "",
                offsetAfter, keyChar, className)
            val targetClass = Class.forName(className[0] as String)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val tableAdjust = -1613313678 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val methodKey = (13124 - TextUtils.lastIndexOf("", '0', 0)).toChar()
            val methodName = arrayOfNulls<Any>(1)
            decryptString("\u0000\u0000\u0000\u0000", "",
                "",
                tableAdjust, methodKey, methodName)
            // Reuse needs the stored value plus 1859 to be at least what the reflectively named
            // static no-argument method returns now. If the method returns more, cache stays null
            // and the rebuild below runs.
            if (lastCheck + 1859L >= targetClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long) {
                // Id 2028472180 names the static field that holds the four-slot array. The rebuild
                // path resolves this same field before storing into it.
                var cacheField = processKeyExchange2Response.onBind(2028472180)
                if (cacheField == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val lookupIndex = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 60
                    val lookupChar = Color.green(0).toChar()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val lookupLength = 990 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                    val start = fieldNameTable!![4]
                    val seed = (-start).toByte()
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeFieldName((start + 1).toByte().toInt(), seed.toInt(), seed.toShort(), fieldName)
                    cacheField = processKeyExchange2Response.onBind(lookupIndex, lookupChar, lookupLength, -1910104934,
                        false, fieldName[0] as String, null)
                }
                @Suppress("UNCHECKED_CAST")
                val stored = (cacheField as Field).get(null) as Array<Any?>
                // Makes new IntArrays for the copy so the stored array is only read. Slots 2 and 3
                // and the label are carried over, and slot 0 is recomputed.
                val fresh = arrayOfNulls<Any>(4)
                fresh[0] = IntArray(1)
                val freshSecond = IntArray(1)
                fresh[2] = freshSecond
                val freshThird = IntArray(1)
                fresh[3] = freshThird
                val storedSecond = (stored[2] as IntArray)[0]
                val storedThird = (stored[3] as IntArray)[0]
                val label = stored[1] as String
                freshSecond[0] = storedSecond
                freshThird[0] = storedThird
                fresh[1] = label
                // Slot 0 of the copy comes from this instance's identity hash mixed with fixed
                // constants in wrapping Int arithmetic. It is then scrambled by three xorshift
                // steps: shift left 13, shift right 17 unsigned, and shift left 5. So the result
                // depends on which instance makes the call.
                val identityHashCode = System.identityHashCode(this)
                val mixed = 127190050 + (identityHashCode.inv() or 0xf1dbd4cd.toInt()).inv() * 433 +
                        ((0xfa4abbe or identityHashCode).inv() or 0xd182d08c.toInt()) * -433 +
                        ((identityHashCode or 0xd182d08c.toInt()).inv() or 0x180808c) * 433 - 844122617
                val shifted = (mixed shl 13) xor mixed
                val folded = shifted xor (shifted ushr 17)
                (fresh[0] as IntArray)[0] = folded xor (folded shl 5)
                // A non-null cache skips the rebuild block below.
                cache = fresh
            }
        }
        // The rebuild path runs in four steps. A reflectively named static method hashes this
        // instance, a second one turns that hash and a fixed int into a new four-slot array, the
        // array is written to the static cache field, and the value of another no-argument static
        // method is written to the field read at the start.
        if (cache == null) {
            val trimmedLength = TextUtils.getTrimmedLength("")
            val maxVolume = AudioTrack.getMaxVolume()
            val keyChar = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 50469).toChar()
            val className = arrayOfNulls<Any>(1)
            decryptString("\u0000\u0000\u0000\u0000", "",
                "",
                trimmedLength, keyChar, className)
            val targetClass = Class.forName(className[0] as String)
            val tableAdjust = ViewConfiguration.getMinimumFlingVelocity() shr 16
            val methodKey = (25857 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
            val methodName = arrayOfNulls<Any>(1)
            decryptString("\u0000\u0000\u0000\u0000", "",
                "",
                tableAdjust, methodKey, methodName)
            // evenCounter is stepped between the two reflective calls. It only steers later parity
            // checks.
            val hash = targetClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            evenCounter = (oddCounter + 9) % 128
            // Unlike the lookup result at the top, the array built here is stored back into the
            // shared field. Later calls with a recent enough stored value will reuse it.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = -844122617
                args[0] = hash
                val seed = reflectionNameSeed
                val table = reflectionNameTable
                val start = (table!![45] - 1).toByte()
                val ownerName = arrayOfNulls<Any>(1)
                decodeReflectionName((seed - 2).toByte(), start.toInt(), start.toInt(), ownerName)
                val ownerClass = Class.forName(ownerName[0] as String)
                val nameStart = table[36]
                val nameEnd = table[45]
                val memberName = arrayOfNulls<Any>(1)
                decodeReflectionName(nameStart, (seed and 0xe0).toByte().toInt(), nameEnd.toInt(), memberName)
                val memberNameText = memberName[0] as String
                val types = arrayOfNulls<Class<*>>(2)
                types[0] = Int::class.javaPrimitiveType
                types[1] = Int::class.javaPrimitiveType
                @Suppress("UNCHECKED_CAST")
                cache = ownerClass.getMethod(memberNameText, *types).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            var cacheField = processKeyExchange2Response.onBind(2028472180)
            if (cacheField == null) {
                val lookupIndex = TextUtils.getOffsetBefore("", 0) + 60
                val lookupChar = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
                val lookupLength = (ViewConfiguration.getTouchSlop() shr 8) + 989
                val start = fieldNameTable!![4]
                val seed = (-start).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName((start + 1).toByte().toInt(), seed.toInt(), seed.toShort(), fieldName)
                cacheField = processKeyExchange2Response.onBind(lookupIndex, lookupChar, lookupLength, -1910104934, false,
                    fieldName[0] as String, null)
            }
            (cacheField as Field).set(null, cache)
            val refreshedAt: Long
            // Any Exception while resolving or calling the method is raised as a RuntimeException
            // with no message or cause.
            try {
                val indexOf = TextUtils.indexOf("", "", 0)
                val edgeKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                val clockName = arrayOfNulls<Any>(1)
                decryptString("\u0000\u0000\u0000\u0000", "",
                    "",
                    indexOf, edgeKey, clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val clockMethod = arrayOfNulls<Any>(1)
                decryptString("\u0000\u0000\u0000\u0000", "",
                    "",
                    -1613313678 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (13125 - TextUtils.getTrimmedLength("")).toChar(), clockMethod)
                refreshedAt = clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            var checkField = processKeyExchange2Response.onBind(-87739131)
            if (checkField == null) {
                // On the platform, lastIndexOf on an empty string returns -1 and
                // MeasureSpec.getMode(0) and makeMeasureSpec(0, 0) both return 0. So this lookup
                // uses index 59 - (-1) = 60, char 0 and length 989.
                val lookupIndex = 59 - TextUtils.lastIndexOf("", '0', 0)
                val lookupChar = View.MeasureSpec.getMode(0).toChar()
                val lookupLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 989
                val start = (-fieldNameTable!![4]).toByte()
                val seed = (start - 1).toByte()
                val fieldName = arrayOfNulls<Any>(1)
                decodeFieldName(start.toInt(), seed.toInt(), seed.toShort(), fieldName)
                checkField = processKeyExchange2Response.onBind(lookupIndex, lookupChar, lookupLength, 202059499, false,
                    fieldName[0] as String, null)
            }
            (checkField as Field).set(null, refreshedAt)
        }
        // Both paths reach this point with cache holding a four-slot array. When slots 2 and 3 are
        // equal, only a copy with a re-scrambled slot 0 is made. When they differ, a reflective
        // call comes first.
        val third = (cache!![3] as IntArray)[0]
        val second = (cache[2] as IntArray)[0]
        if (second == third) {
            val copy = arrayOfNulls<Any>(4)
            copy[0] = IntArray(1)
            val copySecond = IntArray(1)
            copy[2] = copySecond
            val copyThird = IntArray(1)
            copy[3] = copyThird
            val first = (cache[0] as IntArray)[0]
            val secondValue = (cache[2] as IntArray)[0]
            val thirdValue = (cache[3] as IntArray)[0]
            val label = cache[1] as String
            copySecond[0] = secondValue
            copyThird[0] = thirdValue
            copy[1] = label
            val invertedHash = System.identityHashCode(this).inv()
            // This uses the same xorshift scrambling as the reuse path. Here the mix starts from
            // the existing slot 0 value plus a term built from the inverted identity hash.
            val mixed = first + (-2050248818 + ((0xfa014494.toInt() or invertedHash).inv() or 0xe72637b6.toInt()) * -983 +
                    ((invertedHash or 0xe72637b6.toInt()).inv() or 0x18014000) * 983)
            val shifted = (mixed shl 13) xor mixed
            val folded = shifted xor (shifted ushr 17)
            (copy[0] as IntArray)[0] = folded xor (folded shl 5)
        } else {
            ArrayList<String>().add(cache[1] as String)
            // Example: if slot 3 is 6 and slot 2 is 3, their xor is 5. reported is then 5L xor
            // 0x104c5f6500000000L, which keeps 5 in the low 32 bits. A negative xor is
            // sign-extended first, so its upper 32 bits start as all ones.
            val reported = (third xor second).toLong() xor 0x104c5f6500000000L
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = 273440629L
                args[0] = reported
                val table = reflectionNameTable
                val start = (table!![45] - 1).toByte()
                val lengthSeed = table[49]
                val ownerName = arrayOfNulls<Any>(1)
                decodeReflectionName(start, lengthSeed.toInt(), (lengthSeed - 3).toByte().toInt(), ownerName)
                val ownerClass = Class.forName(ownerName[0] as String)
                val nameStart = table[36]
                val nameSeed = (reflectionNameSeed and 0xe0).toByte()
                val nameEnd = table[45]
                val memberName = arrayOfNulls<Any>(1)
                decodeReflectionName(nameStart, nameSeed.toInt(), nameEnd.toInt(), memberName)
                val memberNameText = memberName[0] as String
                val types = arrayOfNulls<Class<*>>(2)
                types[0] = Long::class.javaPrimitiveType
                types[1] = Long::class.javaPrimitiveType
                // Calls a reflectively named static method with two long arguments, reported and
                // 273440629. The method's return value is ignored.
                ownerClass.getMethod(memberNameText, *types).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val copy = arrayOfNulls<Any>(4)
            copy[0] = IntArray(1)
            val copySecond = IntArray(1)
            copy[2] = copySecond
            val copyThird = IntArray(1)
            copy[3] = copyThird
            val first = (cache[0] as IntArray)[0]
            val secondValue = (cache[2] as IntArray)[0]
            val thirdValue = (cache[3] as IntArray)[0]
            val label = cache[1] as String
            copySecond[0] = secondValue
            copyThird[0] = thirdValue
            copy[1] = label
            val identityHashCode = System.identityHashCode(this)
            val invertedHash = identityHashCode.inv()
            // This is the differing-slots variant of the slot 0 scramble. It adds a different
            // constant mix of the identity hash to the old slot 0 value before applying the same
            // three shifts.
            val mixed = first + (1273389940 + ((0xebfaa75c.toInt() or invertedHash).inv() or 0x10055800) * -108 +
                    ((invertedHash or 0x32dddc58).inv() or ((0xcd2223a7.toInt() or identityHashCode).inv() or 0xc9222304.toInt())) * 54 +
                    (identityHashCode or 0xc9222304.toInt()) * 54)
            val shifted = (mixed shl 13) xor mixed
            val folded = shifted xor (shifted ushr 17)
            (copy[0] as IntArray)[0] = folded xor (folded shl 5)
        }
        // Returns deviceSessionId whichever branch ran above, the same property
        // getExternalSessionId returns.
        return deviceSessionId
    }

    // Returns profileId without reading it into a local. The only counter change is oddCounter =
    // (evenCounter + 57) % 128.
    fun onCancel(): String? {
        val branch = evenCounter + 57
        oddCounter = branch % 128
        if (branch % 2 == 0) {
            throw NullPointerException()
        }
        return profileId
    }

    // Returns tenantId. From init, evenCounter becomes 70 and nextBranch is 139, so oddCounter
    // becomes 11. Because 139 is odd, the check's branch is skipped.
    fun onConfirm(): String? {
        evenCounter = (oddCounter + 69) % 128
        val branch = evenCounter
        val tenantId = this.tenantId
        val nextBranch = branch + 69
        oddCounter = nextBranch % 128
        if (nextBranch % 2 == 0) {
            val trap = 88 / 0
        }
        return tenantId
    }

    // Takes no argument and changes no property, since every property is a val. It returns
    // unifiedProfileId, as values does.
    fun setAdditionalMetadata(): String? {
        val counter = oddCounter
        val unifiedProfileId = this.unifiedProfileId
        val branch = counter + 93
        evenCounter = branch % 128
        if (branch % 2 != 0) {
            val trap = 4 / 0
        }
        return unifiedProfileId
    }

    // Takes no argument and returns deviceSessionType. Its only effect on shared state is setting
    // oddCounter to (evenCounter + 69) % 128.
    fun setAuthenticatorCallback(): String? {
        val branch = evenCounter + 69
        oddCounter = branch % 128
        if (branch % 2 == 0) {
            throw NullPointerException()
        }
        return deviceSessionType
    }

    // Takes no argument and returns gsfId. oddCounter becomes (evenCounter + 113) % 128, and an
    // evenCounter that is odd makes the sum even.
    fun setExternalSessionId(): String? {
        val branch = evenCounter + 113
        oddCounter = branch % 128
        if (branch % 2 == 0) {
            throw NullPointerException()
        }
        return gsfId
    }

    // Returns deviceMetadata. From init, evenCounter becomes 58 and oddCounter becomes (58 + 123)
    // % 128 = 53.
    fun setTenantId(): clear? {
        evenCounter = (oddCounter + 57) % 128
        val branch = evenCounter
        val deviceMetadata = this.deviceMetadata
        oddCounter = (branch + 123) % 128
        return deviceMetadata
    }

    // Takes no argument and returns transactionType. evenCounter becomes (oddCounter + 121) % 128,
    // and the parity of that sum picks the branch.
    fun setTransactionId(): String? {
        val branch = oddCounter + 121
        evenCounter = branch % 128
        if (branch % 2 != 0) {
            throw NullPointerException()
        }
        return transactionType
    }

    // Uses the same dispatcher contract as Metadata. Two of the keys come from repeated calls to
    // the same provider, and the result is cast to String?.
    fun setTransactionType(): String? {
        val args = arrayOf<Any?>(this)
        val patternKey = patternIsSameAsSavedPattern.onError()
        val firstFactoryKey = PatternViewModelFactory.SeedProvider.onCancel()
        val secondFactoryKey = PatternViewModelFactory.SeedProvider.onCancel()
        return clearStoredPin.onError(patternKey, -1396387601, DisplayState.onError(), 1396387605, args,
            secondFactoryKey, firstFactoryKey) as String?
    }

    // Returns transactionChannel. From init, evenCounter becomes 2 and nextBranch is 113, so
    // oddCounter becomes 113. Because 113 is odd, the check passes.
    fun setUserId(): String? {
        evenCounter = (oddCounter + 1) % 128
        val branch = evenCounter
        val transactionChannel = this.transactionChannel
        val nextBranch = branch + 111
        oddCounter = nextBranch % 128
        if (nextBranch % 2 == 0) {
            throw NullPointerException()
        }
        return transactionChannel
    }

    // Builds text prefixed with CollectionEventMetadata that lists the properties in declaration
    // order, printing null for absent ones and labelling the deviceIdStrategy property as name.
    // From init, oddCounter becomes 95 and evenCounter 120. Because 120 is even, the check passes
    // and the text is returned.
    override fun toString(): String {
        oddCounter = (evenCounter + 95) % 128
        val text = "CollectionEventMetadata(tenantId=" + tenantId + ", tenantSessionId=" + tenantSessionId +
                ", profileId=" + profileId + ", orgUserId=" + orgUserId + ", deviceSessionId=" + deviceSessionId +
                ", deviceSessionType=" + deviceSessionType + ", collectionEventTimestamp=" + collectionEventTimestamp +
                ", collectionEventId=" + collectionEventId + ", transactionId=" + transactionId + ", transactionType=" +
                transactionType + ", transactionTypeId=" + transactionTypeId + ", transactionChannel=" +
                transactionChannel + ", customAttributes=" + customAttributes + ", deviceMetadata=" + deviceMetadata +
                ", profileIdOld=" + profileIdOld + ", trueId=" + trueId + ", unifiedProfileId=" + unifiedProfileId +
                ", deviceId=" + deviceId + "" + gsfId + ", name=" + name + ")"
        val branch = oddCounter + 25
        evenCounter = branch % 128
        if (branch % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    // Returns tenantSessionId. From init, branch is 85, which is odd, so the first check passes.
    // Then counter is 71, also odd, so the second check passes too and oddCounter ends at 71.
    fun valueOf(): String? {
        var counter = evenCounter
        val branch = counter + 85
        oddCounter = branch % 128
        if (branch % 2 == 0) {
            throw NullPointerException()
        }
        val tenantSessionId = this.tenantSessionId
        counter += 71
        oddCounter = counter % 128
        if (counter % 2 == 0) {
            val trap = 25 / 0
        }
        return tenantSessionId
    }

    // Returns unifiedProfileId. oddCounter ends as (evenCounter + 93) % 128; from init that is 93.
    fun values(): String? {
        var counter = evenCounter
        val branch = counter + 67
        oddCounter = branch % 128
        if (branch % 2 == 0) {
            throw NullPointerException()
        }
        val unifiedProfileId = this.unifiedProfileId
        counter += 93
        oddCounter = counter % 128
        return unifiedProfileId
    }

    // Takes no Parcel and writes nothing. Like Metadata, it hands this instance to the dispatcher
    // and casts the result to String?.
    fun writeToParcel(): String? {
        val args = arrayOf<Any?>(this)
        val displayKey = DisplayState.onError()
        val languageKey = `getLanguage$onAuthenticate`.onBind()
        val dispatchKey = DispatchSeed.onConfirm()
        return clearStoredPin.onError(displayKey, 198126109, patternIsSameAsSavedPattern.onError(), -198126103, args,
            dispatchKey, languageKey) as String?
    }

    // Puts this and other into the argument array for the dispatcher. The Boolean cast only holds
    // for case 7, isEqual, since every other case returns a String, Long or null.
    override fun equals(other: Any?): Boolean {
        val args = arrayOf(this, other)
        val attributesKey = getAdditionalAttributes.onConfirm()
        val stateKey = `CallsignSdkState$3`.onError()
        val requestKey = `initiateRequest$onConfirm$1`.onError()
        return clearStoredPin.onError(attributesKey, 1704835331, PatternViewModelFactory.SeedProvider.onCancel(), -1704835324,
            args, requestKey, stateKey) as Boolean
    }

    // Casts the dispatcher result to Long. Among the cases, only case 5, the
    // collectionEventTimestamp reader, returns a Long, so any other selector makes the cast throw.
    fun onCancelConfirmed(): Long {
        val args = arrayOf<Any?>(this)
        val stateKey = `CallsignSdkState$3`.onError()
        val dispatchKey = DispatchSeed.onConfirm()
        val touchKey = initTouchDataRecordinglambda1.onBind()
        return clearStoredPin.onError(stateKey, -46040424, `authBindResponseProcess$onConfirm`.onBind(), 46040429, args,
            touchKey, dispatchKey) as Long
    }

    // Calls getChannel.onCancel three times to fill two key slots and the salt. It then casts the
    // dispatcher result to String? like Metadata.
    fun sendResult(): String? {
        val args = arrayOf<Any?>(this)
        val firstChannelKey = getChannel.onCancel()
        val touchKey = initTouchDataRecordinglambda1.onBind()
        val secondChannelKey = getChannel.onCancel()
        return clearStoredPin.onError(firstChannelKey, 23161042, getChannel.onCancel(), -23161040, args, secondChannelKey,
            touchKey) as String?
    }

    // Returns orgUserId. From init, branch is 56, which is even, so evenCounter becomes 56;
    // oddCounter then becomes (56 + 55) % 128 = 111.
    fun onError(): String? {
        val branch = oddCounter + 55
        var nextBranch = branch % 128
        evenCounter = nextBranch
        if (branch % 2 != 0) {
            throw NullPointerException()
        }
        val orgUserId = this.orgUserId
        nextBranch += 55
        oddCounter = nextBranch % 128
        return orgUserId
    }

    // Returns a new instance with each property taken from the matching argument when given and
    // from this instance otherwise. Lists, maps and deviceMetadata are passed by reference, not
    // copied. A call with no arguments resolves to the parameterless onError above, so a copy
    // needs at least one argument, for example onError(tenantId = "t").
    fun onError(
        tenantId: String? = this.tenantId,
        tenantSessionId: String? = this.tenantSessionId,
        profileId: String? = this.profileId,
        orgUserId: String? = this.orgUserId,
        deviceSessionId: String? = this.deviceSessionId,
        deviceSessionType: String? = this.deviceSessionType,
        collectionEventTimestamp: Long = this.collectionEventTimestamp,
        collectionEventId: String? = this.collectionEventId,
        transactionId: String? = this.transactionId,
        transactionType: String? = this.transactionType,
        transactionTypeId: String? = this.transactionTypeId,
        transactionChannel: String? = this.transactionChannel,
        customAttributes: Map<String, String>? = this.customAttributes,
        deviceMetadata: clear? = this.deviceMetadata,
        profileIdOld: List<String>? = this.profileIdOld,
        trueId: String? = this.trueId,
        unifiedProfileId: String? = this.unifiedProfileId,
        deviceId: String? = this.deviceId,
        gsfId: String? = this.gsfId,
        name: String? = this.name
    ): clearStoredPin {
        val pin = clearStoredPin(tenantId, tenantSessionId, profileId, orgUserId, deviceSessionId, deviceSessionType,
            collectionEventTimestamp, collectionEventId, transactionId, transactionType, transactionTypeId,
            transactionChannel, customAttributes, deviceMetadata, profileIdOld, trueId, unifiedProfileId, deviceId,
            gsfId, name)
        evenCounter = (oddCounter + 19) % 128
        return pin
    }

    // Counters, name tables, seeds and xor key fields all live here, so they are shared by every
    // instance and every thread with no synchronization.
    companion object {
        /**
         * These three byte tables hold the running deltas that decodeFieldName, decodeMethodName
         * and decodeReflectionName add up, one byte after another.
         */
        private var fieldNameTable: ByteArray? = null
        private var fieldNameTableSeed = 0
        private var methodNameTable: ByteArray? = null
        private var reflectionNameTable: ByteArray? = null
        private var reflectionNameSeed = 0
        private var methodNameTableSeed = 0
        /**
         * cipherEvenCounter and cipherOddCounter are stepped only inside decryptString, separately
         * from the accessor counters.
         */
        private var cipherEvenCounter = 0
        private var cipherOddCounter = 0

        // Branch counters: evenCounter always stays even and oddCounter odd.
        private var evenCounter = 0
        private var oddCounter = 0
        /**
         * These are set once in init and read only by decryptString, where each is xored with the
         * same mask before use.
         */
        private var xorKeyLong = 0L
        private var xorKeyInt = 0
        private var xorKeyChar = '\u0000'

        /**
         * Runs with the class's static initialization, so the tables, seeds and keys are set
         * before any decoder or accessor can use them. reflectionNameSeed is set to 0 here and
         * then replaced by initReflectionNameTable.
         */
        init {
            reflectionNameSeed = 0
            initMethodNameTable()
            cipherEvenCounter = 0
            cipherOddCounter = 1
            initReflectionNameTable()
            initFieldNameTable()
            evenCounter = 0
            oddCounter = 1
            xorKeyLong = -8720481084608225676L
            xorKeyInt = 1352029275
            xorKeyChar = '\ude74'
        }

        // Decodes an encrypted string into out[0], using reflectively resolved helpers.
        private fun decryptString(tableText: String?, keyText: String?, encrypted: String?, tableAdjust: Int,
                                  keyAdjust: Char, out: Array<Any?>) {
            // encrypted, keyText and tableText are converted with null-safe calls, but the !!
            // operators below mean any null input ends in a NullPointerException. The key must
            // have at least four chars, because key[position % 4] is read. The table must have at
            // least three chars, because table[2] is adjusted.
            val encryptedChars = encrypted?.toCharArray()
            val keySource: CharArray?
            if (keyText != null) {
                // Steps cipherOddCounter only when a key text is given. This has no effect on the
                // output chars.
                cipherOddCounter = (cipherEvenCounter + 15) % 128
                keySource = keyText.toCharArray()
            } else {
                keySource = null
            }
            val keyChars = keySource
            val tableChars = tableText?.toCharArray()
            // The state object from getButtonsToHide carries the loop position in onConfirm and
            // supplies the replacement key char in onError. The reflective helpers below read and
            // update it.
            val state = getButtonsToHide()
            val keyLength = keyChars!!.size
            val key = CharArray(keyLength)
            val tableLength = tableChars!!.size
            val table = CharArray(tableLength)
            // The working copies are changed in place. key[0] is xored with keyAdjust and table[2]
            // is raised by tableAdjust truncated to a char, so the same texts with different
            // adjustments decrypt differently.
            System.arraycopy(keyChars, 0, key, 0, keyLength)
            System.arraycopy(tableChars, 0, table, 0, tableLength)
            key[0] = (key[0].code xor keyAdjust.code).toChar()
            table[2] = (table[2].code + tableAdjust.toChar().code).toChar()
            val outputLength = encryptedChars!!.size
            val decrypted = CharArray(outputLength)
            state.onConfirm = 0
            // Each position runs four reflective steps: a table index, a key index, a mix call
            // that updates state, and a char combiner. The index steps are resolved through cached
            // ids and resolved again only when a lookup returns null.
            while (state.onConfirm < outputLength) {
                cipherEvenCounter = (cipherOddCounter + 11) % 128
                val tableIndex: Int
                val keyIndex: Int
                try {
                    val stateArgs = arrayOf<Any?>(state)
                    var tableMethod = processKeyExchange2Response.onBind(382141026)
                    if (tableMethod == null) {
                        val lookupIndex = 63 - View.MeasureSpec.getMode(0)
                        val lookupChar = ((ViewConfiguration.getTouchSlop() shr 8) + 61063).toChar()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val lookupLength = 2787 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                        val start = (-1).toByte()
                        tableMethod = processKeyExchange2Response.onBind(lookupIndex, lookupChar, lookupLength, -536274548,
                            false, decodeMethodName(start.toInt(), (start + 1).toByte().toInt(),
                                methodNameTable!!.size.toByte().toInt()), arrayOf<Class<*>>(Any::class.java))
                    }
                    // The reflective methods return the indexes used into table and key. They must
                    // fall inside both arrays or the reads below throw
                    // ArrayIndexOutOfBoundsException.
                    tableIndex = (tableMethod as Method).invoke(null, *stateArgs) as Int
                    val indexArgs = arrayOf<Any?>(state)
                    var indexMethod = processKeyExchange2Response.onBind(1784709655)
                    if (indexMethod == null) {
                        val lookupIndex = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 60
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val lookupChar = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                                + 60835).toChar()
                        val lookupLength = 1469 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val start = (-1).toByte()
                        val seed = (start + 1).toByte()
                        indexMethod = processKeyExchange2Response.onBind(lookupIndex, lookupChar, lookupLength, -1666278919,
                            false, decodeMethodName(start.toInt(), seed.toInt(), seed.toInt()),
                            arrayOf<Class<*>>(Any::class.java))
                    }
                    keyIndex = (indexMethod as Method).invoke(null, *indexArgs) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // keyMix uses the key char at position % 4, so the first four key slots cycle as
                // position advances. The mix method receives it together with the current table
                // char and the state.
                val keyMix = key[state.onConfirm % 4].code * 32718
                val tableChar = table[tableIndex]
                try {
                    val mixArgs = arrayOfNulls<Any>(3)
                    mixArgs[2] = tableChar.code
                    mixArgs[1] = keyMix
                    mixArgs[0] = state
                    var mixMethod = processKeyExchange2Response.onBind(-306041841)
                    if (mixMethod == null) {
                        val lookupIndex = 55 - View.combineMeasuredStates(0, 0)
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val lookupChar = ((if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                                + 17115).toChar()
                        val lookupLength = KeyEvent.getModifierMetaStateMask().toByte() + 1947
                        val start = (-1).toByte()
                        val seed = (start + 1).toByte()
                        val methodName = decodeMethodName(start.toInt(), seed.toInt(), (seed + 3).toByte().toInt())
                        val types = arrayOfNulls<Class<*>>(3)
                        types[0] = Any::class.java
                        types[1] = Int::class.javaPrimitiveType
                        types[2] = Int::class.javaPrimitiveType
                        mixMethod = processKeyExchange2Response.onBind(lookupIndex, lookupChar, lookupLength, 453785569,
                            false, methodName, types)
                    }
                    (mixMethod as Method).invoke(null, *mixArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The char combiner takes the key char at keyIndex, scaled by 32718 in wrapping
                // Int arithmetic, and the table char at tableIndex, and returns one char.
                val keyValue = key[keyIndex].code * 32718
                val tableValue = table[tableIndex]
                val mixedChar: Char
                try {
                    val charArgs = arrayOfNulls<Any>(2)
                    charArgs[1] = tableValue.code
                    charArgs[0] = keyValue
                    var charMethod = processKeyExchange2Response.onBind(1089848973)
                    if (charMethod == null) {
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val lookupIndex = 47 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                        val lookupChar = (KeyEvent.keyCodeFromString("") + 41099).toChar()
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val lookupLength = (if (convertQuartSecToDecDegrees > 0.0) 1
                        else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 515
                        val types = arrayOfNulls<Class<*>>(2)
                        types[0] = Int::class.javaPrimitiveType
                        types[1] = Int::class.javaPrimitiveType
                        charMethod = processKeyExchange2Response.onBind(lookupIndex, lookupChar, lookupLength, -1237590685,
                            false, "", types)
                    }
                    mixedChar = (charMethod as Method).invoke(null, *charArgs) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing the combined char into table and state.onError into key means later
                // positions read the updated arrays. So each output char depends on every earlier
                // step.
                table[keyIndex] = mixedChar
                key[keyIndex] = state.onError
                val keyChar = key[keyIndex]
                val position = state.onConfirm
                val mask = -0x79055f57e696218cL
                // The output char is the key char xor the encrypted char, xor three terms from
                // xorKeyLong, xorKeyInt and xorKeyChar, each first xored with the same mask. The
                // final toInt().toChar() keeps only the low 16 bits.
                decrypted[position] = ((keyChar.code xor encryptedChars[position].code).toLong() xor
                        (xorKeyLong xor mask) xor
                        (xorKeyInt.toLong() xor mask).toInt().toLong() xor
                        (xorKeyChar.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
                // Advancing state.onConfirm here is the only step that ends the loop.
                state.onConfirm = position + 1
            }
            // The result is handed back through out[0] rather than as a return value, matching the
            // other decoders.
            out[0] = String(decrypted)
        }

        /**
         * Expects args to be [this, other]. The same reference returns true, and a null or
         * non-clearStoredPin other returns false. Otherwise the properties are compared in
         * declaration order with ==, so strings, lists, maps and metadata compare through their
         * own equals, null matches only null, and the timestamp compares by value.
         */
        private fun isEqual(args: Array<Any?>): Any? {
            val pin = args[0] as clearStoredPin
            val other = args[1]
            evenCounter = (oddCounter + 125) % 128
            if (pin === other) {
                return true
            }
            if (other is clearStoredPin) {
                if (pin.tenantId != other.tenantId) {
                    val branch = evenCounter + 93
                    oddCounter = branch % 128
                    if (branch % 2 == 0) {
                        return true
                    }
                    return false
                }
                if (pin.tenantSessionId != other.tenantSessionId) {
                    return false
                }
                if (pin.profileId != other.profileId) {
                    return false
                }
                if (pin.orgUserId != other.orgUserId) {
                    return false
                }
                if (pin.deviceSessionId != other.deviceSessionId) {
                    return false
                }
                if (pin.deviceSessionType != other.deviceSessionType) {
                    return false
                }
                if (pin.collectionEventTimestamp != other.collectionEventTimestamp) {
                    return false
                }
                if (pin.collectionEventId != other.collectionEventId) {
                    return false
                }
                if (pin.transactionId != other.transactionId) {
                    val branch = oddCounter + 61
                    evenCounter = branch % 128
                    if (branch % 2 != 0) {
                        return true
                    }
                    return false
                }
                if (pin.transactionType != other.transactionType) {
                    return false
                }
                // transactionTypeId and customAttributes are tested as equalities with the
                // remaining comparisons nested inside. A mismatch in either falls through to the
                // code after that block.
                if (pin.transactionTypeId == other.transactionTypeId) {
                    if (pin.transactionChannel != other.transactionChannel) {
                        val branch = evenCounter + 105
                        oddCounter = branch % 128
                        if (branch % 2 == 0) {
                            val trap = 70 / 0
                            return false
                        }
                        return false
                    }
                    if (pin.customAttributes == other.customAttributes) {
                        if (pin.deviceMetadata != other.deviceMetadata) {
                            return false
                        }
                        if (pin.profileIdOld != other.profileIdOld) {
                            val branch = evenCounter + 93
                            oddCounter = branch % 128
                            if (branch % 2 == 0) {
                                return false
                            }
                            return false
                        }
                        if (pin.trueId != other.trueId) {
                            val branch = oddCounter + 61
                            evenCounter = branch % 128
                            if (branch % 2 != 0) {
                                throw NullPointerException()
                            }
                            return false
                        }
                        if (pin.unifiedProfileId != other.unifiedProfileId) {
                            return false
                        }
                        if (pin.deviceId != other.deviceId) {
                            return false
                        }
                        if (pin.gsfId != other.gsfId) {
                            return false
                        }
                        if (pin.name != other.name) {
                            return false
                        }
                        val branch = oddCounter + 67
                        evenCounter = branch % 128
                        if (branch % 2 != 0) {
                            throw NullPointerException()
                        }
                        return true
                    }
                    // Reached when customAttributes differ.
                    return false
                }
                val branch = oddCounter + 21
                evenCounter = branch % 128
                if (branch % 2 != 0) {
                    return true
                }
                return false
            }
            // Reached when other is null or of another type.
            return false
        }

        // Picks one of the accessors below from a value derived from the given keys.
        @JvmStatic
        fun onError(key: Int, mask: Int, salt: Int, offset: Int, args: Array<Any?>, scale: Int, bias: Int): Any? {
            // highMix, crossMix and tailMix are bitwise terms built only from key, mask and
            // offset. salt, scale and bias enter through sum and the linear terms. All seven ints
            // feed the polynomial that the when below matches.
            val notMask = mask.inv()
            val lowMix = (notMask or offset).inv()
            val notOffset = offset.inv()
            val notKey = key.inv()
            val highMix = (notMask or key).inv() or lowMix or (notOffset or notKey or mask).inv()
            val offsetOrMask = notOffset or mask
            val crossMix = (key or offsetOrMask).inv() or (notMask or notOffset or notKey).inv()
            val tailMix = offsetOrMask.inv() or lowMix
            // sum, its square and every product wrap on Int overflow. So the selector is a fixed
            // function of the seven ints alone, and args is only passed on to the chosen case.
            val sum = mask + offset + bias + -327997910 * scale + -604038433 * salt
            val sumSquared = sum * sum
            val poly = mask * -238133666 + 182491156 + offset * -238133666 + highMix * -1294 + crossMix * -1294 +
                    tailMix * 647 + bias * -238134313 + scale * -1022231738 + salt * 4118089 + sumSquared * -35979264
            val result: Any?
            when (mask * 234895570 - 128974848 + 234895570 * offset + highMix * 695176798 + 695176798 * crossMix +
                    -347588399 * tailMix + 582483968 * bias + 36700160 * scale + -297271296 * salt +
                    1302134784 * sumSquared + poly * poly * 1404239872) {
                // Case 1 reads transactionId inline. That is the same property the else branch
                // reads through readTransactionId, so both give the same value.
                1 -> {
                    val pin = args[0] as clearStoredPin
                    val counter = evenCounter
                    oddCounter = (counter + 23) % 128
                    result = pin.transactionId
                    oddCounter = (counter + 107) % 128
                }
                // Cases 2 to 6 each read one property from args[0], and case 7 needs args to hold
                // [this, other]. Only case 5 returns a Long and only case 7 a Boolean, which is
                // why onCancelConfirmed and equals cast to those types.
                2 -> result = readTransactionType(args)
                3 -> result = readDeviceSessionType(args)
                4 -> result = readDeviceId(args)
                5 -> result = readCollectionEventTimestamp(args)
                6 -> result = readGsfId(args)
                7 -> result = isEqual(args)
                else -> result = readTransactionId(args)
            }
            return result
        }

        /**
         * Reads gsfId from args[0]. oddCounter ends as (evenCounter + 85) % 128 after a parity
         * check on evenCounter + 93.
         */
        private fun readGsfId(args: Array<Any?>): Any? {
            val pin = args[0] as clearStoredPin
            var counter = evenCounter
            val branch = counter + 93
            oddCounter = branch % 128
            val parity = branch % 2
            val gsfId = pin.gsfId
            if (parity == 0) {
                val trap = 92 / 0
            }
            counter += 85
            oddCounter = counter % 128
            return gsfId
        }

        /**
         * Reads deviceId. evenCounter becomes (oddCounter + 51) % 128, and the parity of that sum
         * picks the branch.
         */
        private fun readDeviceId(args: Array<Any?>): Any? {
            val pin = args[0] as clearStoredPin
            val branch = oddCounter + 51
            evenCounter = branch % 128
            val parity = branch % 2
            val deviceId = pin.deviceId
            if (parity != 0) {
                val trap = 51 / 0
            }
            return deviceId
        }

        /**
         * This is the else case of the dispatcher, so any selector outside 1 to 7 lands here and
         * returns transactionId. From init, evenCounter becomes 86 and nextBranch is 99, which is
         * odd, so oddCounter becomes 99 and the value is returned.
         */
        private fun readTransactionId(args: Array<Any?>): Any? {
            val pin = args[0] as clearStoredPin
            evenCounter = (oddCounter + 85) % 128
            val branch = evenCounter
            val transactionId = pin.transactionId
            val nextBranch = branch + 13
            oddCounter = nextBranch % 128
            if (nextBranch % 2 == 0) {
                throw NullPointerException()
            }
            return transactionId
        }

        /**
         * Returns collectionEventTimestamp boxed as a Long. With evenCounter at 0, branch is 67,
         * which is odd, so the value is returned.
         */
        private fun readCollectionEventTimestamp(args: Array<Any?>): Any? {
            val pin = args[0] as clearStoredPin
            val branch = evenCounter + 67
            oddCounter = branch % 128
            if (branch % 2 == 0) {
                val collectionEventTimestamp = pin.collectionEventTimestamp
                throw NullPointerException()
            }
            return pin.collectionEventTimestamp
        }

        /**
         * Reads transactionType. oddCounter ends as (evenCounter + 65) % 128 when the parity of
         * evenCounter + 23 lets the method return.
         */
        private fun readTransactionType(args: Array<Any?>): Any? {
            val pin = args[0] as clearStoredPin
            var counter = evenCounter
            val branch = counter + 23
            oddCounter = branch % 128
            val parity = branch % 2
            val transactionType = pin.transactionType
            if (parity == 0) {
                throw NullPointerException()
            }
            counter += 65
            oddCounter = counter % 128
            return transactionType
        }

        /**
         * Reads deviceSessionType. Only oddCounter is written, as (evenCounter + 39) % 128.
         */
        private fun readDeviceSessionType(args: Array<Any?>): Any? {
            val pin = args[0] as clearStoredPin
            val branch = evenCounter + 39
            oddCounter = branch % 128
            val parity = branch % 2
            val deviceSessionType = pin.deviceSessionType
            if (parity == 0) {
                throw NullPointerException()
            }
            return deviceSessionType
        }

        /**
         * Builds an ISO-8859-1 string of 1 - 4 * lengthSeed bytes. The first byte is 121 -
         * valueSeed, and each next byte adds table[index] to the previous value, with index first
         * read at start + 5. lengthSeed 0 gives one byte and returns before reading the table,
         * while lengthSeed 1 asks for -3 bytes and ByteArray throws NegativeArraySizeException.
         */
        private fun decodeMethodName(start: Int, lengthSeed: Int, valueSeed: Int): String {
            val table = methodNameTable
            var value = 121 - valueSeed
            val scaled = lengthSeed * 4
            var index = start + 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position: Int
            if (table == null) {
                position = 0
                value = last + value
            } else {
                position = 0
            }
            // The loop ends only when position reaches last. Each written byte is the running sum
            // truncated to 8 bits, and ISO-8859-1 maps each byte to exactly one char.
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += table!![index]
            }
        }

        /**
         * Builds a string of 17 - 7 * lengthSeed bytes. The first byte is valueSeed * 4 + 111, and
         * each later byte adds the next table entry, starting at index 20 - 16 * start. Example:
         * lengthSeed 2 gives 3 bytes and reads the table twice; lengthSeed 3 asks for -4 bytes and
         * throws.
         */
        private fun decodeFieldName(start: Int, valueSeed: Int, lengthSeed: Short, out: Array<Any?>) {
            val table = fieldNameTable
            val scaled = lengthSeed * 7
            var value = valueSeed * 4 + 111
            var index = 19 - start * 16
            val bytes = ByteArray(17 - scaled)
            val last = 16 - scaled
            var position: Int
            if (table == null) {
                position = 0
                value = index + value
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = table!![index]
                position = next
                value += step
            }
        }

        /**
         * Builds a string of 46 - lengthSeed bytes. The first byte is valueSeed * 12 + 99, and
         * each next byte is the previous value minus table[index] plus 2, with index first read at
         * 62 - start. lengthSeed 45 gives a single byte with no table read, and values above 46
         * make the size negative.
         */
        private fun decodeReflectionName(start: Byte, lengthSeed: Int, valueSeed: Int, out: Array<Any?>) {
            var value = valueSeed * 12 + 99
            val table = reflectionNameTable
            var index = 61 - start
            val bytes = ByteArray(46 - lengthSeed)
            val last = 45 - lengthSeed
            // position starts at -1 because it is incremented before each write, so the first byte
            // lands in slot 0.
            var position = -1
            if (table == null) {
                position = -1
                value = last + -index + 2
            }
            while (true) {
                position++
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + -table!![index] + 2
            }
        }

        /**
         * Installs the table that decodeFieldName reads and sets its seed to 92. It runs from the
         * companion's init.
         */
        private fun initFieldNameTable() {
            fieldNameTable = byteArrayOf()
            fieldNameTableSeed = 92
        }

        /**
         * Installs the table that decodeReflectionName reads and sets reflectionNameSeed to 60.
         * onBind masks that seed with 0xe0 or subtracts 2 from it before passing it to the
         * decoder.
         */
        private fun initReflectionNameTable() {
            reflectionNameTable = byteArrayOf()
            reflectionNameSeed = 60
        }

        /**
         * Installs the table that decodeMethodName reads. decryptString uses the table's size as a
         * decoder argument.
         */
        private fun initMethodNameTable() {
            methodNameTable = byteArrayOf()
            methodNameTableSeed = 128
        }
    }
}
