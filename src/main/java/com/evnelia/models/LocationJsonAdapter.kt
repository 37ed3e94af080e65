/*
 * Converts Location to and from a JSON object with the keys latitude, longitude and driverId.
 * fromJson accepts the keys in any order and marks each one it sees in a bitmask. When all three
 * keys appear, it builds the object directly. Otherwise it uses a defaults-taking constructor,
 * which it finds by reflection once and then caches. toJson writes all three keys in a fixed
 * order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  /**
   * selectName returns the index of the matched key in this list, so this order fixes the when
   * branches in fromJson: 0 is latitude, 1 is longitude, 2 is driverId and -1 is anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
      "driverId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "driverId")

  @Volatile
  private var constructorRef: Constructor<Location>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  override fun fromJson(reader: JsonReader): Location {
    // Starts with every bit set; bits 0, 1 and 2 are cleared when latitude, longitude and driverId
    // are read, so a bit still set marks a key that was absent.
    var mask0 = -1
    var latitude: Double? = null
    var longitude: Double? = null
    var driverId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // latitude
          latitude = nullableDoubleAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // present and reaches the constructor as null.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // longitude
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // driverId
          driverId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, which happens only when all three keys
    // were read.
    if (mask0 == 0xfffffff8.toInt()) {
      // Every parameter was present in the JSON, invoke the constructor directly.
      return Location(
          latitude = latitude,
          longitude = longitude,
          driverId = driverId
      )
    }
    // There are unspecified optional values, invoke the defaults.
    val localConstructor: Constructor<Location> = this.constructorRef ?:
        Location::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor takes the three values, the mask and a marker argument, and each bit still
    // set makes it use that parameter's default; e.g. JSON with only latitude leaves mask
    // 0xfffffffe, so longitude and driverId fall back to null.
    return localConstructor.newInstance(
        latitude,
        longitude,
        driverId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      // Rejects a null Location rather than writing JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("driverId")
    nullableIntAdapter.toJson(writer, value_.driverId)
    writer.endObject()
  }
}
