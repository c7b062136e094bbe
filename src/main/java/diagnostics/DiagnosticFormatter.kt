package diagnostics

import com.lannono.sdk.internal.isValid

/**
 * Turns the recorded diagnostic lines into text, one line per event.
 */
class DiagnosticFormatter {

    fun format(records: isValid<String>): String {
        synchronized(records.onBind) {
            return records.onCancel.joinToString("\n") { event ->
                if (event.diagnosticsData != null) {
                    "${event.code}: ${event.message} ${event.diagnosticsData}"
                } else {
                    "${event.code}: ${event.message}"
                }
            }
        }
    }
}
