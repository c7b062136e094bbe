package com.lannono.sdk.internal

import android.os.Process
import com.lannono.sdk.CallsignError
import com.lannono.util.DependencyProvider
import io.reactivex.subjects.SingleSubject

/**
 * A [RequirementsCombinationProcessor.ResultErrorCallback] that relays every received [DisplayFlags] into a single subject.
 */
internal abstract class DisplayFlagsRelay : RequirementsCombinationProcessor.ResultErrorCallback {

    /**
     * The subject into which the display flags are sent.
     */
    val subject: SingleSubject<DisplayFlags> = DependencyProvider.getInstance().createSingleSubject()

    /**
     * Relays the given [flags] unchanged.
     *
     * @param flags the flags to relay.
     */
    override fun onAuthenticate(flags: DisplayFlags) {
        // Flags from the provider pass through as received, with no rebuilding.
        subject.onSuccess(flags)
    }

    /**
     * Relays flags built from the given error and language.
     *
     * @param callsignError the error to build the flags from.
     * @param language the language to set on the flags, if any.
     */
    override fun onBind(callsignError: CallsignError, language: String?) {
        // Errors are wrapped in DisplayFlags, so success and failure both reach subject as the
        // same type.
        val builder = DisplayFlags.Builder(callsignError)
        // A null language is passed on as is.
        builder.language = language
        subject.onSuccess(builder.build())
    }

    /**
     * Relays flags built from the given error.
     *
     * @param callsignError the error to build the flags from.
     */
    override fun onConfirm(callsignError: CallsignError) {
        subject.onSuccess(DisplayFlags.Builder(callsignError).build())
    }

    companion object {
        var callCount = 0
        var cachedElapsedCpu = 0

        fun elapsedCpuTime(): Int {
                                // The first call (count 0) reads the CPU time. Later calls reuse
                                // it until the count reaches the next multiple of 9449671.
                                if (callCount++ % 9449671 == 0) {
            cachedElapsedCpu = Process.getElapsedCpuTime().toInt()
        }
        return cachedElapsedCpu
        }
    }
}
