package com.lannono.sdk.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.sdk.authentication.domain.model.transactioncontext.QualifiedIdentity
import com.lannono.sdk.common.data.network.model.ResponseResultType
import com.lannono.sdk.common.data.network.model.TransactionResult
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

object AuthenticatorChecks {
    private var decodeKeyBytes: ByteArray? = byteArrayOf()
    private var seedKey: Long = -7901333553148062062L
    private val DECODE_OFFSET = 67

    private var keyChar: Char = '\u79e3'

    private var keyChars: CharArray? = charArrayOf()
    private var stateA: Int = 0
    private var stateB: Int = 1
    private var errorIndex: Int = 1
    private var nextIndex: Int = 0

    private fun decodeWithOffset(b: Byte, length: Int, input: String?, decryptBlock: Array<Any?>) {
        val source = input?.toCharArray()
        val description = Description()
        var table = keyChars
        if (table != null) {
            val size = table.size
            val tmp = CharArray(size)
            for (i in 0 until size) {
                val c = table[i]
                tmp[i] = try {
                    var method: Any? = ReflectiveMethodCache.find(2095754437)
                    if (method == null) {
                        val bitsPerPixel = ImageFormat.getBitsPerPixel(0) + 47
                        val minVolume = AudioTrack.getMinVolume()
                        val minusOne = (-1).toByte()
                        val zero = (minusOne + 1).toByte()
                        method = ReflectiveMethodCache.resolve(
                            bitsPerPixel,
                            (62106 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                            3210 - Process.getGidForName(""),
                            -1977305301, false,
                            decodeString(minusOne, zero.toShort(), (zero + 2).toByte()),
                            arrayOf<Class<*>>(Integer.TYPE)
                        )
                    }
                    (method as Method).invoke(null, c.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            stateB = (stateA + 43) % 128
            table = tmp
        }
        val key = try {
            var method: Any? = ReflectiveMethodCache.find(2095754437)
            if (method == null) {
                val minusOne = (-1).toByte()
                val zero = (minusOne + 1).toByte()
                method = ReflectiveMethodCache.resolve(
                    46 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (Color.rgb(0, 0, 0) + 16839322).toChar(),
                    MotionEvent.axisFromString("") + 3212,
                    -1977305301, false,
                    decodeString(minusOne, zero.toShort(), (zero + 2).toByte()),
                    arrayOf<Class<*>>(Integer.TYPE)
                )
            }
            (method as Method).invoke(null, keyChar.code) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val innerArray = CharArray(length)
        val iterations: Int
        if (length % 2 != 0) {
            iterations = length - 1
            innerArray[iterations] = (source!![iterations].code - b).toChar()
        } else {
            iterations = length
        }
        if (iterations > 1) {
            description.position = 0
            // primary transformation applied to char pairs
            while (true) {
                val position = description.position
                if (position >= iterations) {
                    break
                }
                val first = source!![position]
                description.first = first
                val second = source[position + 1]
                description.second = second
                if (first == second) {
                    val step = stateA + 3
                    stateB = step % 128
                    if (step % 2 == 0) {
                        innerArray[position] = (first.code % b).toChar()
                        innerArray[position shl 1] = (second.code ushr b.toInt()).toChar()
                    } else {
                        innerArray[position] = (first.code - b).toChar()
                        innerArray[position + 1] = (second.code - b).toChar()
                    }
                } else {
                    // secondary scramble logic
                    val column = try {
                        var method: Any? = ReflectiveMethodCache.find(-462294239)
                        if (method == null) {
                            val minusOne = (-1).toByte()
                            val zero = (minusOne + 1).toByte()
                            val obj = Any::class.java
                            val int = Integer.TYPE
                            method = ReflectiveMethodCache.resolve(
                                45 - Color.blue(0),
                                (9396 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                                View.MeasureSpec.getSize(0) + 3481,
                                314566863, false,
                                decodeString(minusOne, zero.toShort(), (zero + 1).toByte()),
                                arrayOf<Class<*>>(obj, obj, int, obj, obj, int, obj, obj, int, obj, obj, int, obj)
                            )
                        }
                        (method as Method).invoke(
                            null, description, description, key.code, description, description, key.code,
                            description, description, key.code, description, description, key.code, description
                        ) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val secondColumn = description.secondColumn
                    if (column == secondColumn) {
                        val index = try {
                            var method: Any? = ReflectiveMethodCache.find(1775911808)
                            if (method == null) {
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val first = 41 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                                val trimmed = TextUtils.getTrimmedLength("").toChar()
                                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                                val third = 2973 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
                                val minusOne = (-1).toByte()
                                val zero = (minusOne + 1).toByte()
                                val obj = Any::class.java
                                val int = Integer.TYPE
                                method = ReflectiveMethodCache.resolve(
                                    first, trimmed, third, -1626056594, false,
                                    decodeString(minusOne, zero.toShort(), zero),
                                    arrayOf<Class<*>>(obj, obj, int, int, obj, obj, int, int, obj, int, obj)
                                )
                            }
                            (method as Method).invoke(
                                null, description, description, key.code, key.code, description, description,
                                key.code, key.code, description, key.code, description
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondIndex = description.secondRow * key.code + description.secondColumn
                        val target = description.position
                        innerArray[target] = table!![index]
                        innerArray[target + 1] = table[secondIndex]
                    } else {
                        val firstRow = description.firstRow
                        val secondRow = description.secondRow
                        if (firstRow == secondRow) {
                            stateB = (stateA + 103) % 128
                            val firstColumn = (description.firstColumn + key.code - 1) % key.code
                            description.firstColumn = firstColumn
                            val shiftedColumn = (secondColumn + key.code - 1) % key.code
                            description.secondColumn = shiftedColumn
                            val target = description.position
                            innerArray[target] = table!![firstRow * key.code + firstColumn]
                            innerArray[target + 1] = table[secondRow * key.code + shiftedColumn]
                        } else {
                            val secondIndex = secondRow * key.code + description.firstColumn
                            val target = description.position
                            innerArray[target] = table!![firstRow * key.code + secondColumn]
                            innerArray[target + 1] = table[secondIndex]
                        }
                    }
                }
                description.position += 2
            }
        }
        // final xor transformation
        for (i in 0 until length) {
            innerArray[i] = (innerArray[i].code xor 0x359a).toChar()
        }
        val result = String(innerArray)
        val step = stateB + 55
        stateA = step % 128
        if (step % 2 != 0) {
            // always throws ArithmeticException
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 29 / 0
            decryptBlock[0] = result
            return
        }
        decryptBlock[0] = result
    }

    private fun decodeArrayMode(encryptedArray: String?, modeIndex: Int, decryptBlock: Array<Any?>) {
        val next = (stateB + 71) % 128
        stateA = next
        val source: CharArray?
        if (encryptedArray != null) {
            val step = next + 3
            stateB = step % 128
            if (step % 2 == 0) {
                source = encryptedArray.toCharArray()
                // always throws ArithmeticException
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 56 / 0
            } else {
                source = encryptedArray.toCharArray()
            }
        } else {
            source = null
        }
        val authData = AuthUiData()
        val processed = AuthUiData.rearrange(seedKey xor 0x82DFCF775B8DA0AAuL.toLong(), source, modeIndex)
        authData.confirmCount = 4
        while (true) {
            val idx = authData.confirmCount
            if (idx >= processed.size) {
                break
            }
            val offset = idx - 4
            authData.bindCount = offset
            val xorVal = (processed[idx].code xor processed[idx % 4].code).toLong()
            val decoded = try {
                var method: Any? = ReflectiveMethodCache.find(2047429380)
                if (method == null) {
                    val minusOne = (-1).toByte()
                    val zero = (minusOne + 1).toByte()
                    val long = java.lang.Long.TYPE
                    method = ReflectiveMethodCache.resolve(
                        42 - View.resolveSize(0, 0),
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        TextUtils.indexOf("", '0', 0, 0) + 2379,
                        -1933094678, false,
                        decodeString(minusOne, zero.toShort(), (zero.toInt() or 0xc).toByte()),
                        arrayOf<Class<*>>(long, long, long)
                    )
                }
                (method as Method).invoke(null, xorVal, offset.toLong(), seedKey) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            processed[idx] = decoded
            try {
                var method: Any? = ReflectiveMethodCache.find(-1609965577)
                if (method == null) {
                    val minusOne = (-1).toByte()
                    val zero = (minusOne + 1).toByte()
                    method = ReflectiveMethodCache.resolve(
                        ((Process.getThreadPriority(0) + 20) shr 6) + 36,
                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                        Color.red(0) + 1312,
                        1455932441, false,
                        decodeString(minusOne, zero.toShort(), (zero.toInt() or 9).toByte()),
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, authData, authData)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            stateB = (stateA + 9) % 128
        }
        decryptBlock[0] = String(processed, 4, processed.size - 4)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun checkContext(context: Context?, mode: Int, key: Int): Array<Any?> {
        if (context == null) {
            val result = arrayOfNulls<Any>(4)
            result[0] = IntArray(1)
            val modeHolder = IntArray(1)
            result[2] = modeHolder
            val flagHolder = IntArray(1)
            result[3] = flagHolder
            modeHolder[0] = mode
            flagHolder[0] = mode
            result[1] = null
            val count = Thread.activeCount()
            val tmp = key + (540348940 + ((count.inv() or 0x213885CB) * 1444) +
                (((count or 0xFCCAF6C0.toInt()).inv() or ((0x220D8CF4 or count).inv() or 0x0130010B)) * -1444) +
                1318495912)
            val shifted = tmp shl 13
            val mixed = (tmp or shifted) and (tmp and shifted).inv()
            val folded = mixed xor (mixed ushr 17)
            (result[0] as IntArray)[0] = folded xor (folded shl 5)
            return result
        }
        try {
            val notMode = mode.inv()
            val componentOut = arrayOfNulls<Any>(1)
            decodeArrayMode("", Color.alpha(0), componentOut)
            val expected = java.lang.reflect.Array.newInstance(Class.forName(componentOut[0] as String), 2) as Array<Any?>
            val uptimeMillis = SystemClock.uptimeMillis()
            val uptimeSign = -(if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            val firstNameOut = arrayOfNulls<Any>(1)
            decodeArrayMode("", ((uptimeSign or 1) shl 1) - (uptimeSign xor 1), firstNameOut)
            val firstName = firstNameOut[0] as String
            val firstClassOut = arrayOfNulls<Any>(1)
            decodeArrayMode("", ViewConfiguration.getMaximumDrawingCacheSize() shr 24, firstClassOut)
            expected[0] = Class.forName(firstClassOut[0] as String)
                .getDeclaredConstructor(String::class.java).newInstance(firstName)
            val secondNameOut = arrayOfNulls<Any>(1)
            decodeArrayMode("", ViewConfiguration.getScrollBarSize() shr 8, secondNameOut)
            val secondName = secondNameOut[0] as String
            val secondClassOut = arrayOfNulls<Any>(1)
            decodeArrayMode("", TextUtils.indexOf("", "", 0), secondClassOut)
            expected[1] = Class.forName(secondClassOut[0] as String)
                .getDeclaredConstructor(String::class.java).newInstance(secondName)

            val providerOwnerOut = arrayOfNulls<Any>(1)
            run {
                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                val t4 = -(if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
                val opaque = OpaqueSource.value()
                val t5 = t4 * -589
                val t6 = opaque.inv()
                val t7 = ((0xFFFFFFE0.toInt() xor t6) or (0x1F.inv() and t6)).inv() or
                    (0xFFFFFFE0.toInt() or t4).inv()
                val t8 = opaque.inv()
                val t9 = (t8 or t4).inv()
                val t10 = (t7 xor t9) or (t9 and t7)
                val t11 = t4.inv()
                val t12 = (t11 xor 0x1F) or (t11 and 0x1F)
                val t13 = ((t12 xor opaque) or (t12 and opaque)).inv()
                val t14 = ((0xFFFFFFE0.toInt() xor t6) or (0x1F.inv() and t6)).inv() or
                    ((0xFFFFFFE0.toInt() xor t4) or (0x1F.inv() and t4)).inv()
                val t15 = ((t4 and t6) or (t6 xor t4)).inv()
                val t16 = ((t11 xor t6) or (t11 and t6)).inv()
                val t17 = ((t8 xor 0x1F) or (t8 and 0x1F)).inv()
                val t18 = -View.MeasureSpec.makeMeasureSpec(0, 0)
                val t19 = t18 * -115
                val t20 = (t19 and 0xA54.inv()) + (t19 or 0xFFFFF5AB.toInt())
                val t21 = (((notMode xor t18) or (notMode and t18)) or 0x17).inv() * -116
                val t22 = ((t20 or t21) shl 1) - (t20 xor t21)
                val t23 = ((t18 xor mode) or (t18 and mode)) * 116
                val t24 = (t22 xor t23) + ((t23 and t22) shl 1)
                val t25 = t18.inv()
                val t26 = -(-((((t25 and 0x17.inv()) or (t25 xor 0xFFFFFFE8.toInt())).inv() or
                    ((0x17.inv() and mode) or (0xFFFFFFE8.toInt() xor mode)).inv()) * 116))
                decodeWithOffset(
                    ((t5 and 0x4791) + (t5 or 0x4791) -
                        (((t10 xor t13) or (t10 and t13)) * 590).inv() - 1 -
                        (((t14 and t15) or (t14 xor t15)) * -1180).inv() - 1 -
                        (((t16 and t17) or (t16 xor t17)) * 590).inv() - 1).toByte(),
                    ((t24 or t26) shl 1) - (t26 xor t24),
                    "",
                    providerOwnerOut
                )
            }
            val providerOwner = Class.forName(providerOwnerOut[0] as String)
            val providerNameOut = arrayOfNulls<Any>(1)
            run {
                val t27 = -View.MeasureSpec.makeMeasureSpec(0, 0)
                val t28 = t27 * -559
                val t29 = (t28 xor 0x4EE4) + ((t28 and 0x4EE4) shl 1)
                val t30 = -(-(((notMode xor t27) or (notMode and t27)).inv() * -560))
                val t31 = (t29 and t30) + (t30 or t29)
                val t32 = (0x24.inv() and t27) or (0xFFFFFFDB.toInt() xor t27)
                val t33 = ((t32 and mode) or (t32 xor mode)).inv() * -560
                val t34 = ((t31 or t33) shl 1) - (t33 xor t31)
                val t35 = t27.inv()
                val t36 = (((t35 and 0x24) or (t35 xor 0x24)).inv() or (notMode or 0x24).inv()) * 560
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val t37 = -(if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                decodeWithOffset(
                    ((t34 and t36) + (t36 or t34)).toByte(),
                    (t37 xor 0x12) + ((t37 and 0x12) shl 1),
                    "",
                    providerNameOut
                )
            }
            val provider = providerOwner.getMethod(providerNameOut[0] as String).invoke(context)

            val identifierOwnerOut = arrayOfNulls<Any>(1)
            decodeWithOffset(
                (31 - TextUtils.indexOf("", "").inv()).toByte(),
                23 - (-(-Process.getGidForName(""))).inv(),
                "",
                identifierOwnerOut
            )
            val identifierOwner = Class.forName(identifierOwnerOut[0] as String)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val identifierNameOut = arrayOfNulls<Any>(1)
            decodeArrayMode(
                "",
                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1,
                identifierNameOut
            )
            val identifier = identifierOwner.getMethod(identifierNameOut[0] as String).invoke(context)

            val lookupOwnerOut = arrayOfNulls<Any>(1)
            run {
                val t4 = ViewConfiguration.getJumpTapTimeout() shr 16
                val ownerByte = ((t4 xor 0x27) + ((t4 and 0x27) shl 1)).toByte()
                val metaByte = KeyEvent.getModifierMetaStateMask().toByte()
                val t5 = metaByte * -432
                val t6 = (t5 xor 0x39A4) + ((t5 and 0x39A4) shl 1)
                val t7 = metaByte.toInt().inv()
                val t8 = (t7 and notMode) or (t7 xor notMode)
                val t9 = -(-(((t8 and 0x22) or (t8 xor 0x22)).inv() * 433))
                val t10 = ((t6 or t9) shl 1) - (t9 xor t6)
                val t11 = metaByte.toInt().inv()
                val t12 = ((0xFFFFFFDD.toInt() xor mode) or (0x22.inv() and mode)).inv()
                val t13 = -(-(((t11 xor t12) or (t12 and t11)) * -433))
                val t14 = ((t11 and mode) or (t11 xor mode)).inv()
                val t15 = (metaByte.toInt() or 0x22).inv()
                decodeWithOffset(
                    ownerByte,
                    (t10 and t13) + (t13 or t10) - (((t15 and t14) or (t14 xor t15)) * 433).inv() - 1,
                    "",
                    lookupOwnerOut
                )
            }
            val lookupOwner = Class.forName(lookupOwnerOut[0] as String)
            val lookupNameOut = arrayOfNulls<Any>(1)
            run {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val t16 = -(if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                val opaque = OpaqueState.Holder.value()
                val t17 = (0xFFFFFFD6.toInt() or opaque).inv()
                val t18 = opaque.inv()
                val t19 = ((t18 xor t16) or (t18 and t16)).inv()
                val t20 = opaque.inv()
                val t21 = t16 * -515 + 21197 +
                    (((t17 xor t19) or (t17 and t19)) or (t20 or 0x29).inv()) * -516
                val t22 = t16.inv()
                val t23 = (opaque or ((t22 xor 0xFFFFFFD6.toInt()) or (0x29.inv() and t22))).inv()
                val t24 = t16.inv()
                val t25 = (((t24 and t20) or (t24 xor t20)) or 0x29).inv()
                val t26 = ((t25 and t23) or (t23 xor t25)) * 516
                val t27 = ((t22 xor 0x29) or (t22 and 0x29)).inv()
                val t28 = ((t20 xor 0x29) or (t20 and 0x29)).inv()
                val nameByte = (((t21 or t26) shl 1) - (t26 xor t21) -
                    (-(-(((t27 and t28) or (t27 xor t28)) * 516))).inv() - 1).toByte()
                val gravity = Gravity.getAbsoluteGravity(0, 0)
                val t29 = gravity.inv()
                val t30 = ((t29 xor notMode) or (t29 and notMode)).inv()
                val t31 = gravity.inv()
                val t32 = ((t31 xor 0xE) or (t31 and 0xE)).inv()
                val t33 = (t30 xor t32) or (t32 and t30)
                val t34 = ((notMode xor 0xE) or (notMode and 0xE)).inv()
                val t35 = gravity * 398 - 5544 -
                    (((t33 xor t34) or (t33 and t34)) * -397).inv() - 1 +
                    ((t29 xor 0xE) or (t29 and 0xE)).inv() * -397
                val t36 = ((t31 xor 0xE) or (t31 and 0xE)).inv()
                val t37 = (t36 and mode) or (mode xor t36)
                val t38 = ((gravity and 0xE.inv()) or (0xFFFFFFF1.toInt() xor gravity)).inv()
                val t39 = -(-(((t37 and t38) or (t37 xor t38)) * 397))
                decodeWithOffset(nameByte, ((t35 or t39) shl 1) - (t39 xor t35), "", lookupNameOut)
            }
            val info = lookupOwner.getMethod(lookupNameOut[0] as String, String::class.java, Integer.TYPE)
                .invoke(provider, identifier, 64)

            val entriesOwnerOut = arrayOfNulls<Any>(1)
            decodeArrayMode("", -2 - (-TextUtils.lastIndexOf("", '0')).inv(), entriesOwnerOut)
            val entriesOwner = Class.forName(entriesOwnerOut[0] as String)
            val entriesFieldOut = arrayOfNulls<Any>(1)
            run {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val t6 = -(if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                val opaque = OpaqueCounter.value()
                val t7 = t6 * 302 + 45225
                val t8 = t6.inv()
                val t9 = opaque.inv()
                val t10 = ((t8 xor t9) or (t8 and t9)).inv()
                val t11 = ((t10 and 0x4B) or (t10 xor 0x4B)) * -602
                val t12 = ((t7 or t11) shl 1) - (t7 xor t11)
                val t13 = t6.inv()
                val t14 = (t6 and t9) or (t9 xor t6)
                val t15 = (((t14 and 0x4B) or (t14 xor 0x4B)).inv() or
                    (((t13 and 0x4B.inv()) or (t13 xor 0xFFFFFFB4.toInt())).inv() or
                        ((t8 and opaque) or (t8 xor opaque)).inv())) * -301
                val t16 = (t12 xor t15) + ((t15 and t12) shl 1)
                val t17 = opaque.inv()
                val t18 = ((t17 and 0x4B) or (t17 xor 0x4B)).inv() * 301
                val fieldByte = ((t16 and t18) + (t18 or t16)).toByte()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val t19 = if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1
                val t20 = t19 * 934
                val t21 = (t20 and 0x20C3.inv()) + (t20 or 0xFFFFDF3C.toInt())
                val t22 = t19.inv()
                val t23 = ((t22 and notMode) or (t22 xor notMode)).inv()
                val t24 = -(-(((t23 and 9.inv()) or (0xFFFFFFF6.toInt() xor t23)) * -933))
                val t25 = ((t21 or t24) shl 1) - (t24 xor t21)
                val t26 = ((0xFFFFFFF6.toInt() xor notMode) or (9.inv() and notMode)).inv()
                val t27 = ((0xFFFFFFF6.toInt() xor t19) or (9.inv() and t19)).inv()
                val t28 = ((t26 and t27) or (t26 xor t27)) * 933
                val t29 = (t25 and t28) + (t28 or t25)
                val t30 = -(-(((t19 xor 9) or (t19 and 9)).inv() * 933))
                decodeWithOffset(fieldByte, ((t29 or t30) shl 1) - (t30 xor t29), "", entriesFieldOut)
            }
            val entries = entriesOwner.getField(entriesFieldOut[0] as String).get(info) as Array<Any?>

            for (entry in entries) {
                val valueOut = arrayOfNulls<Any>(1)
                run {
                    val emptyIndex = TextUtils.indexOf("", "")
                    val t5 = emptyIndex * 367
                    val t6 = (t5 xor 0xAA99) + ((t5 and 0xAA99) shl 1)
                    val t7 = -(-(((emptyIndex xor 0x77) or (emptyIndex and 0x77)) * -366))
                    val t8 = ((0x77.inv() and mode) or (0xFFFFFF88.toInt() xor mode)).inv()
                    val t9 = ((t6 or t7) shl 1) - (t7 xor t6) + ((t8 and emptyIndex) or (emptyIndex xor t8)) * -366
                    val t10 = (emptyIndex.inv() or 0x77).inv()
                    val t11 = emptyIndex or 0xFFFFFF88.toInt()
                    val t12 = ((t11 and mode) or (t11 xor mode)).inv()
                    val t13 = -(-(((t12 and t10) or (t10 xor t12)) * 366))
                    val valueByte = ((t9 xor t13) + ((t13 and t9) shl 1)).toByte()
                    val charIndex = TextUtils.indexOf("", '0')
                    val opaque = OpaqueSource.value()
                    val t14 = charIndex.inv()
                    val t15 = opaque.inv()
                    val t16 = (t14 and t15) or (t14 xor t15)
                    val t17 = ((t16 and 6) or (t16 xor 6)).inv()
                    val t18 = (charIndex xor 6) or (charIndex and 6)
                    val t19 = ((t18 and opaque) or (t18 xor opaque)).inv()
                    val t20 = charIndex * 303 - 1806 -
                        (-(-(((t17 and t19) or (t17 xor t19)) * -302))).inv() - 1
                    val t21 = charIndex.inv()
                    val t22 = (t21 and 6) or (t21 xor 6)
                    val t23 = -(-(((t22 and opaque) or (t22 xor opaque)).inv() * -604))
                    val t24 = (charIndex or 0xFFFFFFF9.toInt()).inv()
                    val t25 = (opaque or 6).inv()
                    decodeWithOffset(
                        valueByte,
                        (t20 xor t23) + ((t20 and t23) shl 1) + ((t24 and t25) or (t24 xor t25)) * 302,
                        "",
                        valueOut
                    )
                }
                val value = valueOut[0] as String

                val factoryOwnerOut = arrayOfNulls<Any>(1)
                decodeArrayMode("", Color.green(0), factoryOwnerOut)
                val factoryOwner = Class.forName(factoryOwnerOut[0] as String)
                val factoryNameOut = arrayOfNulls<Any>(1)
                decodeArrayMode("", Color.alpha(0), factoryNameOut)
                val factory = factoryOwner.getMethod(factoryNameOut[0] as String, String::class.java)
                    .invoke(null, value)

                val bytesOwnerOut = arrayOfNulls<Any>(1)
                decodeArrayMode("", TextUtils.getOffsetBefore("", 0), bytesOwnerOut)
                val bytesOwner = Class.forName(bytesOwnerOut[0] as String)
                val bytesNameOut = arrayOfNulls<Any>(1)
                decodeArrayMode("", ViewConfiguration.getTapTimeout() shr 16, bytesNameOut)
                val encoded = bytesOwner.getMethod(bytesNameOut[0] as String).invoke(entry) as ByteArray

                val stream = ByteArrayInputStream(encoded)

                val parserOwnerOut = arrayOfNulls<Any>(1)
                decodeArrayMode("", TextUtils.getOffsetBefore("", 0), parserOwnerOut)
                val parserOwner = Class.forName(parserOwnerOut[0] as String)
                val pointLength = PointF.length(0.0f, 0.0f)
                val parserNameOut = arrayOfNulls<Any>(1)
                decodeArrayMode(
                    "",
                    if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1,
                    parserNameOut
                )
                val parsed = parserOwner.getMethod(parserNameOut[0] as String, InputStream::class.java)
                    .invoke(factory, stream)

                var index = 0
                while (index < 2) {
                    val expectedValue = expected[index]
                    val compareByte = (20 - (-Color.argb(0, 0, 0, 0)).inv()).toByte()
                    val defaultSize = View.getDefaultSize(0, 0)
                    val compareOwnerOut = arrayOfNulls<Any>(1)
                    decodeWithOffset(
                        compareByte,
                        ((defaultSize or 0x22) shl 1) - (defaultSize xor 0x22),
                        "",
                        compareOwnerOut
                    )
                    val compareOwner = Class.forName(compareOwnerOut[0] as String)
                    val compareNameOut = arrayOfNulls<Any>(1)
                    decodeArrayMode("", View.MeasureSpec.getMode(0), compareNameOut)
                    val actualValue = compareOwner.getMethod(compareNameOut[0] as String).invoke(parsed)
                    if (!expectedValue!!.equals(actualValue)) {
                        index++
                        continue
                    }
                    val result = arrayOfNulls<Any>(4)
                    val marker = IntArray(1)
                    result[0] = marker
                    val modeHolder = IntArray(1)
                    result[2] = modeHolder
                    val flagHolder = IntArray(1)
                    result[3] = flagHolder
                    modeHolder[0] = mode
                    flagHolder[0] = (mode and 1.inv()) or (notMode and 1)
                    result[1] = null
                    val t6 = ((0xCDADD840.toInt() or notMode).inv() or 0x1250240A or
                        (0xEC865BF5.toInt() or notMode).inv()) * -397 - 174348172 +
                        (0xDED47C4A.toInt() or mode) * 397
                    val t7 = (t6 xor 0x10) + ((t6 and 0x10) shl 1)
                    val t8 = t7 * -523
                    val t9 = -(-(key * 263))
                    val t10 = (t7.inv() or key).inv()
                    val t11 = key.inv()
                    val t12 = ((t11 and t7) or (t11 xor t7)).inv()
                    val t13 = key.inv()
                    val t14 = ((t13 xor notMode) or (t13 and notMode)).inv()
                    val t15 = t7.inv()
                    val t16 = ((t15 and key) or (t15 xor key)).inv()
                    val t17 = (t14 and t16) or (t14 xor t16)
                    val t18 = ((t8 or t9) shl 1) - (t8 xor t9) -
                        ((((t10 and t12) or (t10 xor t12)) or (t13 or mode).inv()) * 262).inv() - 1 +
                        ((t13 xor t7) or (t13 and t7)).inv() * -786 -
                        (-(-(((t17 and t12) or (t17 xor t12)) * 262))).inv() - 1
                    val t19 = t18 shl 13
                    val t20 = (t19 and t18.inv()) or (t19.inv() and t18)
                    val t21 = t20 xor (t20 ushr 17)
                    marker[0] = t21 xor (t21 shl 5)
                    return result
                }
            }
        } catch (_: Throwable) {
            // any failure falls through to the default result below
        }
        val result = arrayOfNulls<Any>(4)
        result[0] = IntArray(1)
        val modeHolder = IntArray(1)
        result[2] = modeHolder
        val flagHolder = IntArray(1)
        result[3] = flagHolder
        modeHolder[0] = mode
        flagHolder[0] = mode
        result[1] = null
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val t3 = -1829630202 +
            ((0xDF1DFE3A.toInt() or cpuTime).inv() or (0xFDF681EF.toInt() or cpuTime).inv()) * 69 +
            ((0xD20DFE10.toInt() or cpuTime).inv() or 0x0D10002A or (cpuTime or 0xF0E681C5.toInt()).inv()) * -69 +
            288784384
        val t4 = t3 * 375
        val t5 = key * -747
        val t6 = ((t4 or t5) shl 1) - (t4 xor t5)
        val t7 = t3.inv()
        val t8 = ((t7 xor key) or (t7 and key)).inv()
        val t9 = mode.inv()
        val t10 = ((t9 and t3) or (t9 xor t3)).inv()
        val t11 = -(-(((t8 and t10) or (t8 xor t10)) * -374))
        val t12 = key.inv()
        val t13 = ((t7 and t12) or (t7 xor t12)).inv()
        val t14 = mode.inv()
        val t15 = ((t14 and t3) or (t14 xor t3)).inv()
        val t16 = (t6 xor t11) + ((t11 and t6) shl 1) +
            ((t12 xor t3) or (t12 and t3)).inv() * 748 -
            (-(-(((t15 and t13) or (t13 xor t15)) * 374))).inv() - 1
        val t17 = t16 shl 13
        val t18 = (t17 and t16.inv()) or (t17.inv() and t16)
        val t19 = t18 ushr 17
        val t20 = (t18.inv() and t19) or (t19.inv() and t18)
        (result[0] as IntArray)[0] = t20 xor (t20 shl 5)
        return result
    }

    @JvmStatic
    fun getQualifiedIdentity(result: CollectionMode<TransactionResult>): QualifiedIdentity? {
        var identity: QualifiedIdentity? = null
        val responseResult = result.details()?.resultType()
        var shouldProcess = false
        if (responseResult == null) {
            val next = (errorIndex + 53) % 128
            nextIndex = next
            errorIndex = (next + 41) % 128
        } else if (responseResult == ResponseResultType.SUCCESS ||
            responseResult == ResponseResultType.CONTINUE ||
            responseResult == ResponseResultType.WAIT
        ) {
            shouldProcess = true
        }

        if (shouldProcess) {
            val metadata = result.data()?.metadata
            if (metadata != null) {
                identity = metadata.qualifiedIdentity
                val step = errorIndex + 111
                nextIndex = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
            }
        }
        return identity
    }

    private fun decodeString(b: Byte, length: Short, shift: Byte): String {
        val count = length * 4
        var value = 110 - shift
        val table = decodeKeyBytes
        var offset = b + 4
        val buffer = ByteArray(1 - count)
        val last = 0 - count
        var index = -1
        if (table == null) {
            index = -1
            value = offset + value
        }
        while (true) {
            index++
            buffer[index] = value.toByte()
            if (index == last) {
                return String(buffer, Charsets.ISO_8859_1)
            }
            offset++
            value = table!![offset] + value
        }
    }
}
