package com.lannono.sdk.internal

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import java.util.Random

/**
 * Function that returns the captured [Fragment]. The companion holds the runtime
 * string decoding and the environment checks run by [onCancel].
 */
class FragmentStringDecoder(
    private val fragment: Fragment
) : () -> Fragment
{
    companion object
    {
        private var withTimeout: ByteArray? = null
        private var withTimeoutSeed: Int = 0
        private var withTimeoutOrNull: ByteArray? = null
        private var withTimeoutOrNullSeed: Int = 0
        private var dropWhile: ShortArray? = null
        private var blockState: Int = 0
        private var blockParity: Int = 1
        private var flowState: Int = 0
        private var flowParity: Int = 1
        private var cancelChildren: Int = -354264084
        private var supervisorScope: Int = -1536769207
        private var any: Int = -1584098730
        private var runBlocking: ByteArray? = byteArrayOf()

        init {
            initSegmentTable()
            initLabelTable()
        }

        /**
         * Runs the environment checks. Slot 0 holds a derived token, slot 1 an optional
         * file value, slot 2 the given code and slot 3 the code, changed when a check failed.
         */
        @JvmStatic
        fun onCancel(code: Int, cancelAndJoinAndIsActive: Int): Array<Any?> {
            val notCode = code.inv()
            val complement = code.inv()
            var names: Array<String?>? = null
            try {
                val gravity = Gravity.getAbsoluteGravity(0, 0)
                val scaledGravity = gravity * 302
                val notGravity = gravity.inv()
                val gravityMix = ((notGravity xor complement) or (notGravity and complement)).inv()
                val gravityBase = ((scaledGravity or 0xfe3b11ab.toInt()) shl 1) - (scaledGravity xor 0xfe3b11ab.toInt()) +
                    ((gravityMix xor 0xfa0daef1.toInt()) or (gravityMix and 0xfa0daef1.toInt())) * -602
                val maskLeft = ((notGravity xor 0x5f2510e) or (notGravity and 0x5f2510e)).inv()
                val maskRight = ((notGravity xor code) or (notGravity and code)).inv()
                val mask = (maskLeft xor maskRight) or (maskLeft and maskRight)
                val joined = (gravity and complement) or (complement xor gravity)
                val joinedMask = ((joined and 0xfa0daef1.toInt()) or (joined xor 0xfa0daef1.toInt())).inv()
                val weighted = -(-(((joinedMask and mask) or (mask xor joinedMask)) * -301))
                val stringIndex = (gravityBase xor weighted) + ((gravityBase and weighted) shl 1) +
                    ((complement xor 0xfa0daef1.toInt()) or (complement and 0xfa0daef1.toInt())).inv() * 301
                val trimmed = TextUtils.getTrimmedLength("")
                val notTrimmed = trimmed.inv()
                val lowMask = ((notTrimmed xor 0xffffff98.toInt()) or (notTrimmed and 0x67.inv())).inv()
                val highMask = ((0x67 xor trimmed) or (0x67 and trimmed)).inv()
                val outer = (trimmed or code).inv()
                val partial = trimmed * 659 - -68328 -
                    (-(-(((lowMask xor highMask) or (highMask and lowMask) or outer) * -658))).inv() - 1
                val inner = ((trimmed and 0x67) or (0x67 xor trimmed)).inv()
                val innerScaled = inner * 658
                val left = ((partial or innerScaled) shl 1) - (partial xor innerScaled)
                val right = -(-(((inner and outer) or (inner xor outer)) * 658))
                val target5B = (left and right) + (left or right)
                val tapTimeout = ViewConfiguration.getTapTimeout() shr 16
                val tapBase = tapTimeout * 495 - -895102362 -
                    (((0x4e8498c1 and tapTimeout) or (tapTimeout xor 0x4e8498c1)) * -988).inv() - 1
                val tapMask = tapTimeout.inv() or 0xb17b673e.toInt()
                val tapScaled = ((tapMask xor notCode) or (tapMask and notCode)) * 494
                val notTap = tapTimeout.inv()
                val tapLeft = ((notTap xor 0x4e8498c1) or (notTap and 0x4e8498c1)).inv()
                val tapRight = ((complement xor 0xb17b673e.toInt()) or (complement and 0xb17b673e.toInt())).inv()
                val target5 = ((tapBase or tapScaled) shl 1) - (tapBase xor tapScaled) +
                    (((tapTimeout and 0xb17b673e.toInt()) or (tapTimeout xor 0xb17b673e.toInt())).inv() or
                        ((tapLeft xor tapRight) or (tapLeft and tapRight))) * 494
                val black = -Color.rgb(0, 0, 0)
                val attempt = View.MeasureSpec.getSize(0).toShort()
                val decoded = arrayOfNulls<String>(2)
                val first = arrayOfNulls<Any>(1)
                decodeBlock(stringIndex, target5B, target5,
                    ((black and 0xffffff.inv()) + (black or 0xff000000.toInt())).toByte(), attempt, first)
                decoded[0] = first[0] as String
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val groupIndex = -99766530 - (-(-packedGroup.compareTo(0L))).inv()
                val groupTarget = TextUtils.indexOf("", '0') - 103
                val delay = ViewConfiguration.getScrollDefaultDelay() shr 16
                val delayBase = delay * 450 + 1745564224
                val notDelay = delay.inv()
                val delayLeft = ((notDelay xor 0xb17b6751.toInt()) or (notDelay and 0xb17b6751.toInt())).inv()
                val delayMask = (0x4e8498ae xor delay) or (0x4e8498ae and delay)
                val delayRight = ((delayMask xor code) or (delayMask and code)).inv()
                val delayWeighted = -(-(((delayLeft xor delayRight) or (delayLeft and delayRight)) * 449))
                val delaySum = (delayBase xor delayWeighted) + ((delayWeighted and delayBase) shl 1)
                val delayExtra = -(-(((notDelay and 0xb17b6751.toInt()) or (notDelay xor 0xb17b6751.toInt())).inv() * -1347))
                val delayLow = (notDelay or 0xb17b6751.toInt()).inv()
                val delayHighMask = (0x4e8498ae and complement) or (0x4e8498ae xor complement)
                val delayHigh = ((delayHighMask and delay) or (delayHighMask xor delay)).inv()
                val pressByte = (ViewConfiguration.getLongPressTimeout() shr 16).toByte()
                val friction = ViewConfiguration.getScrollFriction()
                val frictionSign = -(if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                val second = arrayOfNulls<Any>(1)
                decodeBlock(groupIndex, groupTarget,
                    (delaySum xor delayExtra) + ((delayExtra and delaySum) shl 1) +
                        ((delayLow and delayHigh) or (delayLow xor delayHigh)) * 449,
                    pressByte, (((frictionSign or 1) shl 1) - (frictionSign xor 1)).toShort(), second)
                decoded[1] = second[0] as String
                names = decoded
            } catch (e: Exception) {
                // leaves the names unset, which selects the fallback result below
            }

            var classResult: Array<Any?>? = null
            val nameList = names
            if (nameList != null) {
                var index = 0
                while (true) {
                    if (index >= 2) {
                        try {
                            val built = arrayOf<Any?>(IntArray(1), null, intArrayOf(code), intArrayOf(code))
                            val random = Random().nextInt()
                            val notRandom = random.inv()
                            val seed = -1394791506 + ((notRandom or 0xfd5a1285.toInt()).inv() or 0x217e712f) * -1042 +
                                (0xfd5a1285.toInt() or random) * 521 +
                                ((random or 0xde818ed0.toInt()).inv() or 0x215a1005 or (notRandom or 0xfd7e73af.toInt()).inv()) * 521
                            val token = `setPushNotificationToken$onCancel`.onBind()
                            val scaled = seed * -711 - (-(-(cancelAndJoinAndIsActive * 713))).inv() - 1
                            val notArg = cancelAndJoinAndIsActive.inv()
                            val left = ((notArg xor seed) or (notArg and seed)).inv()
                            val notToken = token.inv()
                            val right = ((notToken xor seed) or (notToken and seed)).inv()
                            val mixed = ((left and right) or (left xor right)) * -712
                            val partial = ((scaled or mixed) shl 1) - (scaled xor mixed)
                            val tokenMask = cancelAndJoinAndIsActive.inv() or notToken
                            val seedMask = (seed xor cancelAndJoinAndIsActive) or (seed and cancelAndJoinAndIsActive)
                            val extra = (((token and seedMask) or (seedMask xor token)).inv() or
                                ((tokenMask and seed) or (tokenMask xor seed)).inv()) * -712
                            val sum = (partial and extra) + (extra or partial)
                            val tail = ((right and notArg) or (notArg xor right)) * 712
                            val total = (sum xor tail) + ((tail and sum) shl 1)
                            val shifted = (total shl 13) xor total
                            val highBits = shifted ushr 17
                            val folded = (shifted.inv() and highBits) or (highBits.inv() and shifted)
                            val spread = folded shl 5
                            (built[0] as IntArray)[0] = (folded or spread) and (folded and spread).inv()
                            classResult = built
                        } catch (e: Exception) {
                            // leaves the result unset, which selects the fallback result below
                        }
                        break
                    }
                    flowParity = (flowState + 45) % 128
                    val flagged = try {
                        val methodName = nameList[index]
                        val offsetAfter = TextUtils.getOffsetAfter("", 0)
                        val kexValue = `processKex1Response$onAuthenticate`.onConfirm()
                        val base = offsetAfter * -244 + 1227232230
                        val notKex = kexValue.inv()
                        val kexMask = ((0x5f25116 xor notKex) or (0x5f25116 and notKex)).inv()
                        val offsetMask = ((0x5f25116 xor offsetAfter) or (0x5f25116 and offsetAfter)).inv()
                        val weighted = ((offsetMask and kexMask) or (kexMask xor offsetMask)) * -245
                        val partial = (base xor weighted) + ((weighted and base) shl 1)
                        val extra = -(-(((0x5f25116 xor kexValue) or (0x5f25116 and kexValue)).inv() * -245))
                        val classIndex = (partial and extra) + (extra or partial) +
                            (offsetAfter or (0x5f25116 or kexValue).inv()) * 245
                        val classTarget = View.resolveSize(0, 0) - 104
                        val press = ViewConfiguration.getLongPressTimeout() shr 16
                        val sourceValue = `IntSource$14`.onConfirm()
                        val pressScaled = press * 303
                        val pressBase = ((pressScaled or 0x51e77099) shl 1) - (pressScaled xor 0x51e77099)
                        val notPress = press.inv()
                        val notSource = sourceValue.inv()
                        val low = ((notSource and notPress) or (notPress xor notSource) or 0xb17b6763.toInt()).inv()
                        val high = ((press xor 0xb17b6763.toInt()) or (press and 0xb17b6763.toInt()) or sourceValue).inv()
                        val mixed = -(-(((low xor high) or (low and high)) * -302))
                        val pressMask = notPress or 0xb17b6763.toInt()
                        val pressSum = ((pressBase or mixed) shl 1) - (mixed xor pressBase) -
                            (-(-(((pressMask and sourceValue) or (pressMask xor sourceValue)).inv() * -604))).inv() - 1
                        val pressLow = ((press and 0x4e84989c) or (0x4e84989c xor press)).inv()
                        val sourceLow = ((sourceValue and 0xb17b6763.toInt()) or (sourceValue xor 0xb17b6763.toInt())).inv()
                        val pressExtra = ((pressLow and sourceLow) or (pressLow xor sourceLow)) * 302
                        val blueByte = Color.blue(0).toByte()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val timeSign = threadTime.compareTo(-1L)
                        val timeScaled = timeSign * -501
                        val timeBase = ((timeScaled or 0xfffffe09.toInt()) shl 1) - (timeScaled xor 0xfffffe09.toInt())
                        val codeTerm = -(-(code.inv() * -502))
                        val timeSum = (timeBase xor codeTerm) + ((codeTerm and timeBase) shl 1) -
                            ((notCode or timeSign).inv() * -502).inv() - 1
                        val timeExtra = -(-((timeSign.inv() or code).inv() * 502))
                        val className = arrayOfNulls<Any>(1)
                        decodeBlock(classIndex, classTarget, ((pressSum or pressExtra) shl 1) - (pressExtra xor pressSum),
                            blueByte, (((timeSum or timeExtra) shl 1) - (timeExtra xor timeSum)).toShort(), className)
                        val checkedClass = Class.forName(className[0] as String)
                        checkedClass.getMethod(methodName).invoke(checkedClass) as Boolean
                    } catch (e: Exception) {
                        break
                    }
                    if (flagged) {
                        flowState = (flowParity + 15) % 128
                        val flippedCode = (code and 1.inv()) or (notCode and 1)
                        try {
                            val built = arrayOf<Any?>(IntArray(1), null, intArrayOf(code), intArrayOf(flippedCode))
                            val uptime = SystemClock.elapsedRealtime().toInt()
                            val uptimeMask = (0xe35f94ea.toInt() or uptime).inv()
                            val notUptime = uptime.inv()
                            val uptimeBase = -1880777668 + (0x1c806300 or uptimeMask) * -280 +
                                (uptimeMask or (0xfdc7e760.toInt() or uptime).inv()) * 140 +
                                ((notUptime or 0xfde7ef75.toInt()).inv() or
                                    ((0xffdff7ea.toInt() or uptime).inv() or (0xe37f9cff.toInt() or notUptime).inv())) * 140
                            val seed = ((uptimeBase or 0x10) shl 1) - (uptimeBase xor 0x10)
                            val sourceValue = `IntSource$14`.onConfirm()
                            val scaled = seed * 677 - (cancelAndJoinAndIsActive * -675).inv() - 1
                            val seedMask = seed or sourceValue
                            val notArg = cancelAndJoinAndIsActive.inv()
                            val weighted = -(-(((seedMask and notArg) or (seedMask xor notArg)) * -676))
                            val left = ((notArg xor seed) or (notArg and seed)).inv()
                            val notSource = sourceValue.inv()
                            val right = ((notSource xor seed) or (notSource and seed)).inv()
                            val notSeed = seed.inv()
                            val low = ((notSeed and notArg) or (notSeed xor notArg)).inv()
                            val high = (notSource or notArg).inv()
                            val lowHigh = (low and high) or (low xor high)
                            val argMask = (seed and cancelAndJoinAndIsActive) or (seed xor cancelAndJoinAndIsActive)
                            val argHigh = ((argMask and sourceValue) or (argMask xor sourceValue)).inv()
                            val total = (scaled xor weighted) + ((scaled and weighted) shl 1) -
                                (-(-(((left and right) or (left xor right)) * 676))).inv() - 1 +
                                ((argHigh and lowHigh) or (lowHigh xor argHigh)) * 676
                            val shifted = total shl 13
                            val mixed = (shifted and total.inv()) or (shifted.inv() and total)
                            val highBits = mixed ushr 17
                            val folded = (mixed.inv() and highBits) or (highBits.inv() and mixed)
                            val spread = folded shl 5
                            (built[0] as IntArray)[0] = (folded or spread) and (folded and spread).inv()
                            classResult = built
                        } catch (e: Exception) {
                            // leaves the result unset, which selects the fallback result below
                        }
                        break
                    }
                    index++
                    flowState = (flowParity + 89) % 128
                }
            }

            val checked = classResult ?: run {
                val built = arrayOf<Any?>(IntArray(1), null, intArrayOf(code),
                    intArrayOf((code and 2.inv()) or (notCode and 2)))
                val priority = Thread.currentThread().priority
                val notPriority = priority.inv()
                val seed = 2044152828 +
                    ((0x5d46cb8 or notPriority).inv() or 0xdb530f92.toInt() or (0xfa2b9347.toInt() or priority).inv()) * -564 +
                    (priority or 0xfb7b9fd7.toInt()).inv() * 1128 +
                    ((0xdb530f92.toInt() or notPriority).inv() or 0x1500c90) * 564 + 16
                val kexValue = `processKex1Response$onAuthenticate`.onConfirm()
                val scaled = seed * -947 + cancelAndJoinAndIsActive * 949
                val notSeed = seed.inv()
                val notArg = cancelAndJoinAndIsActive.inv()
                val kexMask = ((notArg xor kexValue) or (notArg and kexValue)).inv()
                val weighted = -(-(((kexMask and notSeed) or (notSeed xor kexMask)) * -948))
                val partial = (scaled and weighted) + (scaled or weighted) -
                    ((kexValue.inv() or (notSeed or notArg)).inv() * -948).inv() - 1
                val extra = -(-(((seed xor notArg) or (seed and notArg)) * 948))
                val total = ((partial or extra) shl 1) - (extra xor partial)
                val shifted = (total shl 13) xor total
                val folded = shifted xor (shifted ushr 17)
                val spread = folded shl 5
                (built[0] as IntArray)[0] = (folded or spread) and (folded and spread).inv()
                built
            }

            if (code != (checked[3] as IntArray)[0]) {
                val codeMask = (0x55952347 or code).inv()
                val weighted = -(-(((codeMask and 0x2420080) or (0x2420080 xor codeMask)) * 104))
                val base = ((0xe401ace7.toInt() or weighted) shl 1) - (weighted xor 0xe401ace7.toInt())
                val notMask = ((notCode xor 0x65203c7) or (notCode and 0x65203c7) or 0xaa6adcb8.toInt()).inv() * -104
                val partial = ((base or notMask) shl 1) - (notMask xor base)
                val codeTerm = ((0x65203c7 and code) or (0x65203c7 xor code)) * 104
                val lhs = ((partial or codeTerm) shl 1) - (codeTerm xor partial)
                val low = ((0xd065c98e.toInt() and notCode) or (0xd065c98e.toInt() xor notCode)).inv()
                val lowMask = (low and 0x8882640) or (low xor 0x8882640)
                val high = ((complement xor 0xe756d0b5.toInt()) or (complement and 0xe756d0b5.toInt())).inv()
                val lowHigh = (lowMask and high) or (lowMask xor high)
                val codeLow = ((code and 0x3fbb3f7b) or (0x3fbb3f7b xor code)).inv()
                val mixed = ((lowHigh and codeLow) or (lowHigh xor codeLow)) * 590
                val rhsBase = ((0xa2457e6e.toInt() or mixed) shl 1) - (mixed xor 0xa2457e6e.toInt())
                val notHigh = ((notCode xor 0xe756d0b5.toInt()) or (0xe756d0b5.toInt() and notCode)).inv()
                val rhsWeighted = -(-(((lowMask and notHigh) or (lowMask xor notHigh)) * -1180))
                val edgeLow = ((0x18a92f4a and notCode) or (0x18a92f4a xor notCode)).inv()
                val edgeHigh = ((0x2f9a3671 and complement) or (complement xor 0x2f9a3671)).inv()
                if (lhs > (rhsBase xor rhsWeighted) + ((rhsWeighted and rhsBase) shl 1) +
                    ((edgeLow and edgeHigh) or (edgeLow xor edgeHigh)) * 590) {
                    // deliberately throws ArithmeticException
                    val trap = 91 / 0
                }
                return checked
            }

            val timeValue = try {
                var method = processKeyExchange2Response.onBind(2137850362)
                if (method == null) {
                    val first = 37 - TextUtils.indexOf("", "", 0, 0)
                    val key = Color.alpha(0).toChar()
                    val third = (ViewConfiguration.getWindowTouchSlop() shr 8) + 1569
                    val start: Byte = 0
                    val same = start
                    val name = arrayOfNulls<Any>(1)
                    decodeLabel(start, same.toShort(), same.toInt(), name)
                    method = processKeyExchange2Response.onBind(first, key, third, -1985799660, false,
                        name[0] as String, arrayOf<Class<*>>())
                }
                (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val constant = 918219976L
            val factor = 623L
            val allBits = -1L
            val notTime = timeValue xor allBits
            val timeMask = notTime or constant
            val codeLong = code.toLong()
            val timeMix = 624 * constant + -622 * timeValue + ((timeMask or codeLong) xor allBits) * factor +
                -623 * ((codeLong xor allBits) or (((constant xor allBits) or timeValue) xor allBits)) +
                factor * (((codeLong or constant) xor allBits) or
                    ((timeMask xor allBits) or ((notTime or codeLong) xor allBits))) +
                255316994
            val priority = Thread.currentThread().priority
            val bound = Random().nextInt(413329965)
            val boundMask = (0x1d9400c3 or bound).inv()
            val highPart = (timeMix shr 32).toInt() and
                (-280730206 + ((0x33dfbb6a or priority).inv() or 0x21ca9a40) * -756 + (priority.inv() or 0x33dfbb6a) * 756)
            val lowPart = timeMix.toInt() and
                (1704973673 + (0x8041a910.toInt() or boundMask) * -814 +
                    (boundMask or ((bound.inv() or 0x733e566d).inv() or 0x11140041)) * 407 +
                    ((bound or 0x8cc1a992.toInt()).inv() or ((0xe26bff3c.toInt() or bound).inv() or 0x11140041)) * 407)
            val timeResult: Array<Any?>
            if ((highPart or lowPart) == 1) {
                val state = flowState
                flowParity = ((state and 0x4d) + (state or 0x4d)) % 128
                val built = arrayOf<Any?>(IntArray(1), null, intArrayOf(code),
                    intArrayOf((code and 0xa).inv() and (code or 0xa)))
                val uptime = SystemClock.elapsedRealtime().toInt()
                val uptimeMask = (0xfd918631.toInt() or uptime).inv() or 0x6a09c6
                val seed = 1532581620 + uptimeMask * 992 + (uptimeMask or (uptime.inv() or 0x1e6e79ee).inv()) * -496 +
                    (uptime or 0x1c6a09e6) * 496
                val notSeed = seed.inv()
                val low = ((notSeed and 0x10.inv()) or (0xffffffef.toInt() xor notSeed)).inv()
                val highMask = complement or 0x10
                val high = ((highMask and seed) or (highMask xor seed)).inv()
                val seedMask = (seed xor 0x10) or (seed and 0x10)
                val total = -(-(3536 + seed * -219 - (-(-(((low and high) or (low xor high)) * 220))).inv() - 1 -
                    ((((notCode xor seed) or (notCode and seed)).inv() or 0x10) * -440).inv() - 1 +
                    ((seedMask and code) or (seedMask xor code)) * 220))
                val withArg = ((cancelAndJoinAndIsActive or total) shl 1) - (cancelAndJoinAndIsActive xor total)
                val shifted = (withArg shl 13) xor withArg
                val highBits = shifted ushr 17
                val folded = (shifted or highBits) and (shifted and highBits).inv()
                val spread = folded shl 5
                (built[0] as IntArray)[0] = (folded.inv() and spread) or (spread.inv() and folded)
                val parity = flowParity
                flowState = ((parity xor 0x63) + ((parity and 0x63) shl 1)) % 128
                timeResult = built
            } else {
                val built = arrayOf<Any?>(IntArray(1), null, intArrayOf(code), intArrayOf(code))
                val activeCount = Thread.activeCount()
                val notActive = activeCount.inv()
                val total = cancelAndJoinAndIsActive + (1153381588 +
                    ((0xdf1dfbba.toInt() or activeCount).inv() or (0x3beb9df5 or notActive).inv()) * 920 +
                    ((0xc61de29a.toInt() or notActive).inv() or 0x20e20445) * 920 +
                    ((activeCount or 0x3beb9df5).inv() or
                        ((0xdf1dfbba.toInt() or notActive).inv() or (0xe6ffe6df.toInt() or activeCount).inv())) * 920)
                val shifted = total shl 13
                val mixed = (total or shifted) and (total and shifted).inv()
                val highBits = mixed ushr 17
                val folded = (mixed.inv() and highBits) or (highBits.inv() and mixed)
                (built[0] as IntArray)[0] = folded xor (folded shl 5)
                timeResult = built
            }

            if (code != (timeResult[3] as IntArray)[0]) {
                val state = flowState
                val step = (state and 0xf) + (state or 0xf)
                flowParity = step % 128
                if (step % 2 == 0) {
                    // deliberately throws ArithmeticException
                    val trap = 13 / 0
                }
                return timeResult
            }

            // keeps the first file's line only when it differs from the expected value
            var line: String? = null
            try {
                val nanos = SystemClock.elapsedRealtimeNanos()
                val pathIndex = -99766600 - nanos.compareTo(0L)
                val pathTarget = -105 - TextUtils.indexOf("", '0')
                val friction = ViewConfiguration.getScrollFriction()
                val pathBase = -1317312655 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1).inv()
                val pathKey = TextUtils.getOffsetAfter("", 0).toByte()
                val pathAttempt = (ViewConfiguration.getEdgeSlop() shr 16).toShort()
                val pathOut = arrayOfNulls<Any>(1)
                decodeBlock(pathIndex, pathTarget, pathBase, pathKey, pathAttempt, pathOut)
                val file = File(pathOut[0] as String)
                if (!file.canRead()) {
                    val state = flowParity
                    val step = (state and 0x61) + (state or 0x61)
                    flowState = step % 128
                    if (step % 2 != 0) {
                        try {
                            throw NullPointerException()
                        } catch (e: Exception) {
                            // thrown and caught on purpose
                        }
                    }
                } else {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    val matches = try {
                        line = bufferedReader.readLine()
                        val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val childSign = packedChild.compareTo(0L)
                        val expectedIndex = (childSign and 0xfa0daef7.toInt()) + (0xfa0daef7.toInt() or childSign)
                        val lastZero = -TextUtils.lastIndexOf("", '0')
                        val expectedTarget = (lastZero and 0x68.inv()) + (lastZero or 0xffffff97.toInt())
                        val lastZeroFrom = -TextUtils.lastIndexOf("", '0', 0)
                        val providerValue = `IntProvider$5`.onError()
                        val scaled = lastZeroFrom * -159
                        val notLast = lastZeroFrom.inv()
                        val base = (scaled and 0xc45aa75a.toInt()) + (scaled or 0xc45aa75a.toInt()) +
                            ((notLast and 0xb17b679a.toInt()) or (notLast xor 0xb17b679a.toInt())) * 160
                        val notProvider = providerValue.inv()
                        val low = ((notProvider and lastZeroFrom) or (notProvider xor lastZeroFrom)).inv()
                        val high = ((0xb17b679a.toInt() and lastZeroFrom) or (lastZeroFrom xor 0xb17b679a.toInt())).inv()
                        val weighted = ((low and high) or (low xor high)) * -160
                        val providerMask = ((notProvider and 0x4e849865) or (0x4e849865 xor notProvider)).inv()
                        val length = PointF.length(0.0f, 0.0f)
                        val lengthByte = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toByte()
                        val attempt = (ViewConfiguration.getScrollDefaultDelay() shr 16).toShort()
                        val expected = arrayOfNulls<Any>(1)
                        decodeBlock(expectedIndex, expectedTarget,
                            (base and weighted) + (weighted or base) +
                                ((lastZeroFrom and providerMask) or (lastZeroFrom xor providerMask)) * 160,
                            lengthByte, attempt, expected)
                        line!! == expected[0] as String
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                    if (matches) {
                        val state = flowParity
                        flowState = (((state or 0x59) shl 1) - (state xor 0x59)) % 128
                        line = null
                    } else {
                        val state = flowParity
                        flowState = ((state and 0x4b) + (state or 0x4b)) % 128
                    }
                }
            } catch (e: Exception) {
                line = null
            }

            var matchesSecond = false
            try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val fractionSign = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
                val pathIndex = ((fractionSign or 0xfa0daeb7.toInt()) shl 1) - (0xfa0daeb7.toInt() xor fractionSign)
                val repeat = -(ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val pathTarget = (repeat and 0x67.inv()) + (repeat or 0xffffff98.toInt())
                val measured = -View.combineMeasuredStates(0, 0)
                val kexValue = `processKex1Response$onAuthenticate`.onConfirm()
                val scaled = measured * 905
                val base = (scaled xor 0xf5b581ae.toInt()) + ((scaled and 0xf5b581ae.toInt()) shl 1)
                val notMeasured = measured.inv()
                val low = ((notMeasured xor kexValue) or (notMeasured and kexValue)).inv()
                val high = (kexValue.inv() or 0xb17b679e.toInt()).inv()
                val weighted = -(-(((low and high) or (low xor high)) * -1808))
                val partial = ((base or weighted) shl 1) - (weighted xor base)
                val edge = ((notMeasured and 0x4e849861) or (notMeasured xor 0x4e849861) or kexValue).inv()
                val notKex = kexValue.inv()
                val kexMask = (notKex xor measured) or (notKex and measured)
                val kexHigh = ((kexMask and 0xb17b679e.toInt()) or (kexMask xor 0xb17b679e.toInt())).inv()
                val edgeTerm = ((edge and kexHigh) or (edge xor kexHigh)) * 904
                val sum = ((partial or edgeTerm) shl 1) - (edgeTerm xor partial)
                val lowMask = (notMeasured or 0xb17b679e.toInt()).inv()
                val kexLow = ((kexValue and 0x4e849861) or (0x4e849861 xor kexValue)).inv()
                val lowJoin = (kexLow and lowMask) or (lowMask xor kexLow)
                val outer = (measured or notKex).inv()
                val extra = ((outer and lowJoin) or (lowJoin xor outer)) * 904
                val threadTime = SystemClock.currentThreadTimeMillis()
                val timeSign = threadTime.compareTo(-1L)
                val pathKey = (0 - (-timeSign).inv()).toByte()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val pathAttempt = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toShort()
                val pathOut = arrayOfNulls<Any>(1)
                decodeBlock(pathIndex, pathTarget, ((sum or extra) shl 1) - (extra xor sum), pathKey, pathAttempt, pathOut)
                val file = File(pathOut[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val read = bufferedReader.readLine()
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val zoomSign = -zoomTimeout.compareTo(0L)
                        val expectedTarget = -105 - (-(-(ViewConfiguration.getKeyRepeatDelay() shr 16))).inv()
                        val length = PointF.length(0.0f, 0.0f)
                        val lengthSign = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
                        val uptime = SystemClock.elapsedRealtime()
                        val uptimeByte = (uptime.compareTo(0L) - 1).toByte()
                        val attempt = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort()
                        val expected = arrayOfNulls<Any>(1)
                        decodeBlock((zoomSign xor 0xfa0daeba.toInt()) + ((zoomSign and 0xfa0daeba.toInt()) shl 1),
                            expectedTarget,
                            ((lengthSign or 0xb17b67bd.toInt()) shl 1) - (lengthSign xor 0xb17b67bd.toInt()),
                            uptimeByte, attempt, expected)
                        matchesSecond = read!! == expected[0] as String
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    val state = flowParity
                    val step = ((state xor 0x27) + ((state and 0x27) shl 1)) % 128
                    flowState = step
                    flowParity = (((step or 0x27) shl 1) - (step xor 0x27)) % 128
                }
            } catch (e: Exception) {
                matchesSecond = false
            }

            if (matchesSecond) {
                val matchesThird = try {
                    val packedType = -ExpandableListView.getPackedPositionType(0L)
                    val sourceValue = `IntSource$onError`.onBind()
                    val scaled = packedType * 471
                    val base = (scaled and 0xf2c72b1) + (scaled or 0xf2c72b1)
                    val weighted = ((packedType xor 0xfa0daeb7.toInt()) or (packedType and 0xfa0daeb7.toInt())) * -470
                    val partial = (base xor weighted) + ((weighted and base) shl 1)
                    val notType = packedType.inv()
                    val low = ((notType and 0x5f25148) or (notType xor 0x5f25148)).inv()
                    val high = ((0x5f25148 and sourceValue) or (0x5f25148 xor sourceValue)).inv()
                    val lowHigh = (low and high) or (low xor high)
                    val notSource = sourceValue.inv()
                    val sourceMask = (notSource and packedType) or (notSource xor packedType)
                    val sourceHigh = ((sourceMask and 0xfa0daeb7.toInt()) or (sourceMask xor 0xfa0daeb7.toInt())).inv()
                    val mixed = -(-(((lowHigh and sourceHigh) or (lowHigh xor sourceHigh)) * -470))
                    val edgeLow = ((0x5f25148 and packedType) or (0x5f25148 xor packedType) or sourceValue).inv()
                    val edgeHigh = (packedType or notSource or 0xfa0daeb7.toInt()).inv()
                    val press = -(-(ViewConfiguration.getLongPressTimeout() shr 16))
                    val meta = -KeyEvent.normalizeMetaState(0)
                    val uptime = SystemClock.elapsedRealtime()
                    val uptimeSign = -uptime.compareTo(0L)
                    val attempt = TextUtils.getTrimmedLength("").toShort()
                    val pathOut = arrayOfNulls<Any>(1)
                    decodeBlock(((partial or mixed) shl 1) - (mixed xor partial) +
                            ((edgeHigh and edgeLow) or (edgeLow xor edgeHigh)) * 470,
                        (press and 0x67.inv()) + (press or 0xffffff98.toInt()),
                        (meta xor 0xb17b67be.toInt()) + ((meta and 0xb17b67be.toInt()) shl 1),
                        (((uptimeSign or 1) shl 1) - (uptimeSign xor 1)).toByte(), attempt, pathOut)
                    val file = File(pathOut[0] as String)
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val read = bufferedReader.readLine()
                            val delay = -(ViewConfiguration.getScrollDefaultDelay() shr 16)
                            val expectedIndex = (delay xor 0xfa0daeb9.toInt()) + ((delay and 0xfa0daeb9.toInt()) shl 1)
                            val slop = -(ViewConfiguration.getTouchSlop() shr 8)
                            val slopScaled = slop * -495
                            val slopBase = (slopScaled and 0xc918) + (slopScaled or 0xc918)
                            val notSlop = slop.inv()
                            val slopLow = ((notSlop xor 0x67) or (notSlop and 0x67)).inv()
                            val slopCode = ((notSlop xor code) or (notSlop and code)).inv()
                            val slopWeighted = -(-(((slopLow and slopCode) or (slopLow xor slopCode)) * 992))
                            val slopSum = ((slopBase or slopWeighted) shl 1) - (slopWeighted xor slopBase)
                            val slopJoin = (slopCode and slopLow) or (slopLow xor slopCode)
                            val slopMask = notCode or slop
                            val slopEdge = ((slopMask and 0x67.inv()) or (slopMask xor 0xffffff98.toInt())).inv()
                            val slopExtra = ((slopEdge and slopJoin) or (slopJoin xor slopEdge)) * -496
                            val slopPartial = ((slopSum or slopExtra) shl 1) - (slopExtra xor slopSum)
                            val codeTerm = -(-((code or 0xffffff98.toInt()) * 496))
                            val expectedTarget = ((slopPartial or codeTerm) shl 1) - (codeTerm xor slopPartial)
                            val touch = ViewConfiguration.getTouchSlop() shr 8
                            val touchScaled = touch * -405
                            val touchBase = (touchScaled and 0x2b31ed7b) + (touchScaled or 0x2b31ed7b)
                            val touchMask = (notCode xor touch) or (notCode and touch)
                            val touchWeighted = -(-((((0x4e849842 xor code) or (0x4e849842 and code)).inv() or
                                ((touchMask and 0xb17b67bd.toInt()) or (touchMask xor 0xb17b67bd.toInt())).inv()) * -406))
                            val touchSum = (touchBase xor touchWeighted) + ((touchWeighted and touchBase) shl 1)
                            val touchEdge = ((0x4e849842 and notCode) or (0x4e849842 xor notCode) or touch).inv() * -406
                            val touchPartial = (touchSum and touchEdge) + (touchEdge or touchSum)
                            val notTouch = touch.inv()
                            val touchLow = ((notTouch and code) or (notTouch xor code)).inv()
                            val touchHigh = ((complement xor 0xb17b67bd.toInt()) or (complement and 0xb17b67bd.toInt())).inv()
                            val touchExtra = -(-(((touchLow and touchHigh) or (touchLow xor touchHigh)) * 406))
                            val expectedBase = ((touchPartial or touchExtra) shl 1) - (touchExtra xor touchPartial)
                            val lastZero = TextUtils.lastIndexOf("", '0', 0, 0)
                            val stateValue = `CallsignSdkState$1`.onConfirm()
                            val lastScaled = lastZero * 367
                            val lastBase = ((lastScaled or 0x16f) shl 1) - (lastScaled xor 0x16f)
                            val lastWeighted = -(-(((lastZero xor 1) or (lastZero and 1)) * -366))
                            val lastSum = ((lastBase or lastWeighted) shl 1) - (lastWeighted xor lastBase)
                            val stateMask = ((0xfffffffe.toInt() xor stateValue) or (1.inv() and stateValue)).inv()
                            val stateWeighted = -(-(((stateMask and lastZero) or (lastZero xor stateMask)) * -366))
                            val notLast = lastZero.inv()
                            val lastMask = lastZero or 0xfffffffe.toInt()
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val expectedAttempt = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toShort()
                            val expected = arrayOfNulls<Any>(1)
                            decodeBlock(expectedIndex, expectedTarget, expectedBase,
                                ((lastSum xor stateWeighted) + ((stateWeighted and lastSum) shl 1) -
                                    (-(-((((lastMask and stateValue) or (lastMask xor stateValue)).inv() or
                                        ((notLast and 1) or (notLast xor 1)).inv()) * 366))).inv() - 1).toByte(),
                                expectedAttempt, expected)
                            read!! == expected[0] as String
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    false
                }
                if (matchesThird) {
                    val step = flowState - -1
                    val parity = step % 128
                    flowParity = parity
                    val skip: Boolean
                    if (step % 2 != 0) {
                        skip = line == null
                    } else {
                        // deliberately throws ArithmeticException
                        val trap = 57 / 0
                        skip = line == null
                    }
                    if (!skip) {
                        flowState = ((parity xor 0x4b) + ((parity and 0x4b) shl 1)) % 128
                        val built = arrayOf<Any?>(IntArray(1), line, intArrayOf(code),
                            intArrayOf((code and 0x14.inv()) or (notCode and 0x14)))
                        val seed = (0xe5f9ae7b.toInt() or code).inv() * 521 + 1550256736 +
                            ((notCode or 0xe5f9ae7b.toInt()).inv() or 0x4d02230) * 521
                        val scaled = -(-(seed * -115))
                        val seedMask = (notCode xor 0x10) or (notCode and 0x10)
                        val partial = (0x72f.inv() and scaled) + (scaled or 0xfffff8d0.toInt()) -
                            (-(-(((seedMask and seed) or (seedMask xor seed)).inv() * -116))).inv() - 1
                        val codeTerm = -(-((code or 0x10) * 116))
                        val notSeed = seed.inv()
                        val sum = (partial xor codeTerm) + ((codeTerm and partial) shl 1) +
                            ((notSeed or code).inv() or (0xffffffef.toInt() or notSeed).inv()) * 116
                        val total = (cancelAndJoinAndIsActive xor sum) + ((cancelAndJoinAndIsActive and sum) shl 1)
                        val shifted = total xor (total shl 13)
                        val highBits = shifted ushr 17
                        val folded = (shifted or highBits) and (shifted and highBits).inv()
                        val spread = folded shl 5
                        (built[0] as IntArray)[0] = (folded or spread) and (folded and spread).inv()
                        val finalStep = (parity and 0x6b) + (parity or 0x6b)
                        flowState = finalStep % 128
                        if (finalStep % 2 != 0) {
                            throw NullPointerException()
                        }
                        return built
                    }
                }
            }

            val built = arrayOf<Any?>(IntArray(1), null, intArrayOf(code), intArrayOf(code))
            val pid = android.os.Process.myPid()
            val seed = 616355364 + (pid.inv() or 0xfdd7ff73.toInt()).inv() * -116 + (0x3154bf61 or pid) * 116 +
                ((pid or 0x127c3bac).inv() or 0x21008441) * 116
            val scaled = -(-(seed * -463))
            val doubled = (scaled shl 1) - scaled
            val notSeed = seed.inv()
            val low = ((notSeed xor notCode) or (notSeed and notCode)).inv()
            val seedAgain = notSeed.inv()
            val lowJoin = (low and seedAgain) or (low xor seedAgain)
            val restored = notCode.inv()
            val weighted = ((lowJoin and restored) or (lowJoin xor restored)) * 464
            val partial = ((doubled or weighted) shl 1) - (doubled xor weighted)
            val extra = ((0xffffffff.toInt() xor notSeed) or notSeed) * -464
            val sum = (partial and extra) + (extra or partial) -
                (-(-(((code.inv() and seedAgain) or (seedAgain xor code.inv())) * 464))).inv() - 1
            val total = ((cancelAndJoinAndIsActive or sum) shl 1) - (cancelAndJoinAndIsActive xor sum)
            val shifted = total xor (total shl 13)
            val highBits = shifted ushr 17
            val folded = (shifted.inv() and highBits) or (highBits.inv() and shifted)
            (built[0] as IntArray)[0] = folded xor (folded shl 5)
            return built
        }

        private fun decodeBlock(stringIndex:Int,
                                target5B:Int,
                                target5:Int,
                                input5:Byte,
                                attemptIndex:Short,
                                cancelAndJoinAndIsActive:Array<Any?>):Unit {
            val decodeState = title()
            val output = StringBuilder()
            val hashKey = supervisorScope
            var outputLength = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = hashKey
                args[0] = target5B
                var method = processKeyExchange2Response.onBind(2104912517)
                if (method == null) {
                    val first = 43 - android.os.Process.getGidForName("")
                    val key = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 22627).toChar()
                    val third = ExpandableListView.getPackedPositionGroup(0L) + 1219
                    val start: Byte = 0
                    val step = (start + 3).toByte()
                    val name = decodeSegment(start, step.toShort(), (step - 3).toByte())
                    method = processKeyExchange2Response.onBind(first, key, third, -1950846613, false, name,
                        arrayOf<Class<*>>(Int::class.java, Int::class.java))
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // -1 means the length has to be read from the tables
            val tableMode = outputLength == -1
            if (tableMode) {
                var state = blockState
                blockParity = (state + 7) % 128
                var table = runBlocking
                if (table != null) {
                    state += 69
                    blockParity = state % 128
                    val length = table.size
                    val decoded = ByteArray(length)
                    for (index in 0 until length) {
                        val raw = table[index]
                        val value = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            var method = processKeyExchange2Response.onBind(768274432)
                            if (method == null) {
                                val first = 54 - TextUtils.lastIndexOf("", '0')
                                val cpuTime = android.os.Process.getElapsedCpuTime()
                                val key = (cpuTime.compareTo(0L) - 1).toChar()
                                val third = 2420 - Color.green(0)
                                val start: Byte = 0
                                val same = start
                                method = processKeyExchange2Response.onBind(first, key, third, -620434450, false,
                                    decodeSegment(start, same.toShort(), same), arrayOf<Class<*>>(Int::class.java))
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = value
                    }
                    table = decoded
                }
                if (table != null) {
                    val step = blockState + 79
                    blockParity = step % 128
                    val length: Int
                    if (step % 2 == 0) {
                        val source = runBlocking
                        val key = cancelChildren
                        val index = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = key
                            args[0] = target5
                            var method = processKeyExchange2Response.onBind(2104912517)
                            if (method == null) {
                                val first = (ViewConfiguration.getWindowTouchSlop() shr 8) + 44
                                val code = (22627 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                                val third = 1219 - (KeyEvent.getMaxKeyCode() shr 16)
                                val start: Byte = 0
                                val next = (start + 3).toByte()
                                val name = decodeSegment(start, next.toShort(), (next - 3).toByte())
                                method = processKeyExchange2Response.onBind(first, code, third, -1950846613, false, name,
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        length = (source!![index].toLong() - -9095805110199074002L).toInt().toByte().toInt() shr
                            (supervisorScope.toLong() * -9095805110199074002L).toInt()
                    } else {
                        val source = runBlocking
                        val key = cancelChildren
                        val index = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = key
                            args[0] = target5
                            var method = processKeyExchange2Response.onBind(2104912517)
                            if (method == null) {
                                val first = 44 - Gravity.getAbsoluteGravity(0, 0)
                                val code = (22627 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                                val third = 1219 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                val start: Byte = 0
                                val next = (start + 3).toByte()
                                val name = decodeSegment(start, next.toShort(), (next - 3).toByte())
                                method = processKeyExchange2Response.onBind(first, code, third, -1950846613, false, name,
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        length = (source!![index].toLong() xor -0x7e3aca8e5b993cd2L).toInt().toByte() +
                            (supervisorScope.toLong() xor -0x7e3aca8e5b993cd2L).toInt()
                    }
                    outputLength = length.toByte().toInt()
                } else {
                    outputLength = ((dropWhile!![target5 + (cancelChildren.toLong() xor -0x7e3aca8e5b993cd2L).toInt()]
                        .toLong() xor -0x7e3aca8e5b993cd2L).toInt().toShort() +
                        (supervisorScope.toLong() xor -0x7e3aca8e5b993cd2L).toInt()).toShort().toInt()
                }
            }
            if (outputLength > 0) {
                val start = target5 + outputLength - 2 + (cancelChildren.toLong() xor -0x7e3aca8e5b993cd2L).toInt()
                val extra: Int
                if (tableMode) {
                    blockState = (blockParity + 17) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                decodeState.onAuthenticate = start + extra
                val appendKey = any
                val firstChunk = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = output
                    args[2] = appendKey
                    args[1] = stringIndex
                    args[0] = decodeState
                    var method = processKeyExchange2Response.onBind(1880285930)
                    if (method == null) {
                        val first = (ViewConfiguration.getJumpTapTimeout() shr 16) + 50
                        val key = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                        val length = PointF.length(0.0f, 0.0f)
                        val third = 2163 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                        val tableSize = withTimeoutOrNull!!.size.toByte()
                        val name = decodeSegment(0, tableSize.toShort(), (tableSize - 4).toByte())
                        method = processKeyExchange2Response.onBind(first, key, third, -2032338684, false, name,
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (firstChunk as StringBuilder).append(decodeState.onCancel)
                decodeState.onError = decodeState.onCancel
                var table = runBlocking
                if (table != null) {
                    val step = blockParity + 95
                    blockState = step % 128
                    val length: Int
                    val decoded: ByteArray
                    if (step % 2 != 0) {
                        length = table.size
                        decoded = ByteArray(length)
                    } else {
                        length = table.size
                        decoded = ByteArray(length)
                    }
                    for (index in 0 until length) {
                        decoded[index] = (table[index].toLong() xor -0x7e3aca8e5b993cd2L).toInt().toByte()
                    }
                    table = decoded
                }
                val tableReady: Boolean
                if (table != null) {
                    blockState = (blockParity + 113) % 128
                    tableReady = true
                } else {
                    tableReady = false
                }
                decodeState.onBind = 1
                blockParity = (blockState + 105) % 128
                while (decodeState.onBind < outputLength) {
                    if (tableReady) {
                        blockParity = (blockState + 85) % 128
                        val counter = (runBlocking!![decodeState.onAuthenticate--].toLong() xor -0x7e3aca8e5b993cd2L)
                            .toInt().toByte()
                        decodeState.onCancel = (decodeState.onError.code +
                            ((counter + attemptIndex).toByte().toInt() xor input5.toInt())).toChar()
                    } else {
                        val counter = (dropWhile!![decodeState.onAuthenticate--].toLong() xor -0x7e3aca8e5b993cd2L)
                            .toInt().toShort()
                        decodeState.onCancel = (decodeState.onError.code +
                            ((counter + attemptIndex).toShort().toInt() xor input5.toInt())).toChar()
                    }
                    output.append(decodeState.onCancel)
                    decodeState.onError = decodeState.onCancel
                    decodeState.onBind++
                }
            }
            cancelAndJoinAndIsActive[0] = output.toString()
        }

        private fun decodeLabel(
            decodedResult: Byte,
            seed1: Short,
            seed2 : Int,
            decodedResultOutput:Array<Any?>
        ):Unit {
            var lastIterationAccumulator = seed2*3 + 99
            val decodedResultSize = 3*(decodedResult)+4
            var offset = (seed1)*2+4
            val table = withTimeout
            val base64Decoded:ByteArray = ByteArray(decodedResultSize)
            var base64DecodedCounter = 0
            if (table == null){
                lastIterationAccumulator = (offset++) + (decodedResultSize) + 6
            }
            while (true){
                base64Decoded[base64DecodedCounter] = lastIterationAccumulator.toByte()
                if (++base64DecodedCounter == decodedResultSize) {
                    decodedResultOutput[0] = String(base64Decoded, Charsets.ISO_8859_1)
                    return
                }
                val decodeByte = table!![offset]
                offset++
                lastIterationAccumulator = lastIterationAccumulator + decodeByte + 6
            }
        }

        private fun decodeSegment(decodedResult: Byte, DecrementedVal : Short,byteCaster : Byte):String{
            var lastIterationAccumulator = DecrementedVal + 103
            val decodedResultSize = decodedResult * 3
            val table = withTimeoutOrNull
            var offset = byteCaster * 3 + 4
            val base64Decoded:ByteArray = ByteArray(1 - decodedResultSize)
            val lastIndex = 0 - decodedResultSize
            var base64DecodedCounter = 0
            if (table == null){
                lastIterationAccumulator += offset
                offset++
            }
            while (true){
                base64Decoded[base64DecodedCounter] = lastIterationAccumulator.toByte()
                if (base64DecodedCounter == lastIndex) {
                    return String(base64Decoded, Charsets.ISO_8859_1)
                }
                val decodeByte = table!![offset]
                base64DecodedCounter++
                lastIterationAccumulator = decodeByte + lastIterationAccumulator
                offset++
            }
        }

        private fun initLabelTable() {
            withTimeout = byteArrayOf()
            withTimeoutSeed = 146
        }

        private fun initSegmentTable() {
            withTimeoutOrNull = byteArrayOf()
            withTimeoutOrNullSeed = 249
        }
    }

    override fun invoke(): Fragment {
        flowState = (flowParity + 79) % 128
        val current = onAuthenticate()
        flowParity = (flowState + 57) % 128
        return current
    }

    fun onAuthenticate(): Fragment {
        val step = (flowState + 5) % 128
        flowParity = step
        val current = fragment
        val next = step + 37
        flowState = next % 128
        if (next % 2 != 0) {
            // deliberately throws ArithmeticException
            val trap = 80 / 0
        }
        return current
    }
}
