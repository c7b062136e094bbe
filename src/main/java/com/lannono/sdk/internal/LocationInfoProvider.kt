package com.lannono.sdk.internal

import android.annotation.TargetApi
import android.content.ContentResolver
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.lannono.cryptolib.CryptoNative
import com.lannono.sdk.authentication.ui.intervention.CustomInterventionFragment.UiDataProvider
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.util.VersionUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import java.util.Random

internal class LocationInfoProvider(
    private val contentResolver: ContentResolver,
    internal val locationHelper: LocationHelper,
    internal val versionUtils: VersionUtils,
    internal val locationManager: LocationManager?
) {

    private val logger: Logger = DependencyProvider.getInstance().getLogger()

    @TargetApi(Build.VERSION_CODES.O_MR1)
    fun getLocationMode(): String {
        return try {

            when (Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)) {
                Settings.Secure.LOCATION_MODE_SENSORS_ONLY -> "LOCATION_MODE_SENSORS_ONLY"
                Settings.Secure.LOCATION_MODE_OFF -> "LOCATION_MODE_OFF"
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> "LOCATION_MODE_HIGH_ACCURACY"
                Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> "LOCATION_MODE_BATTERY_SAVING"
                else -> "LOCATION_MODE_OFF"
            }

        } catch (e: Settings.SettingNotFoundException) {
            logger.error(className, "Location setting not found \n ${e.message}")
            "Value not available"
        }
    }

    companion object {

        @JvmField
        var className: String = LocationInfoProvider::class.java.name

        private var primaryNameData: ByteArray? = null
        private var primaryNameSize = 0
        private var decodeStep = 0
        private var decodePhase = 1
        private var secondaryNameData: ByteArray? = null
        private var secondaryNameSize = 0
        private var stepCounter = 0
        private var phaseCounter = 1
        private var charKey = -1233217459

        init {
            initPrimaryNameData()
            initSecondaryNameData()
        }

        // Decodes a string through reflectively resolved char transforms, then rotates and optionally
        // reverses it; the result is stored in out[0].
        private fun decodeString(
            reverse: Boolean,
            offset: Int,
            encoded: String?,
            rotation: Int,
            length: Int,
            out: Array<Any?>
        ) {
            val source = encoded?.toCharArray()
            val state = CharDecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                state.current = source!![position]
                val shifted = (offset + state.current.code).toChar()
                chars[position] = shifted
                val transformed = try {
                    var method: Any? = ReflectiveMethodCache.find(1866217233)
                    if (method == null) {
                        val first = Color.red(0) + 47
                        val key = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                        val second = 815 - TextUtils.getTrimmedLength("")
                        val nameByte: Byte = 0
                        val types = arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        method = ReflectiveMethodCache.resolve(
                            first, key, second, -1712182017, false,
                            decodePrimaryName(nameByte, nameByte.toInt(), nameByte), types
                        )
                    }
                    (method as Method).invoke(null, shifted.code, charKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[position] = transformed
                try {
                    var method: Any? = ReflectiveMethodCache.find(-492600089)
                    if (method == null) {
                        val first = TextUtils.getTrimmedLength("") + 43
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        val key = ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1).toChar()
                        val second = AndroidCharacter.getMirror('0').code + 1041
                        val nameByte: Byte = 0
                        val nextByte = (nameByte + 1).toByte()
                        method = ReflectiveMethodCache.resolve(
                            first, key, second, 342728457, false,
                            decodePrimaryName(nameByte, nextByte.toInt(), (nextByte - 1).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            if (reverse) {
                val step = decodeStep + 13
                decodePhase = step % 128
                val reversed = CharArray(length)
                state.index = if (step % 2 == 0) 1 else 0
                while (state.index < length) {
                    val position = state.index
                    decodeStep = (decodePhase + 103) % 128
                    reversed[position] = chars[length - position - 1]
                    try {
                        var method: Any? = ReflectiveMethodCache.find(-492600089)
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val first = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 42
                            val key = KeyEvent.getDeadChar(0, 0).toChar()
                            val second = 1089 - Color.green(0)
                            val nameByte: Byte = 0
                            val nextByte = (nameByte + 1).toByte()
                            method = ReflectiveMethodCache.resolve(
                                first, key, second, 342728457, false,
                                decodePrimaryName(nameByte, nextByte.toInt(), (nextByte - 1).toByte()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodeStep = (decodePhase + 45) % 128
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        // Runs the environment checks and returns {result, matched line, seed, outcome}.
        @JvmStatic
        fun checkEnvironment(seed: Int, salt: Int): Array<Any?> {
            stepCounter = (phaseCounter + 27) % 128
            val notSeed = seed.inv()
            val checkResult: Array<Any?> = try {
                val methodNames = arrayOfNulls<String>(2)
                val packedType = ExpandableListView.getPackedPositionType(0L)
                val pushSeed = PushTokenSeed.seed()
                val firstOffset = packedType * 483 + 59532 +
                    ((packedType and 0xf6) or (packedType and pushSeed)) * -241 +
                    (packedType or 0xf6) * -482 +
                    ((packedType.inv() and 0xf6) or (packedType and pushSeed and 0xf6.inv())) * 241
                val pid = Process.myPid() shr 22
                val uiSeed = UiDataProvider.seed()
                val firstRotation = pid * 221 - 1971 +
                    ((pid and 9) or (uiSeed.inv() or pid or 9).inv()) * 220 +
                    ((uiSeed and 9.inv()) or pid) * -440 +
                    (pid or 9 or uiSeed) * 220
                val fadeLength = ViewConfiguration.getFadingEdgeLength() shr 16
                val firstName = arrayOfNulls<Any>(1)
                decodeString(false, firstOffset, "", firstRotation, fadeLength + 19, firstName)
                methodNames[0] = firstName[0] as String
                val metaMask = -KeyEvent.getModifierMetaStateMask().toByte()
                val nanos = SystemClock.elapsedRealtimeNanos()
                val nanosSign = -(if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
                val gravity = -Gravity.getAbsoluteGravity(0, 0)
                val secondName = arrayOfNulls<Any>(1)
                decodeString(false, metaMask + 0xf6, "", nanosSign + 0xe, gravity + 0x12, secondName)
                methodNames[1] = secondName[0] as String

                var detected: Array<Any?>? = null
                for (index in 0 until 2) {
                    stepCounter = (phaseCounter + 0x4d) % 128
                    val methodName = methodNames[index]
                    val classOffset = 240 - Gravity.getAbsoluteGravity(0, 0)
                    val lastIndex = TextUtils.lastIndexOf("", '0', 0)
                    val cryptoSeed = CryptoNative.seed()
                    val classRotation = lastIndex * 165 - 1630 +
                        ((cryptoSeed and 0xa.inv()) or lastIndex) * -328 +
                        (lastIndex or cryptoSeed) * 164 +
                        ((cryptoSeed.inv() or lastIndex or 0xa).inv() or
                            (lastIndex and 0xa) or (cryptoSeed.inv() and 0xa)) * 164
                    val repeat = ViewConfiguration.getKeyRepeatTimeout() shr 16
                    val seedBit = seed or 0x10
                    val classLength = repeat * -391 - 3120 +
                        ((repeat.inv() and 0x10) or seedBit.inv()) * -196 +
                        (repeat or 0x10) * 392 +
                        ((repeat and 0x10) or seedBit.inv()) * 196
                    val checkClassName = arrayOfNulls<Any>(1)
                    decodeString(true, classOffset, "", classRotation, classLength, checkClassName)
                    val checkClass = Class.forName(checkClassName[0] as String)
                    if (checkClass.getMethod(methodName).invoke(checkClass) as Boolean) {
                        phaseCounter = (stepCounter + 0x63) % 128
                        val random = Random().nextInt(1875311638)
                        val notRandom = random.inv()
                        val base = -1142637138 +
                            ((0xe71ceb21.toInt() or notRandom).inv() or 0x18021008) * 98 +
                            ((notRandom or 0xfa0a9129.toInt()).inv() or 0xe71ceb21.toInt() or
                                (0x5f56ed6 or random).inv()) * -49 +
                            ((random or 0xe71ceb21.toInt()).inv() or 0xe2088121.toInt()) * 49
                        val shifted = base + 0x10
                        val innerSeed = PushTokenSeed.seed()
                        var mixed = shifted * -445 + salt * -445 +
                            ((shifted and salt) or (salt and innerSeed)) * 446 +
                            ((shifted or salt.inv() or innerSeed).inv() or (shifted and salt.inv())) * 446 +
                            (shifted and salt) * 446
                        mixed = mixed xor (mixed shl 13)
                        mixed = mixed xor (mixed ushr 17)
                        mixed = mixed xor (mixed shl 5)
                        detected = arrayOf(intArrayOf(mixed), null, intArrayOf(seed), intArrayOf(seed xor 1))
                        break
                    }
                }
                detected ?: run {
                    val base = -1343912070 +
                        ((0xe2c003ca.toInt() or seed).inv() or 0x198877f) * -366 +
                        ((0xe3d887ff.toInt() or seed).inv() or 0x80034a) * 366
                    val notBase = base.inv()
                    var mixed = salt + (base * -463 + (base or seed) * 464 +
                        (base or notBase) * -464 + (base or seed.inv()) * 464)
                    mixed = mixed xor (mixed shl 13)
                    mixed = mixed xor (mixed ushr 17)
                    mixed = mixed xor (mixed shl 5)
                    arrayOf<Any?>(intArrayOf(mixed), null, intArrayOf(seed), intArrayOf(seed))
                }
            } catch (e: Exception) {
                val base = -823768795 +
                    ((0xcbe58e0c.toInt() or notSeed).inv() or (0x1541ee3e or seed).inv()) * 217 +
                    ((0xcbe58e0c.toInt() or seed).inv() or 0x201a11c1) * 217 +
                    ((notSeed or 0x1541ee3e).inv() or 0x341a71f3) * 217
                val randomSeed = RandomBase64.Seed.seed()
                val blended = 10048 + base * 628 +
                    ((base or randomSeed) or 0x10.inv()) * -627 +
                    ((base.inv() or randomSeed).inv() or 0x10) * -627 +
                    ((randomSeed or 0x10).inv() or (randomSeed and base.inv())) * 627
                val displaySeed = DisplayNameSeed.seed()
                val union = blended or salt
                var mixed = blended * -375 + salt * -375 +
                    ((blended and salt) or displaySeed or union.inv()) * 376 +
                    ((blended or displaySeed.inv()).inv() or union.inv()) * -376 +
                    ((displaySeed or blended.inv()).inv() or salt) * 376
                mixed = mixed xor (mixed shl 13)
                mixed = mixed xor (mixed ushr 17)
                mixed = mixed xor (mixed shl 5)
                arrayOf(intArrayOf(mixed), null, intArrayOf(seed), intArrayOf(seed xor 2))
            }
            if (seed != (checkResult[3] as IntArray)[0]) {
                phaseCounter = (stepCounter + 27) % 128
                return checkResult
            }

            val reflectedValue: Long = try {
                var method: Any? = ReflectiveMethodCache.find(2137850362)
                if (method == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val first = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 37
                    val key = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                    val second = 1569 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    val name = arrayOfNulls<Any>(1)
                    decodeSecondaryName(0, 0, 0, name)
                    method = ReflectiveMethodCache.resolve(
                        first, key, second, -1985799660, false, name[0] as String, arrayOf<Class<*>>()
                    )
                }
                (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val timeBase = -735026562L
            val bigWeight = 306L
            val smallWeight = 305L
            val allBits = -1L
            val seedLong = seed.toLong()
            val combined = 610 + bigWeight * timeBase + bigWeight * reflectedValue +
                (((timeBase or reflectedValue) xor allBits) or ((timeBase or seedLong) xor allBits)) * smallWeight +
                smallWeight * ((reflectedValue xor allBits) or ((timeBase or (seedLong xor allBits)) xor allBits)) +
                1908563532
            val elapsedMillis = SystemClock.elapsedRealtime().toInt()
            val notElapsed = elapsedMillis.inv()
            val highMask = (combined shr 32).toInt() and (-1491249886 + (0x1bfaa2c9 or elapsedMillis) * -859 +
                ((elapsedMillis or 0xe6555d3e.toInt()).inv() or (0x1bfaa2c9 or notElapsed).inv()) * 859 +
                ((0xc6504d1e.toInt() or notElapsed).inv() or 0x20051020) * 859)
            val lowMask = (((0xfefbbddf.toInt() or seed).inv() or 0x24900001) * 449 - 1598182221 +
                (0x24900001 or (0xfefbbddf.toInt() or notSeed).inv()) * 449) and combined.toInt()
            val timeResult: Array<Any?> = if ((lowMask or highMask) == 1) {
                val base = -1916969228 + ((0xf15b4b2 or notSeed).inv() or 0xfc2cf02) * -328 +
                    (seed or 0xfc2cf02) * 164 +
                    ((0xf0ea4b4d.toInt() or seed).inv() or 0xf008402 or (0xfd7ffb2 or notSeed).inv()) * 164
                val sdkSeed = SdkKeySeed.seed()
                val scaled = base * 421
                var mixed = salt + (scaled - 0x1a30 + (base or sdkSeed).inv() * 420 +
                    (base or 0x10.inv()) * -420 +
                    ((base and 0x10) or (sdkSeed and base.inv())) * 420)
                mixed = mixed xor (mixed shl 13)
                mixed = mixed xor (mixed ushr 17)
                mixed = mixed xor (mixed shl 5)
                arrayOf(intArrayOf(mixed), null, intArrayOf(seed), intArrayOf(seed xor 0xa))
            } else {
                val masked = (0xe349202c.toInt() or seed).inv()
                val base = 816288300 + (0xc4709c77.toInt() or masked) * -220 + (masked or 0x4309c53) * 220 + 623972472
                var mixed = base * -55 + salt * -55 +
                    ((base or seed).inv() or salt) * 56 +
                    (base or salt).inv() * -56 +
                    ((notSeed or salt).inv() or base) * 56
                mixed = mixed xor (mixed shl 13)
                mixed = mixed xor (mixed ushr 17)
                mixed = mixed xor (mixed shl 5)
                arrayOf(intArrayOf(mixed), null, intArrayOf(seed), intArrayOf(seed))
            }
            if (seed != (timeResult[3] as IntArray)[0]) {
                return timeResult
            }

            var matchedLine: String? = null
            var lineDiffers = false
            try {
                val tid = -(Process.myTid() shr 22)
                val pathOffset = tid * -563 + 0x2184f +
                    (((0xf3 and seed) or tid.inv()) or (seed or 0xf3).inv()) * -564 +
                    (tid.inv() or 0xf3 or seed).inv() * 1128 +
                    ((tid or 0xf3).inv() or (tid and seed)) * 564
                val pathRotation = 23 + (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val tap = -(ViewConfiguration.getTapTimeout() shr 16)
                val path = arrayOfNulls<Any>(1)
                decodeString(true, pathOffset, "", pathRotation, tap + 0x28, path)
                val file = File(path[0] as String)
                if (!file.canRead()) {
                    val step = stepCounter + 7
                    phaseCounter = step % 128
                    if (step % 2 == 0) {
                        try {
                            69 / 0
                        } catch (e: Exception) {
                            // the failure is deliberately ignored
                        }
                    }
                } else {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    val matches: Boolean = try {
                        matchedLine = bufferedReader.readLine()
                        val defaultSize = -View.getDefaultSize(0, 0)
                        val passcodeSeed = PasscodeSeed.seed()
                        val lineOffset = defaultSize * 50 - 24735 +
                            ((0xff and passcodeSeed) or (0xff and defaultSize.inv())) * 98 +
                            (((passcodeSeed and defaultSize) or 0xff.inv()) or (defaultSize or passcodeSeed).inv()) * -49 +
                            ((defaultSize or 0xff).inv() or (passcodeSeed or 0xff.inv()).inv()) * 49
                        val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val lineRotation = if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1
                        val repeat = -(ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        val expected = arrayOfNulls<Any>(1)
                        decodeString(false, lineOffset, "", lineRotation, repeat + 3, expected)
                        matchedLine!! == expected[0] as String
                    } catch (e: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw e
                    }
                    if (matches) {
                        reader.close()
                        bufferedReader.close()
                        matchedLine = null
                    } else {
                        stepCounter = (phaseCounter + 9) % 128
                        reader.close()
                        bufferedReader.close()
                        lineDiffers = true
                    }
                }
            } catch (e: Exception) {
                matchedLine = null
            }
            if (lineDiffers) {
                ScreenOrientation.Seed.seed()
                PendingRequests.Seed.seed()
            }

            val configMatches: Boolean = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val degreesSign = -(if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val gid = -Process.getGidForName("")
                val pathLength = 31 + Color.alpha(0)
                val path = arrayOfNulls<Any>(1)
                decodeString(true, degreesSign + 0xf2, "", gid, pathLength, path)
                val file = File(path[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line = bufferedReader.readLine()
                        val mode = View.MeasureSpec.getMode(0)
                        val lineOffset = mode * 1773 - 170805 +
                            ((mode and 0xc1) or (0xc1 and seed.inv()) or ((notSeed or mode) or 0xc1).inv()) * 886 +
                            ((seed and 0xc1.inv()) or mode) * -1772 +
                            (notSeed or mode).inv() * 886
                        val red = Color.red(0)
                        val pushSeed = PushTokenSeed.seed()
                        val lineRotation = red * -375 - 375 +
                            ((red and 1) or pushSeed or (red or 1).inv()) * 376 +
                            ((pushSeed.inv() or red).inv() or (red or 1).inv()) * -376 +
                            ((pushSeed or red.inv()).inv() or 1) * 376
                        val found = TextUtils.indexOf("", "", 0)
                        val lineLength = found * -518 - 518 +
                            ((found and seed) or 1) * 519 +
                            ((found.inv() or notSeed or 1).inv() or (found or 1 or seed).inv()) * -519 +
                            (found or (seed or 1).inv()) * 519
                        val expected = arrayOfNulls<Any>(1)
                        decodeString(true, lineOffset, "", lineRotation, lineLength, expected)
                        line!! == expected[0] as String
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    stepCounter = (phaseCounter + 89) % 128
                    false
                }
            } catch (e: Exception) {
                false
            }

            if (configMatches) {
                val systemMatches: Boolean? = try {
                    val realtime = SystemClock.elapsedRealtime()
                    val realtimeSign = if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val threadSign = if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1
                    val green = -Color.green(0)
                    val pathLength = green * 960 - 69012 +
                        ((0x24 and seed) or (green or seed).inv()) * 959 + 0x8a9b +
                        ((green or seed.inv()).inv() or (0x24 and seed.inv())) * 959
                    val path = arrayOfNulls<Any>(1)
                    decodeString(true, realtimeSign + 0xf1, "", threadSign + 4, pathLength, path)
                    val file = File(path[0] as String)
                    if (!file.canRead()) {
                        phaseCounter = (stepCounter + 83) % 128
                        null
                    } else {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val line = bufferedReader.readLine()
                            val redOffset = -Color.red(0) + 0xc1
                            val repeat = ViewConfiguration.getKeyRepeatTimeout() shr 16
                            val pendingSeed = PendingRequests.Seed.seed()
                            val lineRotation = repeat * 615 - 613 +
                                (((repeat.inv() or 1).inv() or pendingSeed) or (1.inv() or repeat).inv()) * 614 +
                                (((repeat and pendingSeed) or (repeat.inv() or 1).inv()) or
                                    (pendingSeed.inv() or 1).inv()) * -1228 +
                                ((repeat or pendingSeed.inv() or 1).inv() or
                                    (repeat.inv() or 1.inv() or pendingSeed.inv()).inv()) * 614
                            val cpuTime = Process.getElapsedCpuTime()
                            val cpuSign = if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1
                            val expected = arrayOfNulls<Any>(1)
                            decodeString(true, redOffset, "", lineRotation, cpuSign, expected)
                            line!! == expected[0] as String
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    }
                } catch (e: Exception) {
                    null
                }
                if (systemMatches != null) {
                    DisplayNameSeed.seed()
                    PushTokenSeed.seed()
                }
                if (systemMatches == true) {
                    val step = phaseCounter + 0x5b
                    stepCounter = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    if (matchedLine != null) {
                        val base = 1867006612 +
                            ((0xe0fe38b5.toInt() or notSeed).inv() or 0x294395) * -865 +
                            (seed or 0x1f01c74a).inv() * 865 +
                            ((0x1f01c74a or notSeed).inv() or (0x294395 or notSeed).inv()) * 865 + 16
                        val requestSeed = RequestInitiator.Seed.seed()
                        var mixed = base * -183 + salt * 185 +
                            (base.inv() or salt) * -368 +
                            ((salt.inv() or base) or requestSeed.inv()) * 184 +
                            ((requestSeed.inv() or base).inv() or (base and salt) or (base or salt).inv()) * 184
                        mixed = mixed xor (mixed shl 13)
                        mixed = mixed xor (mixed ushr 17)
                        mixed = mixed xor (mixed shl 5)
                        stepCounter = (phaseCounter + 103) % 128
                        return arrayOf(intArrayOf(mixed), matchedLine, intArrayOf(seed), intArrayOf(seed xor 0x14))
                    }
                }
            }

            val clock = SystemClock.elapsedRealtime().toInt()
            val clockBase = -1423764080 + (0xef3d9fff.toInt() or clock) * -627 +
                ((0x14eae20b or clock).inv() or 0x33c365c0) * -627 +
                ((clock or 0x33c365c0).inv() or (clock.inv() or 0xeb151df4.toInt()).inv()) * 627
            val senderSeed = ResultSender.Seed.seed()
            var mixed = clockBase * -716 + salt * 1435 +
                (salt or clockBase.inv()) * -1434 +
                ((senderSeed.inv() or salt).inv() or (clockBase or salt).inv() or
                    ((salt.inv() or clockBase.inv()) or senderSeed).inv()) * 717 +
                ((senderSeed or salt).inv() or (clockBase.inv() or salt.inv() or senderSeed.inv()).inv() or
                    (clockBase or salt).inv()) * 717
            mixed = mixed xor (mixed shl 13)
            mixed = mixed xor (mixed ushr 17)
            mixed = mixed xor (mixed shl 5)
            return arrayOf(intArrayOf(mixed), null, intArrayOf(seed), intArrayOf(seed))
        }

        private fun decodePrimaryName(lengthSeed: Byte, valueSeed: Int, indexSeed: Byte): String {
            var value = valueSeed * 2 + 113
            val length = 1 - lengthSeed * 2
            var index = indexSeed * 3 + 4
            val table = primaryNameData
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value += length
                index++
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table!![index]
                index++
                position = next
            }
        }

        private fun decodeSecondaryName(valueSeed: Int, indexSeed: Byte, lengthSeed: Int, out: Array<Any?>) {
            val lengthOffset = lengthSeed * 3
            val table = secondaryNameData
            var index = 4 - indexSeed * 3
            var value = 99 - valueSeed * 3
            val bytes = ByteArray(4 - lengthOffset)
            val last = 3 - lengthOffset
            var position = -1
            var delta = 0
            var finished = false
            if (table == null) {
                delta = last
            } else {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    finished = true
                } else {
                    delta = table[index].toInt()
                }
            }
            while (!finished) {
                value = value - delta + 6
                index++
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    break
                }
                delta = table!![index].toInt()
            }
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        private fun initSecondaryNameData() {
            secondaryNameData = byteArrayOf()
            secondaryNameSize = 44
        }

        private fun initPrimaryNameData() {
            primaryNameData = byteArrayOf()
            primaryNameSize = 22
        }
    }
}
