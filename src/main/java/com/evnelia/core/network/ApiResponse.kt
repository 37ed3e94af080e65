/*
 * Runs a Retrofit call and turns every ending, an HTTP answer of any status or an IOException,
 * into one ApiResponse value, so callers test its fields instead of catching.
 */
package com.evnelia.core.network

import java.io.IOException
import okhttp3.Headers
import retrofit2.Response

/**
 * The outcome of one call: the HTTP answer, or the IOException that stopped it (then headers is
 * null and code is 0).
 */
class ApiResponse<T>(
    val isSuccessful: Boolean,
    val code: Int,
    val headers: Headers?,
    val body: T?,
    val errorBody: String?,
    val exception: IOException?
)

suspend fun <T> suspendApiCall(call: suspend () -> Response<T>): ApiResponse<T> =
    try {
        /**
         * Exceptions other than IOException are not caught and reach the caller.
         */
        val response = call()
        ApiResponse(
            response.isSuccessful, response.code(), response.headers(), response.body(),
            response.errorBody()?.string(), null
        )
    } catch (e: IOException) {
        ApiResponse(false, 0, null, null, null, e)
    }
