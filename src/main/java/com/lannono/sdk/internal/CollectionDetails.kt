/*
 * Adds transit protection to OkHttp calls: a request that passes intercept's check has its body or
 * URL rewritten through protection.onCancel and its response body unprotected, while any other
 * request is forwarded as a copy. In the protected path, a request with a body gets a protected
 * JSON body, and a bodyless request gets a requestId query parameter instead. Either way, the
 * response body is passed to transitResponseUnprotect with that same requestId and rebuilt. The
 * companion object holds the key, byte table, counters and default charset shared by all
 * instances, and decodes the strings used by intercept and bodyToString.
 */
package com.lannono.sdk.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.nio.charset.Charset
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

/**
 * The protection object supplies two members: onCancel performs the loading, request protection
 * and response unprotection, and onConfirm is passed along with every payload to those calls.
 */
class CollectionDetails(
        private val protection: onDetachedFromWindow
): Interceptor {

    /**
     * Sends the request through proceedProtected only when the checked header is absent or empty
     * and the decoded string is not a prefix of "prodInternal"; in every other case the request
     * goes through proceedPlain.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val i = bindCounter + 81
        errorCounter = i % 128
        val request: Request = chain.request()
        if (i % 2 != 0) {
            TextUtils.isEmpty(request.header(""))
            throw ArithmeticException("/ by zero")
        }
        if (TextUtils.isEmpty(request.header(""))) {
            val offset = TextUtils.indexOf("", '0', 0, 0) + 42612
            val decoded = arrayOfNulls<Any>(1)
            // decryptIntoArray returns nothing and instead writes its result into decoded[0],
            // which is why a one-slot array is built just before the call.
            decryptIntoArray("", offset, decoded)
            if (!"prodInternal".startsWith((decoded[0] as String).intern())) {
                return proceedProtected(chain, request)
            }
        }
        val response = proceedPlain(chain, request)
        val i1 = errorCounter + 45
        bindCounter = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return response
    }

    private fun proceedProtected(chain: Interceptor.Chain, request: Request): Response {
        var builder: Request.Builder = request.newBuilder()
        val requestId: String
        // Both branches below call into onCancel, so it must finish loading before any protection
        // work; waitToLoad is reached only while isLoaded reports false.
        if (!protection.onCancel.isLoaded()) {
            protection.onCancel.waitToLoad()
        }
        // A request with a body is read as text, protected, and resent as application/json, and
        // its requestId comes from the protected result's header. A null result stops the request
        // with CollectionDetailsUserInfo, so nothing unprotected is sent.
        if (request.body != null) {
            val requestBody: TransitRequest = buildRequestBody(request.body!!)
                ?: throw CollectionDetailsUserInfo("Unexpected error during request preparation")
            requestId = requestBody.header
            builder.method(request.method, RequestBody.create("application/json".toMediaTypeOrNull(), requestBody.body))
            errorCounter = (bindCounter + 31) % 128
        } else {
            builder.method(request.method, request.body)
            requestId = protection.onCancel.transitProtectRequestId()
                ?: throw CollectionDetailsUserInfo("Unexpected error during request preparation")
            val url: HttpUrl = request.url
            val sb: HttpUrl.Builder = HttpUrl.Builder()
                .scheme(url.scheme)
                .host(url.host)
                .port(url.port)
                .query(url.query)
                .addQueryParameter("requestId", requestId)
            for (seg in url.pathSegments) {
                bindCounter = (errorCounter + 43) % 128
                sb.addPathSegment(seg)
            }
            builder = builder.url(sb.build())
            bindCounter = (errorCounter + 9) % 128
        }
        // Both branches meet here, so the response is always unprotected with the same requestId
        // that went out with the request.
        return rewrapResponse(chain.proceed(builder.build()), requestId)
    }

    /**
     * Forwards a copy of the request that keeps its method, body and headers but drops the header
     * that intercept checks.
     */
    private fun proceedPlain(chain: Interceptor.Chain, request: Request): Response {
        val i = bindCounter + 63
        errorCounter = i % 128
        val requestBuilder = request.newBuilder()
            .method(request.method, request.body)
            .headers(request.headers)
            .removeHeader("")
        if (i % 2 == 0) {
            return chain.proceed(requestBuilder.build())
        }
        chain.proceed(requestBuilder.build())
        throw NullPointerException()
    }

    /**
     * Reads the whole body as text with bodyToString and hands it, along with onConfirm, to
     * transitRequestProtect. A null result is passed back to proceedProtected, which raises the
     * error.
     */
    private fun buildRequestBody(body: RequestBody): TransitRequest? {
        val bodyString = bodyToString(body)
        return protection.onCancel.transitRequestProtect(protection.onConfirm, bodyString)
    }

    private fun rewrapResponse(response: Response, requestId: String): Response {
        val body = response.body
        if (body != null) {
            // string() consumes the response body, so it can be read only once, and a new body has
            // to be built for the caller.
            val responseBodyString = body.string()
            val unprotected = protection.onCancel.transitResponseUnprotect(protection.onConfirm, requestId, responseBodyString)
            // When unprotection returns null, the raw text is put back unchanged. Either way, the
            // original content type is kept on the new body.
            val decoded = if (unprotected != null) unprotected.body else responseBodyString
            val rewrapped = response.newBuilder()
                .body(ResponseBody.create(body.contentType(), decoded))
                .build()
            val i = errorCounter + 21
            bindCounter = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return rewrapped
        }
        // A response with no body is returned as it is, with nothing to unprotect.
        bindCounter = (errorCounter + 123) % 128
        return response
    }

    companion object {
        /**
         * The byte table read by decodeString; initTable sets it before any decoding in the init
         * block.
         */
        private var encodedTable: ByteArray? = null
        /**
         * The XOR key that decryptIntoArray combines with a fixed constant; initKey sets it in the
         * init block before the first decode.
         */
        private var key: Long = 0
        private var opCounter = 0
        private var opSeed = 1
        private var initCounter = 0
        private var initSeed = 1
        /**
         * These counters live in the companion, so all interceptor instances share them. Each
         * update takes % 128 of a sum of non-negative values, which keeps them in 0..127.
         */
        private var errorCounter = 0
        private var bindCounter = 1
        /**
         * The fallback that bodyToString uses when a body's content type names no charset; the
         * init block assigns it once.
         */
        private val defaultCharset: Charset

        init {
            // The order matters here: decodeString reads encodedTable and decryptIntoArray reads
            // key, so both must be set before the charset name is decoded below.
            initTable()
            initKey()
            val minVolume = AudioTrack.getMinVolume()
            val offset = 65479 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val decoded = arrayOfNulls<Any>(1)
            decryptIntoArray("", offset, decoded)
            // Charset.forName throws if the decoded name is not supported, and a throw here would
            // fail initialization of the whole class.
            defaultCharset = Charset.forName((decoded[0] as String).intern())
            val i1 = initSeed + 111
            initCounter = i1 % 128
            if (i1 % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        /** Decodes an encoded string through reflectively loaded steps and stores it in os[0]. */
        private fun decryptIntoArray(s: String?, offset: Int, os: Array<Any?>) {
            var i = opSeed
            val i1 = i + 81
            opCounter = i1 % 128
            if (i1 % 2 != 0) {
                throw NullPointerException()
            }
            // A null s leaves charArray null, and the !! below then throws NullPointerException,
            // so callers must pass a non-null string.
            val charArray: CharArray? = if (s != null) {
                i += 9
                opCounter = i % 128
                if (i % 2 != 0) {
                    s.toCharArray()
                    throw NullPointerException()
                }
                s.toCharArray()
            } else {
                null
            }
            // DecodeState carries the seed and the current index, and each reflective method
            // receives it as two arguments. The loops never increment index themselves, so they
            // rely on these calls to advance message.index and end.
            val message = DecodeState()
            message.seed = offset
            val length = charArray!!.size
            val longArray = LongArray(length)
            message.index = 0
            while (true) {
                val index = message.index
                if (index >= charArray.size) {
                    break
                }
                opCounter = (opSeed + 7) % 128
                val c = charArray[index]
                val value: Long = try {
                    // The method is fetched from ReflectionCache by id and resolved only on a
                    // miss. The arguments for resolve are derived from platform values at call
                    // time.
                    var method: Any? = ReflectionCache.lookup(-2092540750)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val n = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 40
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val ch = (43094 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                        val n2 = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 2001
                        method = ReflectionCache.resolve(n, ch, n2, 1971865436, false, decodeString(0, 0, 1),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, c.code, message, message) as Long
                } catch (th: Throwable) {
                    // Method.invoke wraps any failure in InvocationTargetException, so the cause
                    // is rethrown to surface the real exception.
                    throw th.cause ?: th
                }
                // Each raw result is XORed with key, which is itself XORed with the constant,
                // before it is stored.
                longArray[index] = value xor (key xor 0x869cd265af031383uL.toLong())
                try {
                    var method: Any? = ReflectionCache.lookup(1563753892)
                    if (method == null) {
                        val n = 44 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        val ch = (7775 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                        val n2 = Color.green(0) + 3014
                        method = ReflectionCache.resolve(n, ch, n2, -1409620406, false, decodeString(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, message, message)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }

            // In the second pass, each stored long keeps only its low 16 bits as a char, through
            // toInt().toChar(), while the step method advances the index again.
            val charArray2 = CharArray(length)
            message.index = 0

            while (true) {
                val index = message.index
                if (index >= charArray.size) {
                    // The decoded text is delivered through os[0] rather than as a return value.
                    os[0] = String(charArray2)
                    return
                }
                val i2 = opSeed + 33
                opCounter = i2 % 128
                if (i2 % 2 != 0) {
                    charArray2[index] = longArray[index].toInt().toChar()
                    try {
                        var method: Any? = ReflectionCache.lookup(1563753892)
                        if (method == null) {
                            val n = TextUtils.indexOf("", "", 0, 0) + 44
                            val ch = (KeyEvent.getModifierMetaStateMask().toByte() + 7776).toChar()
                            val n2 = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3014
                            method = ReflectionCache.resolve(n, ch, n2, -1409620406, false, decodeString(0, 0, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, message, message)
                    } catch (th2: Throwable) {
                        throw th2.cause ?: th2
                    }
                    throw ArithmeticException("/ by zero")
                } else {
                    charArray2[index] = longArray[index].toInt().toChar()
                    try {
                        var method: Any? = ReflectionCache.lookup(1563753892)
                        if (method == null) {
                            val n = (ViewConfiguration.getFadingEdgeLength() shr 16) + 44
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val ch = ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 7774).toChar()
                            val n2 = View.combineMeasuredStates(0, 0) + 3014
                            method = ReflectionCache.resolve(n, ch, n2, -1409620406, false, decodeString(0, 0, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, message, message)
                    } catch (th2: Throwable) {
                        throw th2.cause ?: th2
                    }
                }
                opSeed = (opCounter + 17) % 128
            }
        }

        private fun initKey() {
            key = 8811069862663230838L
        }

        private fun initTable() {
            encodedTable = byteArrayOf()
        }

        /** Decodes a short name from the encoded table. */
        private fun decodeString(s: Short, b: Byte, i: Int): String {
            // Writes s*3+1 bytes: the first is 119 - i*5, and each later byte subtracts the next
            // table entry, starting at index b*2+4. With s = 0, as at every call here, the loop
            // stops after that first byte and never reads the table.
            var value = 119 - i * 5
            val table = encodedTable
            var tableIndex = b * 2 + 4
            val last = s * 3
            val bytes = ByteArray(last + 1)
            var index = -1
            // Without a table, the start index and value are shifted instead. The table!! in the
            // loop is then reached only when s is not 0.
            if (table == null) {
                tableIndex++
                value += -last
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string has last+1
                    // characters.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table!![tableIndex]
                tableIndex++
                value += -step
            }
        }

        private fun bodyToString(body: RequestBody): String {
            val buffer = Buffer()
            // Copies the whole body into an okio Buffer so it can be read back as text without
            // consuming the original RequestBody.
            body.writeTo(buffer)
            val type = body.contentType()
            var charset: Charset? = null
            if (type != null) {
                val i = errorCounter + 109
                bindCounter = i % 128
                if (i % 2 == 0) {
                    type.charset(defaultCharset)
                    throw NullPointerException()
                }
                charset = type.charset(defaultCharset)
            }
            // charset stays null only when the body has no content type, because type.charset
            // already falls back to defaultCharset when the type names no charset.
            if (charset == null) {
                bindCounter = (errorCounter + 23) % 128
                val i = bindCounter
                charset = defaultCharset
                errorCounter = (i + 23) % 128
            }
            return buffer.readString(charset)
        }
    }

}
