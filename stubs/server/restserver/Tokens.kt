// Stand-in for the company's REST server: the tokens this server instance issued (guest and login).
package restserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Tokens {
    /** Who a token was issued to: the company, and the customer id for a login (null for a guest). */
    data class Holder(val companyId: Long, val customerId: Long?)

    private val issued = ConcurrentHashMap<String, Holder>()

    fun issue(companyId: Long, customerId: Long?): String {
        val token = UUID.randomUUID().toString()
        issued[token] = Holder(companyId, customerId)
        return token
    }

    fun holder(token: String?): Holder? = token?.let { issued[it] }

    fun isValid(token: String?): Boolean = token != null && issued.containsKey(token)

    val size: Int get() = issued.size

    companion object {
        /** The token from an "Authorization: Bearer <token>" header value, or null. */
        fun bearer(authorization: String?): String? {
            val value = authorization?.trim() ?: return null
            if (!value.startsWith("Bearer ", ignoreCase = true)) return null
            return value.substring(7).trim().takeIf { it.isNotEmpty() }
        }
    }
}
