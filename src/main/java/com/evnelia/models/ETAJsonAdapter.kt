/*
 * Reads and writes ETA as a JSON object with five keys. While reading, fromJson clears a mask bit
 * for each recognised key and skips any unknown key. When all five keys are present, it calls
 * ETA's constructor directly. Otherwise it passes the mask to Kotlin's default-argument
 * constructor through reflection, caching the Constructor after the first lookup. toJson emits the
 * keys in the same order as options.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ETAJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ETA>() {
  /**
   * The position of each name here is the selectName result handled in fromJson and the bit it
   * clears: pickup is bit 0 and deliveryJobId is bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pickup", "pickupMinutes",
      "dropoff", "dropoffMinutes", "deliveryJobId")

  /**
   * Shared by all four String fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pickup")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "deliveryJobId")

  /**
   * Volatile so a constructor stored by one thread is visible to others. A duplicated lookup
   * during a race only costs time.
   */
  @Volatile
  private var constructorRef: Constructor<ETA>? = null

  /**
   * 25 is the length of "GeneratedJsonAdapter(ETA)".
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("ETA").append(')') }

  override fun fromJson(reader: JsonReader): ETA {
    var pickup: String? = null
    var pickupMinutes: String? = null
    var dropoff: String? = null
    var dropoffMinutes: String? = null
    var deliveryJobId: Int? = null
    // For example, input containing only dropoff and deliveryJobId leaves mask0 as -1 and not 4
    // and not 16, which is 0xffffffeb. Bits 0, 1 and 3 stay set, so those three parameters take
    // their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pickup = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pickupMinutes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dropoff = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dropoffMinutes = nullableStringAdapter.fromJson(reader)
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
    // Equality needs every one of bits 0 to 4 cleared. Even one missing key sends control down the
    // reflective path.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ETA(
          pickup = pickup,
          pickupMinutes = pickupMinutes,
          dropoff = dropoff,
          dropoffMinutes = dropoffMinutes,
          deliveryJobId = deliveryJobId
      )
    }
    // The parameter list is the four Strings, the boxed Integer for deliveryJobId, the primitive
    // Int mask, and the marker type. The marker argument is always passed as null.
    val localConstructor: Constructor<ETA> = this.constructorRef ?:
        ETA::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        pickup,
        pickupMinutes,
        dropoff,
        dropoffMinutes,
        deliveryJobId,
        mask0,
        null
    )
  }

  /**
   * A null ETA throws rather than writing JSON null; wrapping with nullSafe handles that case.
   */
  override fun toJson(writer: JsonWriter, value_: ETA?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pickup")
    nullableStringAdapter.toJson(writer, value_.pickup)
    writer.name("pickupMinutes")
    nullableStringAdapter.toJson(writer, value_.pickupMinutes)
    writer.name("dropoff")
    nullableStringAdapter.toJson(writer, value_.dropoff)
    writer.name("dropoffMinutes")
    nullableStringAdapter.toJson(writer, value_.dropoffMinutes)
    writer.name("deliveryJobId")
    nullableIntAdapter.toJson(writer, value_.deliveryJobId)
    writer.endObject()
  }
}
