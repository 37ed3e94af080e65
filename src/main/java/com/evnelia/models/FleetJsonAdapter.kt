/*
 * Maps Fleet to and from a JSON object with name and deliveryJobId keys. fromJson records which
 * keys appeared in a bit mask and ignores any other key. When both keys are present it constructs
 * Fleet directly; otherwise it reflectively calls the default-argument constructor, which is
 * cached in constructorRef.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FleetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Fleet>() {
  /**
   * Index 0 is name and index 1 is deliveryJobId, matching mask bits 0 and 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "deliveryJobId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "deliveryJobId")

  /**
   * Null until the first input that lacks a key.
   */
  @Volatile
  private var constructorRef: Constructor<Fleet>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Fleet").append(')') }

  override fun fromJson(reader: JsonReader): Fleet {
    var name: String? = null
    var deliveryJobId: Int? = null
    // For example, if only name is read, mask0 becomes 0xfffffffe. That differs from 0xfffffffc,
    // so the reflective call runs with bit 1 set and deliveryJobId takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          deliveryJobId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen, each possibly with
    // a null value.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Fleet(
          name = name,
          deliveryJobId = deliveryJobId
      )
    }
    // The constructor signature is String, boxed Integer, primitive mask Int, then the marker,
    // passed as null.
    val localConstructor: Constructor<Fleet> = this.constructorRef ?:
        Fleet::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        name,
        deliveryJobId,
        mask0,
        null
    )
  }

  /**
   * Throws on null input; the writer may omit null-valued keys depending on whether it serializes
   * nulls.
   */
  override fun toJson(writer: JsonWriter, value_: Fleet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("deliveryJobId")
    nullableIntAdapter.toJson(writer, value_.deliveryJobId)
    writer.endObject()
  }
}
