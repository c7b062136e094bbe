package com.lannono.sdk.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Accessors that require fields of [Metadata] and its parts to be present.
 */
internal object MetadataRequirements {
    private var byteTable: ByteArray? = null
    private var byteTableMarker = 0
    private var decodeState = 0
    private var decodeStateNext = 0
    private var controlStateMirror = 0
    private var controlState = 0
    private var encodedChars = CharArray(0)
    private var keySeed = 0L

    init {
        initByteTable()
        decodeState = 0
        decodeStateNext = 1
        controlStateMirror = 0
        controlState = 1
        encodedChars = charArrayOf()
        keySeed = -6330817308914114646L
    }

    /** Decodes a string from [encodedChars] through reflectively resolved helper methods. */
    private fun decodeChars(length: Int, key: Char, offset: Int, result: Array<Any?>) {
        val cursor = DecodeCursor()
        val decoded = LongArray(length)
        cursor.index = 0
        while (true) {
            val index = cursor.index
            if (index >= length) {
                break
            }
            val encoded = encodedChars[offset + index]
            val charValue: Long = try {
                val args = arrayOf<Any?>(encoded.code)
                var method = ReflectionCache.lookup(-624644967)
                if (method == null) {
                    val nameLength = (ViewConfiguration.getEdgeSlop() shr 16) + 61
                    val nameKey = (2519 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
                    val nameOffset = 1703 - View.resolveSize(0, 0)
                    val seed: Byte = 0
                    val nameSeed = seed
                    method = ReflectionCache.resolve(
                        nameLength, nameKey, nameOffset, 738899831, false,
                        decodeName(seed.toInt(), nameSeed.toShort(), nameSeed.toInt()),
                        arrayOf<Class<*>>(Integer.TYPE),
                    )
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val mixed: Long = try {
                val args = arrayOf<Any?>(charValue, index.toLong(), keySeed, key.code)
                var method = ReflectionCache.lookup(-451702350)
                if (method == null) {
                    val nameLength = 38 - ExpandableListView.getPackedPositionChild(0L)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val nameKey = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
                    val nameOffset = (ViewConfiguration.getEdgeSlop() shr 16) + 1387
                    val seed: Byte = 0
                    val nameSeed = (seed + 1).toByte()
                    val name = decodeName(seed.toInt(), nameSeed.toShort(), (nameSeed - 1).toByte().toInt())
                    val longType = java.lang.Long.TYPE
                    method = ReflectionCache.resolve(
                        nameLength, nameKey, nameOffset, 333285980, false, name,
                        arrayOf<Class<*>>(longType, longType, longType, Integer.TYPE),
                    )
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decoded[index] = mixed
            try {
                val args = arrayOf<Any?>(cursor, cursor)
                var method = ReflectionCache.lookup(-1963002154)
                if (method == null) {
                    val nameLength = Color.blue(0) + 43
                    val nameKey = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 38030).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    method = ReflectionCache.resolve(
                        nameLength, nameKey,
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 433,
                        2083581240, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val chars = CharArray(length)
        cursor.index = 0
        while (true) {
            val index = cursor.index
            if (index >= length) {
                result[0] = String(chars)
                return
            }
            decodeState = (decodeStateNext + 43) % 128
            chars[index] = decoded[index].toInt().toChar()
            try {
                val args = arrayOf<Any?>(cursor, cursor)
                var method = ReflectionCache.lookup(-1963002154)
                if (method == null) {
                    val nameLength = TextUtils.lastIndexOf("", '0') + 44
                    val floatValue = TypedValue.complexToFloat(0)
                    method = ReflectionCache.resolve(
                        nameLength,
                        (38030 - (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1)).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 434,
                        2083581240, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    )
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decodeStateNext = (decodeState + 47) % 128
        }
    }

    @JvmStatic
    fun requireTenant(metadata: Metadata): AroAuthMetadata {
        val step = controlState + 5
        controlStateMirror = step % 128
        val tenant: AroAuthMetadata?
        if (step % 2 != 0) {
            tenant = metadata.metadata
            11 / 0
        } else {
            tenant = metadata.metadata
        }
        if (tenant != null) {
            val next = controlState + 109
            controlStateMirror = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return tenant
        }
        val messageLength = Color.red(0) + 45
        val threadTime = SystemClock.currentThreadTimeMillis()
        val messageKey = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 3284).toChar()
        val messageOffset = 106 - TextUtils.lastIndexOf("", '0', 0, 0)
        val result = arrayOfNulls<Any>(1)
        decodeChars(messageLength, messageKey, messageOffset, result)
        throw IllegalArgumentException((result[0] as String).intern())
    }

    @JvmStatic
    fun requireValues(metadata: Metadata): AuthenticatorRequirementData {
        val step = controlState + 55
        controlStateMirror = step % 128
        if (step % 2 != 0) {
            metadata.authenticatorRequirementData
            throw NullPointerException()
        }
        val values = metadata.authenticatorRequirementData
        if (values != null) {
            val next = controlState + 25
            controlStateMirror = next % 128
            if (next % 2 != 0) {
                25 / 0
            }
            return values
        }
        val messageLength = 52 - TextUtils.indexOf("", '0')
        val messageKey = (KeyEvent.getDeadChar(0, 0) + 41894).toChar()
        val messageOffset = ViewConfiguration.getMinimumFlingVelocity() shr 16
        val result = arrayOfNulls<Any>(1)
        decodeChars(messageLength, messageKey, messageOffset, result)
        throw IllegalArgumentException((result[0] as String).intern())
    }

    @JvmStatic
    fun valuesName(valuesObj: AuthenticatorRequirementData): String {
        val step = controlState + 9
        controlStateMirror = step % 128
        if (step % 2 != 0) {
            valuesObj.requestChallenge
            throw NullPointerException()
        }
        val name = valuesObj.requestChallenge
        if (name != null) {
            controlState = (controlStateMirror + 13) % 128
            return name
        }
        val packed = ExpandableListView.getPackedPositionForGroup(0)
        val messageLength = 54 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
        val messageKey = ((ViewConfiguration.getTouchSlop() shr 8) + 16994).toChar()
        val messageOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 53
        val result = arrayOfNulls<Any>(1)
        decodeChars(messageLength, messageKey, messageOffset, result)
        throw IllegalArgumentException((result[0] as String).intern())
    }

    @JvmStatic
    fun tenantName(id: AroAuthMetadata): String {
        val step = controlStateMirror + 41
        controlState = step % 128
        if (step % 2 == 0) {
            id.transactionId
            throw NullPointerException()
        }
        val name = id.transactionId
        if (name != null) {
            val next = controlState + 91
            controlStateMirror = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return name
        }
        val messageLength = (KeyEvent.getMaxKeyCode() shr 16) + 50
        val messageKey = (46274 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
        val messageOffset = 152 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val result = arrayOfNulls<Any>(1)
        decodeChars(messageLength, messageKey, messageOffset, result)
        throw IllegalArgumentException((result[0] as String).intern())
    }

    /** Builds a short method name from [byteTable]. */
    private fun decodeName(lengthSeed: Int, valueSeed: Short, indexSeed: Int): String {
        var index = 4 - indexSeed * 4
        var value = valueSeed * 3 + 102
        val table = byteTable
        val length = 1 - lengthSeed * 3
        val bytes = ByteArray(length)
        var position: Int
        if (table == null) {
            var next = index
            next++
            value = length + -index
            index = next
            position = 0
        } else {
            position = 0
        }
        while (true) {
            val nextPosition = position + 1
            bytes[position] = value.toByte()
            if (nextPosition == length) {
                return java.lang.String(bytes, 0).toString()
            }
            val b = table!![index]
            index++
            value += -b
            position = nextPosition
        }
    }

    private fun initByteTable() {
        byteTable = byteArrayOf()
        byteTableMarker = 139
    }
}
