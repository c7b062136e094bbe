package com.lannono.sdk.internal

import android.os.SystemClock
import android.view.ViewConfiguration
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType
import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.util.DependencyProvider
import core.StateHolder
import kotlin.jvm.internal.DefaultConstructorMarker

class createKex1Request(
    private val onCancelConfirmed: StateHolder,
    private var MechanismMode: setTenantId?,
    private val logSendResult: sanitizeInput,
) {

    private fun onConfirm(response: RequirementResponse): Boolean {
        getTenantId = (getTransactionId + 95) % 128
        val requirementType = MechanismType()
        val mechanismType = RequirementResultType()
        val hasAdditionalMetadata = MechanismMode is getAdditionalMetadata
        val defaultResult = false
        if (hasAdditionalMetadata && response.type == ResponseType.COMPLETE && requirementType == RequirementType.AUTHENTICATE) {
            val i1 = getTransactionId + 55
            getTenantId = i1 % 128
            if (i1 % 2 != 0) {
                val approvalType = MechanismType.APPROVAL
                throw NullPointerException()
            }
            if (mechanismType == MechanismType.HBIO) {
                val i2 = getTenantId + 101
                getTransactionId = i2 % 128
                return !(if (i2 % 2 == 0) true else defaultResult)
            }
        }
        return false
    }

    // Unbinds the HBio mechanism for the given request and passes the result on.
    private suspend fun onAuthenticate(request: HBioUnbindRequest): clearStoredData {
        val args = arrayOf<Any?>(this)
        val requestIdValue = getRequestId.onCancel()
        val biometricValue = BiometricRequirement.onCancel()
        val clear: simpleProtectPasswordClear = (onAuthenticate(
            HBioRequirementResponse.onCancel(),
            biometricValue, 1905099275, args, -1905099267, requestIdValue, PasswordRequirement.onBind()
        ) as DependencyProvider)
            .createHBioUnbindUseCase(onCancelConfirmed())
        val unbindResult = clear.onConfirm(request.onError) as HBioUnbindResult
        return onAuthenticate(unbindResult)
    }

    private fun onAuthenticate(result: TransactionResult?) {
        val i1 = getTransactionId + 41
        getTenantId = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        if (result != null) {
            val metadata = result.metadata
            if ((metadata?.userId) == null) {
                val i2 = 127 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val os = arrayOfNulls<Any>(1)
                decodeCharsToString(null, i2, null, "", os)
                throw onError((os[0] as String).intern(), null, 2)
            }
            logSendResult.onError(result.metadata!!.userId!!)
            getTransactionId = (getTenantId + 29) % 128
            return
        }
        val blocks = intArrayOf()
        val i2 = (ViewConfiguration.getScrollBarSize() shr 8) + 30
        val os = arrayOfNulls<Any>(1)
        decodeBlocksToString(blocks, i2, os)
        throw onError((os[0] as String).intern(), null, 2)
    }

    companion object {

        private var decodeTable: ByteArray? = null
        private var decodeSeed = 0

        private var AroProcessingState = 0
        private var RequirementMode: IntArray? = null
        private var RequirementResultType: CharArray? = null
        private var getUserId: Boolean = false
        private var valueOf: Boolean = false
        private var getTenantId: Int = 0
        private var getTransactionId: Int = 0

        @JvmField
        val onCancel: onAuthenticate = onAuthenticate(null)

        @JvmStatic
        internal fun onConfirm() {
            RequirementMode = intArrayOf()
            RequirementResultType = charArrayOf()
            AroProcessingState = 798556181
            valueOf = true
            getUserId = true
        }

        @JvmStatic
        fun onConfirm(request: createKex1Request): resetExternalSecret {
            val args = arrayOf<Any?>(request)
            val decisionValue = getIncludeAdditionalDecisionData.onConfirm()
            val responseValue = submitResponse.onCancel()
            return onAuthenticate(
                getMainDispatcher.onConfirm(), responseValue, -444443844, args, 444443849,
                decisionValue, Requirement.onError()
            ) as resetExternalSecret
        }

        @JvmStatic
        fun onAuthenticate(request: createKex1Request): DependencyProvider {
            val args = arrayOf<Any?>(request)
            val biometricValue = BiometricRequirement.onCancel()
            val decisionValue = getIncludeAdditionalDecisionData.onConfirm()
            return onAuthenticate(
                getCustomHeaders.onConfirm(), decisionValue, -1757407884, args,
                1757407891, biometricValue, HBioRequirementResponse.onCancel()
            ) as DependencyProvider
        }

        // Builds a string by summing successive entries of the decode table.
        private fun decodeName(seed: Byte, start: Byte, length: Byte): String {
            var index = start * 3 + 4
            var value = seed + 99
            val last = length * 2
            val table = decodeTable
            val out = ByteArray(last + 1)
            var pos: Int
            if (table == null) {
                value = index + value
                index++
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    return java.lang.String(out, 0).toString()
                }
                pos++
                value += table!![index]
                index++
            }
        }

        @JvmStatic
        internal fun initDecodeTables() {
            decodeTable = ByteArray(0)
            decodeSeed = 67
        }
    }

    class onAuthenticate private constructor() {

        constructor(marker: DefaultConstructorMarker?) : this()

        companion object {
            @JvmField
            var onAuthenticate = 0

            @JvmField
            var onError = 0

            // Refreshes the cached uptime only once every 5976386 calls.
            @JvmStatic
            fun onAuthenticate(): Int {
                val i1 = onError % 5976386
                onError += 1
                if (i1 != 0) return onAuthenticate
                onAuthenticate = SystemClock.uptimeMillis().toInt()
                return onAuthenticate
            }
        }
    }
}
