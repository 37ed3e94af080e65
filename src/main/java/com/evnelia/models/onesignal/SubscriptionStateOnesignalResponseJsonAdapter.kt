/*
 * Converts SubscriptionStateOnesignalResponse to and from a JSON object with Moshi, using a
 * nullable string adapter for "id" and a primitive boolean adapter for "invalid_identifier".
 * Reading starts from an instance built by the no-argument constructor and overwrites only the
 * fields the JSON supplied. Writing emits both keys in a fixed order.
 */
package com.evnelia.models.onesignal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionStateOnesignalResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionStateOnesignalResponse>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is "id" and 1 is
   * "invalid_identifier".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "invalid_identifier")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "invalid_identifier")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SubscriptionStateOnesignalResponse").append(')') }

  override fun fromJson(reader: JsonReader): SubscriptionStateOnesignalResponse {
    var id: String? = null

    var invalid_identifier: Boolean? = null

    // Bit 0x1 records that "id" was present, so an explicit JSON null still replaces the
    // constructor's value, while an absent key leaves that value in place.
    var _set: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
            id = nullableStringAdapter.fromJson(reader) 
            _set = _set or 0x1
        }

        // A JSON null here throws instead of falling back, so only an absent key keeps the
        // constructor's value.
        1 -> invalid_identifier = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("invalid_identifier", "invalid_identifier", reader)

        -1 -> {
 // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = SubscriptionStateOnesignalResponse()
    if (_set != 0) {
      result.id = id
    }
    result.invalid_identifier = invalid_identifier ?: result.invalid_identifier
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionStateOnesignalResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("invalid_identifier")
    booleanAdapter.toJson(writer, value_.invalid_identifier)
    writer.endObject()
  }
}
