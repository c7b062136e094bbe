/*
 * Builds a REPORTING ReportRecord from a report context, the caller's credential and device
 * values, and the current secret's timestamp. createReport fixes the report type and timestamp,
 * and buildReport maps every argument into the record constructor's order. The object also caches
 * the runtime's free memory, refreshing it only now and then.
 */
package com.lannono.sdk.internal

import com.lannono.cryptolib.model.DeviceIdStrategy

object ReportRecordFactory {

    @JvmStatic
    fun createReport(
        id: ReportContext,
        authIdClear: AuthIdClear,
        securestore: String,
        apiKey: String?,
        workspaceId: String,
        applicationId: String,
        hashPin: String?,
        deviceFingerprint: String,
        authType: String?,
        notifications: List<String>?,
        clientId: String?,
        hitType: String?,
        authHash: String?,
        checksum: String?,
        strategy: DeviceIdStrategy
    ): ReportRecord {
        // The timestamp is read at build time and widened with toLong before it is stored.
        val timestamp = SecretAccessor.currentSecret().timestamp()
        return buildReport(id,
            authIdClear,
            securestore,
            apiKey,
            workspaceId,
            "REPORTING",
            timestamp.toLong(),
            applicationId,
            null,
            hashPin,
            deviceFingerprint,
            authType,
            notifications,
            clientId,
            hitType,
            authHash,
            checksum,
            strategy)
    }

    private fun buildReport(
        id: ReportContext,
        authIdClear: AuthIdClear,
        securestore: String,
        apiKey: String?,
        workspaceId: String,
        reportType: String,
        timestamp: Long,
        applicationId: String,
        proContext: String?,
        hashPin: String?,
        deviceFingerprint: String,
        authType: String?,
        notifications: List<String>?,
        clientId: String?,
        hitType: String?,
        authHash: String?,
        checksum: String?,
        strategy: DeviceIdStrategy
    ): ReportRecord {
        // reportId, sourceId and logSendResult come from the context, and the device id strategy
        // is stored by its enum name.
        return ReportRecord(deviceFingerprint,
            id.reportId,
            apiKey,
            authType,
            workspaceId,
            reportType,
            timestamp,
            securestore,
            id.sourceId,
            applicationId,
            null,
            hashPin,
            id.logSendResult,
            authIdClear,
            notifications,
            clientId,
            hitType,
            authHash,
            checksum,
            strategy.name)
    }

    @JvmStatic
    fun freeMemory(): Int {
        // Reads freeMemory on the first call and on every 6476997th call after it. Calls in
        // between return the older value, and toInt keeps only the low 32 bits.
        if (callCount % 6476997 == 0) {
            cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
        }
        callCount++
        return cachedFreeMemory
    }

    @JvmField
    var callCount = 0

    @JvmField
    var cachedFreeMemory = 0
}
