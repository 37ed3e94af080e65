// Stand-in for the company's REST server: request/response types, error JSON and status phrases.
package restserver

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** One incoming request, already split into path, path variables, decoded query and body text. */
class Request(
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, List<String>>,
    val body: String,
    /** The bearer token this server issued and that came with the request, if any. */
    val token: String?,
) {
    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    /** Path variable as a whole number; 400 when it is not one. */
    fun longParam(name: String): Long =
        pathParams[name]?.toLongOrNull() ?: throw ApiException(400, "Path variable '$name' must be a whole number")

    /** The body parsed as a JSON object; 400 when it is missing or not an object. */
    fun jsonObject(): Record {
        if (body.isBlank()) throw ApiException(400, "Required request body is missing")
        val parsed = try {
            Json.parse(body)
        } catch (e: Exception) {
            throw ApiException(400, "Malformed JSON request body: ${e.message}")
        }
        @Suppress("UNCHECKED_CAST")
        return parsed as? Record ?: throw ApiException(400, "Request body must be a JSON object")
    }
}

class Response(
    val status: Int,
    val body: String?,
    val headers: Map<String, String> = emptyMap(),
    val contentType: String = "application/json; charset=utf-8",
) {
    companion object {
        fun json(value: Any?, status: Int = 200, headers: Map<String, String> = emptyMap()) =
            Response(status, Json.write(value), headers)

        fun error(status: Int, message: String, path: String) = Response(
            status,
            Json.write(
                linkedMapOf(
                    "timestamp" to OffsetDateTime.now(ZoneOffset.UTC).format(TIMESTAMP),
                    "status" to status.toLong(),
                    "error" to reason(status),
                    "message" to message,
                    "path" to path,
                )
            ),
        )

        private val TIMESTAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    }
}

/** Thrown by handlers to answer with the error JSON. */
class ApiException(val status: Int, message: String) : RuntimeException(message)

fun reason(status: Int): String = when (status) {
    200 -> "OK"
    201 -> "Created"
    204 -> "No Content"
    400 -> "Bad Request"
    401 -> "Unauthorized"
    403 -> "Forbidden"
    404 -> "Not Found"
    405 -> "Method Not Allowed"
    409 -> "Conflict"
    415 -> "Unsupported Media Type"
    422 -> "Unprocessable Entity"
    500 -> "Internal Server Error"
    else -> "HTTP $status"
}
