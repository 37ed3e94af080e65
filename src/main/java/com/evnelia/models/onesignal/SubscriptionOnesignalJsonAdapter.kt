/*
 * Converts SubscriptionOnesignal to and from a five-key JSON object. fromJson reads each known key
 * through a string or boolean delegate and notes which keys were present. It then fills a newly
 * constructed instance with just those keys, leaving absent ones at their defaults; toJson writes
 * every key in a fixed order.
 */
package com.evnelia.models.onesignal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionOnesignalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionOnesignal>() {
    /**
     * Positions map to selectName results: 0 app_id, 1 enabled, 2 id, 3 token, 4 type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_id", "enabled", "id",
        "token", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "app_id")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    /**
     * 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SubscriptionOnesignal").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionOnesignal? {
        var app_id: String? = null
        var app_idSet = false
        var enabled: Boolean? = null
        var id: String? = null
        var idSet = false
        var token: String? = null
        var tokenSet = false
        var type: String? = null
        var typeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipValue()
                }
                0 -> {
                    app_id = nullableStringAdapter.fromJson(reader)
                    app_idSet = true
                }
                // enabled is non-nullable, so a JSON null throws. With no set flag, an absent key
                // shows only as the local staying null.
                1 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = true
                }
                3 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    tokenSet = true
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
            }
        }
        reader.endObject()
        return SubscriptionOnesignal().apply {
            if (app_idSet) this.app_id = app_id
            // An absent enabled keeps whatever value the no-argument constructor gave.
            this.enabled = enabled ?: this.enabled
            if (idSet) this.id = id
            if (tokenSet) this.token = token
            if (typeSet) this.type = type
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionOnesignal?) {
        // A null instance is refused outright rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_id")
        nullableStringAdapter.toJson(writer, value_.app_id)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
