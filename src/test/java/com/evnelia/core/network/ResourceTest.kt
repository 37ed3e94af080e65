/*
 * Checks how Resource.error turns a failed ApiResponse into a code, a message and a parsed error.
 * A JSON body is parsed into its fields, a plain body becomes the message, and a failure with no
 * answer has no code.
 */
package com.evnelia.core.network

import com.evnelia.core.network.result.Resource
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceTest {

    /**
     * Every case goes through this one path: an unsuccessful ApiResponse holding the given status,
     * raw body and optional exception, wrapped by Resource.error.
     */
    private fun failed(code: Int, body: String?, e: IOException? = null) =
        Resource.error<Any>(ApiResponse<Any>(false, code, null, null, body, e))

    @Test
    fun errorResponseCarriesTheServersErrorJson() {
        val resource = failed(
            401, """{"status":401,"message":"Invalid user name or password","path":"/api/v2/customers/authenticate"}"""
        )

        assertTrue(resource.isError)
        assertEquals(401, resource.code)
        // Both message and path come from the JSON body's fields, and an error carries no data.
        assertEquals("Invalid user name or password", resource.error?.message)
        assertEquals("/api/v2/customers/authenticate", resource.error?.path)
        assertNull(resource.data)
    }

    @Test
    fun bodyThatIsNotJsonBecomesTheMessage() {
        // A body that does not parse as JSON is not discarded: its raw text becomes the message.
        assertEquals("Service Unavailable", failed(503, "Service Unavailable").message)
    }

    @Test
    fun failureWithoutAnswerHasNoCode() {
        // Status 0 with an exception stands for a request that never got an answer.
        val resource = failed(0, null, IOException("Connection refused"))

        // A status of 0 is reported as no code at all, and the exception's message becomes the
        // resource's message.
        assertNull(resource.code)
        assertEquals("Connection refused", resource.message)
    }
}
