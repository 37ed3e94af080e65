/*
 * Converts Driver objects to and from five-key JSON objects using Moshi. fromJson matches each key
 * by index, decodes its value with one of three shared nullable adapters, and clears that key's
 * bit in a mask. The mask then picks between a direct constructor call and a reflective call
 * through Kotlin's default-argument constructor, whose lookup is cached in constructorRef. toJson
 * writes the same five keys in the same order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriverJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Driver>() {
  /**
   * selectName returns indexes 0 to 4 in this order, and these must match the when branches and
   * the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "phone",
      "profilePictureUrl", "location", "deliveryJobId")

  /**
   * This one adapter decodes and encodes all three String fields, not only name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableLocationAdapter: JsonAdapter<Location?> =
      moshi.adapter(Location::class.java, emptySet(), "location")

  /**
   * javaObjectType maps to the boxed Integer, so a JSON null can be held.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "deliveryJobId")

  /**
   * Filled on first need. Concurrent first calls may each look up the constructor, and whichever
   * result is stored works for later calls.
   */
  @Volatile
  private var constructorRef: Constructor<Driver>? = null

  /**
   * 28 is the exact length of "GeneratedJsonAdapter(Driver)": 21 + 6 + 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Driver").append(')') }

  override fun fromJson(reader: JsonReader): Driver {
    var name: String? = null
    var phone: String? = null
    var profilePictureUrl: String? = null
    var location: Location? = null
    var deliveryJobId: Int? = null
    // All bits start set. A cleared bit means the key appeared, even with a null value, so an
    // explicit null is passed instead of the default. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          profilePictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          location = nullableLocationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          deliveryJobId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with its low five bits cleared, which means every key was seen.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Driver(
          name = name,
          phone = phone,
          profilePictureUrl = profilePictureUrl,
          location = location,
          deliveryJobId = deliveryJobId
      )
    }
    // A set bit i in mask0 makes Kotlin use parameter i's default. For example, with only name and
    // phone present, mask0 is 0xfffffffc, so the last three parameters take their defaults.
    // Int::class.java is the primitive mask slot, and the marker argument is passed as null.
    val localConstructor: Constructor<Driver> = this.constructorRef ?:
        Driver::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Location::class.java, Int::class.javaObjectType, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        name,
        phone,
        profilePictureUrl,
        location,
        deliveryJobId,
        mask0,
        null
    )
  }

  /**
   * Throws on a null Driver. Null field values may still be dropped by the writer unless it
   * serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value_: Driver?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("profilePictureUrl")
    nullableStringAdapter.toJson(writer, value_.profilePictureUrl)
    writer.name("location")
    nullableLocationAdapter.toJson(writer, value_.location)
    writer.name("deliveryJobId")
    nullableIntAdapter.toJson(writer, value_.deliveryJobId)
    writer.endObject()
  }
}
