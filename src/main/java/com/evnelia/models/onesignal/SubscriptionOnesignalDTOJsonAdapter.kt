/*
 * Converts SubscriptionOnesignalDTO to and from a JSON object with one key. The constructor
 * parameter has a default, so fromJson uses a bitmask to track whether the key appeared. It then
 * either calls the constructor directly or goes through Kotlin's synthetic default-arguments
 * constructor, so that the default applies.
 */
package com.evnelia.models.onesignal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SubscriptionOnesignalDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionOnesignalDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscription")

    private val nullableSubscriptionOnesignalAdapter: JsonAdapter<SubscriptionOnesignal?> =
        moshi.adapter(SubscriptionOnesignal::class.java, emptySet(), "subscription")

    @Volatile
    private var constructorRef: Constructor<SubscriptionOnesignalDTO>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SubscriptionOnesignalDTO")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionOnesignalDTO? {
        var subscription: SubscriptionOnesignal? = null
        // All bits set means every defaulted parameter is still missing; clearing bit 0 marks
        // subscription as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    subscription = nullableSubscriptionOnesignalAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // For example, {"subscription":{...}} gives -1 and -2 = -2, so the plain constructor runs.
        // {} leaves -1, which falls through to the reflective path, where bit 0 asks for the
        // default.
        if (mask0 == -2) {
            return SubscriptionOnesignalDTO(subscription)
        }
        val localConstructor: Constructor<SubscriptionOnesignalDTO> = this.constructorRef
            ?: SubscriptionOnesignalDTO::class.java.getDeclaredConstructor(SubscriptionOnesignal::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(subscription, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionOnesignalDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription")
        nullableSubscriptionOnesignalAdapter.toJson(writer, value_.subscription)
        writer.endObject()
    }
}
