// Stand-in for the company's REST server: JSON reading and writing with Moshi.
// Parsed JSON becomes plain Map/List/String/Boolean/Long/Double values; whole-number Doubles are
// turned into Long so ids are written back as 692, not 692.0.
package restserver

import com.squareup.moshi.Moshi

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** Parses [text] into Map/List/scalars. Throws IOException (JsonDataException/JsonEncodingException) on bad input. */
    fun parse(text: String): Any? = normalize(adapter.fromJson(text))

    fun write(value: Any?): String = adapter.toJson(value)

    /** Deep copy of a parsed value with mutable maps/lists and whole-number Doubles as Long. */
    fun normalize(value: Any?): Any? = when (value) {
        is Double ->
            if (!value.isInfinite() && value == Math.rint(value) && Math.abs(value) < 9.007199254740992E15) value.toLong()
            else value
        is Map<*, *> -> {
            val copy = LinkedHashMap<String, Any?>()
            for ((k, v) in value) copy[k.toString()] = normalize(v)
            copy
        }
        is List<*> -> value.mapTo(ArrayList()) { normalize(it) }
        else -> value
    }
}

/** A JSON record (object) as parsed by [Json]. */
typealias Record = MutableMap<String, Any?>

/** Reads a JSON number or numeric text as a whole number; null when it is not one. */
fun asLong(value: Any?): Long? = when (value) {
    is Long -> value
    is Int -> value.toLong()
    is Double -> if (value == Math.rint(value) && !value.isInfinite()) value.toLong() else null
    is String -> value.trim().toLongOrNull()
    else -> null
}
