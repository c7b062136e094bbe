/*
 * Sends requests to an AroService using one shared parameter map. The map starts as a copy of the
 * kex1 response entity, and submitResult later adds challenge entries to it. Each reply is turned
 * into a ThreadIdCache by a response mapper chosen by mapperName. Each submit method catches any
 * Throwable from the service or the mapper and returns it wrapped in AuthError instead of
 * throwing. Because submitResult writes into the map the other two also send, calling it first
 * changes what submitKeys and submitTransaction post.
 */
package com.lannono.sdk.internal

import android.os.SystemClock
import com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult
import com.lannono.util.DependencyProvider
import java.util.Collections

class Kex1Response private constructor(
    private val mapperName: String,
    kex1ResponseEntity: Map<String, String>,
    private val service: AroService,
    private val requirementResultType: RequirementResultType,
    private val dependencyProvider: DependencyProvider
) {
    /**
     * A new synchronized copy, so putAll below never alters the map the caller passed in.
     */
    private val parameters: MutableMap<String, String> =
        Collections.synchronizedMap(kex1ResponseEntity.toMutableMap())

    /**
     * Public constructor: supplies a new RequirementResultType and the DependencyProvider
     * singleton.
     */
    constructor(
        mapperName: String,
        kex1ResponseEntity: Map<String, String>,
        service: AroService
    ) : this(mapperName, kex1ResponseEntity, service, RequirementResultType(), DependencyProvider.getInstance())

    suspend fun submitResult(
        report: AroRequirement,
        challenge: Map<String, String>
    ): ThreadIdCache {
        // Challenge values replace entries with the same key, and they stay in the map for every
        // later submit on this instance.
        parameters.putAll(challenge)
        val combinationResult = RequirementResultType.toCombinationResult(report)
        val builder = UserInfo.Builder<RequirementsCombinationResult>()
        builder.request = report.request
        builder.result = combinationResult
        val userInfoInternal = builder.build()
        return try {
            val result = service.postResult(parameters, userInfoInternal)
            // A new mapper is created for each call from mapperName, and it shapes the returned
            // subtype.
            dependencyProvider.createAroResponseMapper(mapperName).map(result)
        } catch (throwable: Throwable) {
            AuthError(throwable)
        }
    }

    suspend fun submitKeys(
        device: String,
        keys: String,
    ): ThreadIdCache {
        return try {
            val response = service.postKeys(parameters, device, keys)
            dependencyProvider.createAroResponseMapper(mapperName).map(response)
        } catch (throwable: Throwable) {
            AuthError(throwable)
        }
    }

    suspend fun submitTransaction(request: TransactionRequestDetails): ThreadIdCache {
        val builder = UserInfo.Builder<Any>()
        builder.transactionRequest = request
        val userInfoInternal = builder.build()
        // Failures become an AuthError value, so callers branch on the returned type rather than
        // on exceptions.
        return try {
            val result = service.postTransaction(parameters, userInfoInternal)
            dependencyProvider.createAroResponseMapper(mapperName).map(result)
        } catch (throwable: Throwable) {
            AuthError(throwable)
        }
    }

    companion object {
        // Refreshes the cached uptime value once every 7399097 calls.
        @JvmStatic
        fun nextTick(): Int {
            // The first call sees a count of 0, so it always reads the uptime; the next 7399096
            // calls reuse it.
            if (tickCount++ % 7399097 == 0) {
                lastTick = SystemClock.uptimeMillis().toInt()
            }
            return lastTick
        }

        @JvmField
        var tickCount: Int = 0

        @JvmField
        var lastTick: Int = 0
    }
}
