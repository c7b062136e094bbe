/*
 * Authenticator that, for both authenticate and bind requests, shows a TextInputFragment built
 * from the requirement's challenge data. Whatever text is submitted is sent back as a result of
 * type COMPLETED_UNKNOWN_OUTCOME. Cancelling shows the deny sheet, and confirmation does nothing.
 * The base class step runs before the fragment is presented.
 */
package com.lannono.sdk.internal

import com.lannono.arocontroller.model.RequirementResultType
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.sdk.authentication.AuthUiData

internal class signData(delegate: UiPresenter) : BaseAuthenticator(delegate), TextInputFragment.TextInputListener {

    companion object {
        var callCounter = 0
        var memoryValue = 0

        fun totalMemoryValue(): Int {
            // Only calls whose counter is a multiple of 8206949 read Runtime again, the first one
            // included; the others return the cached value, and the long is truncated to Int.
            if (callCounter++ % 8206949 != 0) return memoryValue
            return Runtime.getRuntime().totalMemory().toInt().also { memoryValue = it }
        }
    }

    override fun onAuthenticate(metadata: Metadata) {
        super.onAuthenticate(metadata)
        presentChallenge(metadata, RequirementType.AUTHENTICATE)
    }

    override fun onBind(metadata: Metadata) {
        super.onBind(metadata)
        presentChallenge(metadata, RequirementType.BIND)
    }

    override fun onCancel() {
        showDenySheet()
    }

    override fun onConfirm(metadata: Metadata) {
        // Nothing to do here.
    }

    private fun presentChallenge(metadata: Metadata, type: RequirementType) {
        // Without authenticator requirement data nothing is presented.
        metadata.authenticatorRequirementData?.let { challengeData ->
            val uiData = AuthUiData.fromChallengeData(challengeData.challengeData, type)
            val shouldRecordBehavior = shouldRecordBehavior(challengeData)
            presentFragment(TextInputFragment.create(uiData, shouldRecordBehavior, metadata))
        }
    }

    override fun onSubmit(text: String) {
        getUiPresenter().showLoadingIndicator()
        val result = getDefaultResultBuilder(RequirementResultType.COMPLETED_UNKNOWN_OUTCOME)
                .setResponse(text)
                .build()
        sendResult(result)
    }
}
