/*
 * Turns failures from HTTP calls into the SDK's DisplayFlags errors and passes every other
 * throwable through untouched. For an HttpException the error body is parsed with Gson into a
 * CollectionMode. A validation failure that names "SigningHash" becomes an initialization error.
 * Any other parsed body goes to the DisplayFlags factory, and read, parse or missing-body failures
 * become server errors.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError
import retrofit2.HttpException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException

class SourceUi {
    companion object {
        @JvmStatic
        fun mapError(e: Throwable) =
            if (e is HttpException) convertHttpError(e) else e

        private fun convertHttpError(exception: HttpException): DisplayFlags {
            // Map the HTTP error body to a DisplayFlags error.
            exception.response()?.errorBody()?.let { responseBody ->
                return try {
                    val errorDetails = Gson()
                        .fromJson(responseBody.string(), CollectionMode::class.java)
                    val validationErrors = errorDetails.result()
                    // The "SigningHash" check runs only under this code, so other error codes skip
                    // it.
                    if (validationErrors?.error() == "ERR_VALIDATION_FAILED") {
                        validationErrors.errorDetails()?.let { errors ->
                            errors.forEach {
                                if (it == "SigningHash") {
                                    return DisplayFlags.Builder(CallsignError.INITIALIZATION_ERROR)
                                        .message("Application not registered")
                                        .code("ERR_VALIDATION_FAILED")
                                        .build()
                                }
                            }
                        }
                    }
                    // Validation failures whose details lack "SigningHash" also end up here.
                    DisplayFlags.Factory.fromMode(errorDetails)
                } catch (cause: IOException) {
                    DisplayFlags.Builder(CallsignError.SERVER_ERROR)
                        .cause(exception)
                        .message(cause.toString())
                        .build()
                } catch (cause: JsonParseException) {
                    DisplayFlags.Builder(CallsignError.SERVER_ERROR)
                        .cause(exception)
                        .message(cause.toString())
                        .build()
                }
            }

            // Reached only when the response or its error body is null.
            return DisplayFlags.Builder(CallsignError.SERVER_ERROR)
                .cause(exception)
                .message("Empty error body")
                .build()
        }
    }
}
