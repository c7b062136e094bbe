package com.lannono.sdk.internal

import android.os.SystemClock
import androidx.biometric.BiometricManager
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.data.RequirementResponse
import com.lannono.sdk.authentication.data.ResponseType
import com.lannono.util.VersionUtils
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class createKex1Request(
  private val setAuthenticatorCallback: resetExternalSecret,
  private val sendResult: Lazy<*>,
  private val values: Map<String, String>
) {

  class onAuthenticate {
    companion object {
      @JvmField
      var onAuthenticate = 0

      @JvmField
      var onError = 0

      // Refreshes the cached uptime value once every 5976386 calls.
      @JvmStatic
      fun onAuthenticate(): Int {
        val onError1 = onError
        // The counter is read before it is incremented, so the first call (counter 0) refreshes,
        // calls 1 to 5976385 return the cached value, and call 5976386 refreshes again.
        val i1 = onError1 % 5976386
        onError = onError1 + 1
        if (i1 != 0) {
          return onAuthenticate
        }
        // toInt keeps only the low 32 bits, so the value turns negative once uptime passes 2^31
        // ms, about 24.8 days.
        onAuthenticate = SystemClock.uptimeMillis().toInt()
        return onAuthenticate
      }
    }
  }

  /**
   * The checks run in order and the first match returns. Results that are not
   * RequirementAuthResult skip every branch and reach the final onConfirm(rh).
   */
  private suspend fun onAuthenticate(rh: AuthResult): clearStoredData {
    val z = rh is RequirementAuthResult
    if (z) {
      getTransactionId = (getTenantId + 75) % 128
      val o1 = rh as RequirementAuthResult
      val onAuthenticate1 = o1.onError.setAuthenticatorCallback.onAuthenticate
      val onCancel2: MechanismType?
      if (onAuthenticate1 != null) {
        getTenantId = (getTransactionId + 37) % 128
        onCancel2 = onAuthenticate1.onCancel
      } else {
        onCancel2 = null
      }
      // A null onAuthenticate leaves the mechanism null, so this branch is skipped.
      if (onCancel2 == MechanismType.TOUCH_ID || onCancel2 == MechanismType.BIO) {
        val session = sendResult.value
        val next = run l5@{
          if (RequirementChecks.onConfirm(o1)) {
            if (!session.onError.isAtLeastPie()) {
              val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
              return@l5 (session.onConfirm.value as RequirementResponder)
                .onAuthenticate(o1.onError, response)
            }
            // Any value other than 1 answers CREDENTIAL_CHANGED instead of fetching a crypto
            // object.
            if (session.onAuthenticate.onCancel() != 1) {
              val response = RequirementResponse(ResponseType.CREDENTIAL_CHANGED)
              return@l5 (session.onConfirm.value as RequirementResponder)
                .onAuthenticate(o1.onError, response)
            }
          } else {
            // 15 is BIOMETRIC_STRONG; 0 means biometrics can be used.
            if (BiometricManager.from(session.onAuthenticate.onBind).canAuthenticate(15) != 0) {
              val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
              return@l5 (session.onConfirm.value as RequirementResponder)
                .onAuthenticate(o1.onError, response)
            }
            // Runs only after strong biometrics have been reported available.
            session.onAuthenticate.onError.onError()
          }
          val cryptoObject = session.onAuthenticate.onAuthenticate()
          // Without a crypto object no metadata can be built, so NOT_POSSIBLE is sent instead.
          if (cryptoObject == null) {
            val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
            (session.onConfirm.value as RequirementResponder)
              .onAuthenticate(o1.onError, response)
          } else {
            com.lannono.sdk.internal.RequirementResultType()
            val metadata = RequirementResultType.onConfirm(o1.onError, cryptoObject)
            RequirementAuthResult(metadata)
          }
        }
        // Both responder replies and a RequirementAuthResult are forwarded through this cast.
        return onConfirm(next as AuthResult)
      }
    }
    if (z) {
      val o1 = rh as RequirementAuthResult
      if (RequirementChecks.onCancel(o1) && RequirementChecks.onConfirm(o1)) {
        val os = arrayOf<Any?>(this)
        val onConfirm1 = getIncludeAdditionalDecisionData.onConfirm()
        val onAuthenticate1 = QrCodeRequestDetails.onAuthenticate()
        val biometricSession = onAuthenticate(
          getIncludeAdditionalDecisionData.onConfirm(),
          onAuthenticate1, 1890950814, os, -1890950811, onConfirm1,
          submitResponse.onCancel()
        ) as BiometricSession
        val next = run l6@{
          if (!(biometricSession.onBind.value as VersionUtils).isAtLeastPie()) {
            val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
            (biometricSession.onConfirm.value as RequirementResponder)
              .onAuthenticate(o1.onError, response)
          } else {
            if (biometricSession.onError.onAuthenticate.canAuthenticate(15) == 0) {
              val i1 = getTenantId + 117
              getTransactionId = i1 % 128
              if (i1 % 2 != 0) {
                val cryptoObject = biometricSession.onAuthenticate.onError()
                if (cryptoObject == null) {
                  val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
                  return@l6 (biometricSession.onConfirm.value as RequirementResponder)
                    .onAuthenticate(o1.onError, response)
                }
                com.lannono.sdk.internal.RequirementResultType()
                val metadata = RequirementResultType.onConfirm(o1.onError, cryptoObject)
                return@l6 RequirementAuthResult(metadata)
              }
            }
            val response = RequirementResponse(ResponseType.NOT_POSSIBLE)
            (biometricSession.onConfirm.value as RequirementResponder)
              .onAuthenticate(o1.onError, response)
          }
        }
        return onConfirm(next as AuthResult)
      }
    }
    if (z) {
      val o1 = rh as RequirementAuthResult
      val i1: Int
      if (RequirementChecks.onCancel(o1)) {
        getTransactionId = (getTenantId + 25) % 128
        val type1 = o1.onError.onCancel.onAuthenticate()
        // A null requirement type counts as not BIND.
        i1 = if (type1?.onCancel() == RequirementType.BIND) 1 else 0
      } else {
        i1 = 0
      }
      if (i1 != 0) {
        val i2 = getTransactionId + 93
        getTenantId = i2 % 128
        val onError1 = o1.onError
        // This suspends until the continuation passed in os is resumed, unless the call returns a
        // value directly. The result must be a BindOutcome, or the cast throws.
        val outcome = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
          val os = arrayOf<Any?>(this, onError1, continuation)
          val onConfirm1 = QrCodeRequirement.onConfirm()
          val onCancel2 = submitResponse.onCancel()
          onAuthenticate(
            QrCodeRequirement.onConfirm(), onCancel2, 1222660140,
            os, -1222660129, onConfirm1, BiometricRequirement.onCancel()
          )
        } as BindOutcome
        // This runs before the outcome's result is forwarded.
        onError(outcome.onCancel)
        return onConfirm(outcome.onError)
      }
    }
    if (z) {
      val o1 = rh as RequirementAuthResult
      if (RequirementChecks.onCancel(o1)) {
        val type1 = o1.onError.onCancel.onAuthenticate()
        if (type1?.onCancel() == RequirementType.UNBIND) {
          getTenantId = (getTransactionId + 7) % 128
          return onAuthenticate(o1)
        }
      }
    }
    if (z) {
      val o1 = rh as RequirementAuthResult
      if (RequirementChecks.onAuthenticate(o1)) {
        return onError(this, o1)
      }
    }
    return onConfirm(rh)
  }

  private suspend fun onConfirm() {
    try {
      // A null token ends the call without doing anything.
      val token = setAuthenticatorCallback() ?: return
      token.onBind()
    } catch (e2: Throwable) {
      // Every Throwable, including coroutine cancellation, is wrapped and rethrown.
      throw onError(null, e2, 1)
    }
  }

  companion object {
    @JvmField
    val onCancel = onAuthenticate()

    /**
     * Every update takes % 128, so both counters stay within 0 to 127.
     */
    private var getTenantId = 0
    private var getTransactionId = 0

    private fun onConfirm(failure: CallsignFailure): Boolean {
      val i1 = getTransactionId + 87
      getTenantId = i1 % 128
      if (i1 % 2 != 0) {
        throw NullPointerException()
      }
      val onAuthenticate1 = failure.onAuthenticate
      // Only these two errors return true; every other error returns false.
      if (onAuthenticate1 != CallsignError.PIN_INVALID &&
        onAuthenticate1 != CallsignError.SECURITY_CODE_INVALID
      ) {
        getTransactionId = (getTenantId + 89) % 128
        return false
      }
      getTransactionId = (getTenantId + 19) % 128
      return true
    }
  }
}
