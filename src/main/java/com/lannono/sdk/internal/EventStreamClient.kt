/*
 * Turns a server response for a session into a cold Flow of parsed events. Each collection opens
 * the stream synchronously and reads blank-line-separated event blocks, then parses the non-blank
 * ones with the client's shared parser and emits them until cancellation or a read failure.
 * Failures from opening surface as IOException or HttpException, which shouldRetry sorts for a
 * caller's retry policy. The companion also keeps a call-counted cache of the runtime's maximum
 * memory.
 */
package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield
import retrofit2.HttpException

internal class EventStreamClient(
    private val api: QrCodeEventsApi,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val logger: Logger = DependencyProvider.getInstance().logger,
) {
    /**
     * One parser instance is shared by every flow returned from events on this client.
     */
    private val parser = initiateRequestFromQrCode()

    fun events(sessionId: String): Flow<initiateOpenIdRequest> {
        return flow {
            // use closes the reader when the loop ends by cancellation or an exception, since the
            // loop itself never exits normally.
            openStream(this@EventStreamClient, sessionId).use { reader ->
                while (true) {
                    // Give other coroutines a chance to run and honour cancellation
                    yield()
                    val eventText = readEvent(this@EventStreamClient, reader)
                    // A blank text, such as the one produced by consecutive blank lines, is
                    // skipped instead of parsed.
                    if (eventText.isNotBlank()) {
                        val event = parserOf(this@EventStreamClient).onConfirm(eventText)
                        emit(event)
                    }
                }
            }
        }
    }

    companion object {
        private val TAG: String = EventStreamClient::class.java.simpleName

        var callCount: Int = 0
        var cachedMaxMemory: Int = 0

        /**
         * Re-reads the runtime limit only when the counter before increment is a multiple of the
         * divisor, so the first call (count 0) reads it and the calls that follow return the
         * cached value.
         */
        fun maxMemory(): Int {
            val count = callCount
            val remainder = count % 9206593
            callCount = count + 1
            if (remainder != 0) {
                return cachedMaxMemory
            }
            cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
            return cachedMaxMemory
        }

        private fun parserOf(client: EventStreamClient): initiateRequestFromQrCode = client.parser

        // Reads lines up to the next blank line and joins them into one event text
        private fun readEvent(client: EventStreamClient, reader: BufferedReader): String {
            val eventText = generateSequence(LineReaderLambda(reader))
                .takeWhile(NonBlankFilter)
                .joinToString(" ")
            client.logger.debug(TAG, "Event text: $eventText")
            return eventText
        }

        private fun openStream(client: EventStreamClient, sessionId: String): BufferedReader {
            // execute blocks the current thread until the response arrives; a non-2xx status
            // becomes HttpException.
            val response = client.api.fetchQrCodeEvents(sessionId).execute()
            if (response.isSuccessful) {
                val body = response.body()
                    ?: throw IOException("Response body is null")
                return BufferedReader(InputStreamReader(body.byteStream()))
            } else {
                throw HttpException(response)
            }
        }

        /**
         * Example: an IOException at attempt 4 retries, but at attempt 5 it does not; an
         * HttpException with 503 follows the same limit, while 404 or any other throwable never
         * retries.
         */
        internal fun shouldRetry(cause: Throwable, attempt: Long): Boolean {
            when (cause) {
                is IOException -> {
                    // Note: Non-HTTP exceptions are network issues and should be retried
                    return attempt < 5
                }

                is HttpException -> {
                    val statusCode: Int = cause.code()

                    // Note: Retry on server errors 5xx
                    return when (statusCode) {
                        in 500..599 -> attempt < 5
                        else -> false
                    }
                }

                else -> return false
            }
        }
    }
}
