// Stand-in for the company's REST server: the generic query filter, sorting and paging used by the
// list endpoints.
//  - A query parameter matches a record field whose name is equal ignoring case (companyID ~ companyId).
//  - Values compare as text (numbers also numerically); booleans also match "1"/"0".
//  - A parameter that names no field of the record, or names a nested array/object, is ignored.
package restserver

import java.math.BigDecimal

object RecordFilter {
    /** Query parameters the list endpoints treat as paging/shaping, never as filters. */
    val PAGING = setOf("limit", "offset", "excludefields", "sort", "order")

    fun matches(record: Map<String, Any?>, params: Map<String, String>, ignore: Set<String> = emptySet()): Boolean {
        for ((name, wanted) in params) {
            if (name.lowercase() in ignore) continue
            val key = record.keys.firstOrNull { it.equals(name, ignoreCase = true) } ?: continue
            if (!valueMatches(record[key], wanted)) return false
        }
        return true
    }

    fun valueMatches(value: Any?, wanted: String): Boolean = when (value) {
        null -> wanted.equals("null", ignoreCase = true)
        is Boolean -> when (wanted.trim().lowercase()) {
            "true", "1" -> value
            "false", "0" -> !value
            else -> false
        }
        is Number -> value.toString() == wanted || numericEquals(value, wanted)
        is Map<*, *>, is List<*> -> true // nested structures are not filterable; treated like an unknown name
        else -> value.toString() == wanted
    }

    private fun numericEquals(value: Number, wanted: String): Boolean {
        val w = wanted.trim().toBigDecimalOrNull() ?: return false
        val v = try { BigDecimal(value.toString()) } catch (e: NumberFormatException) { return false }
        return v.compareTo(w) == 0
    }

    /** Filters [records] by [params] (minus paging names), then applies sort/order, offset and limit. */
    fun list(records: List<Record>, params: Map<String, String>): List<Record> {
        var result = records.filter { matches(it, params, PAGING) }
        param(params, "sort")?.takeIf { it.isNotBlank() }?.let { sort ->
            val desc = param(params, "order")?.equals("desc", ignoreCase = true) == true
            result = sorted(result, sort, desc)
        }
        val offset = intParam(params, "offset") ?: 0
        val limit = intParam(params, "limit")
        result = result.drop(offset)
        if (limit != null) result = result.take(limit)
        return result
    }

    fun count(records: List<Record>, params: Map<String, String>): Int = records.count { matches(it, params, PAGING) }

    private fun sorted(records: List<Record>, field: String, desc: Boolean): List<Record> {
        val cmp = Comparator<Record> { a, b ->
            val va = a.entries.firstOrNull { it.key.equals(field, ignoreCase = true) }?.value
            val vb = b.entries.firstOrNull { it.key.equals(field, ignoreCase = true) }?.value
            when {
                va == null && vb == null -> 0
                va == null -> 1 // nulls last
                vb == null -> -1
                va is Number && vb is Number -> BigDecimal(va.toString()).compareTo(BigDecimal(vb.toString()))
                else -> va.toString().compareTo(vb.toString(), ignoreCase = true)
            }.let { if (desc && va != null && vb != null) -it else it }
        }
        return records.sortedWith(cmp)
    }

    private fun param(params: Map<String, String>, name: String): String? =
        params.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

    private fun intParam(params: Map<String, String>, name: String): Int? {
        val raw = param(params, name)?.trim() ?: return null
        if (raw.isEmpty()) return null
        val n = raw.toIntOrNull() ?: throw ApiException(400, "Query parameter '$name' must be a whole number")
        if (n < 0) throw ApiException(400, "Query parameter '$name' must not be negative")
        return n
    }
}
