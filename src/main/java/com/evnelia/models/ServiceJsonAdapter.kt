/*
 * Converts Service to and from a JSON object with nine keys. fromJson stores each recognised value
 * in a nullable local and rejects JSON null for the Boolean and Int properties. Only branchId and
 * orderType get flags that track whether their key appeared. fromJson then creates a Service with
 * the no-argument constructor and overwrites only the properties whose keys appeared. toJson
 * writes the same nine properties in the order of the options list.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Service>() {
  /**
   * Indices 0 to 8 drive the when branches in fromJson; active is not listed, so an active key in
   * the JSON is skipped, the val keeps false and toJson never writes it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branchId",
      "hasPreOrderSettings", "hasPreOrdering", "minsBeforeClose", "orderForNow", "orderTime",
      "orderType", "servedAtTable", "servingNow")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "branchId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasPreOrderSettings")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minsBeforeClose")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderType")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Service").append(')') }

  override fun fromJson(reader: JsonReader): Service {
    var branchId: Int? = null
    // Locals for the non-null properties are nullable, so null can mean that the key never
    // appeared.
    var hasPreOrderSettings: Boolean? = null
    var hasPreOrdering: Boolean? = null
    var minsBeforeClose: Int? = null
    var orderForNow: Boolean? = null
    var orderTime: Int? = null
    var orderType: String? = null
    var servedAtTable: Boolean? = null
    var servingNow: Boolean? = null
    // Only the nullable fields need Set flags. For the others, null already means absent.
    var branchIdSet = false
    var orderTypeSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // branchId
          branchId = nullableIntAdapter.fromJson(reader)
          branchIdSet = true
        }
        // A JSON null for this non-null property makes parsing fail instead of falling back to the
        // default; the same holds for the other Boolean and Int branches.
        1 -> {
          // hasPreOrderSettings
          hasPreOrderSettings = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPreOrderSettings", "hasPreOrderSettings", reader)
        }
        2 -> {
          // hasPreOrdering
          hasPreOrdering = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPreOrdering", "hasPreOrdering", reader)
        }
        3 -> {
          // minsBeforeClose
          minsBeforeClose = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minsBeforeClose", "minsBeforeClose", reader)
        }
        4 -> {
          // orderForNow
          orderForNow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderForNow", "orderForNow", reader)
        }
        5 -> {
          // orderTime
          orderTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTime", "orderTime", reader)
        }
        6 -> {
          // orderType
          orderType = nullableStringAdapter.fromJson(reader)
          orderTypeSet = true
        }
        7 -> {
          // servedAtTable
          servedAtTable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("servedAtTable", "servedAtTable", reader)
        }
        8 -> {
          // servingNow
          servingNow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("servingNow", "servingNow", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"orderTime": 30, "orderType": null} gives orderTime 30 and orderType null, and
    // every other property keeps its initializer (false, 0 or null).
    return Service().apply {
      if (branchIdSet) {
        this.branchId = branchId
      }
      // The elvis keeps the initializer when the key was absent, and a null local can mean only
      // that here because explicit nulls were rejected above.
      this.hasPreOrderSettings = hasPreOrderSettings ?: this.hasPreOrderSettings
      this.hasPreOrdering = hasPreOrdering ?: this.hasPreOrdering
      this.minsBeforeClose = minsBeforeClose ?: this.minsBeforeClose
      this.orderForNow = orderForNow ?: this.orderForNow
      this.orderTime = orderTime ?: this.orderTime
      // orderType relies on its flag instead, so an explicit JSON null is assigned rather than
      // treated as absent.
      if (orderTypeSet) {
        this.orderType = orderType
      }
      this.servedAtTable = servedAtTable ?: this.servedAtTable
      this.servingNow = servingNow ?: this.servingNow
    }
  }

  /**
   * Rejects a null Service, then writes the nine properties in options order, so the output parses
   * back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: Service?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("branchId")
    nullableIntAdapter.toJson(writer, value_.branchId)
    writer.name("hasPreOrderSettings")
    booleanAdapter.toJson(writer, value_.hasPreOrderSettings)
    writer.name("hasPreOrdering")
    booleanAdapter.toJson(writer, value_.hasPreOrdering)
    writer.name("minsBeforeClose")
    intAdapter.toJson(writer, value_.minsBeforeClose)
    writer.name("orderForNow")
    booleanAdapter.toJson(writer, value_.orderForNow)
    writer.name("orderTime")
    intAdapter.toJson(writer, value_.orderTime)
    writer.name("orderType")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("servedAtTable")
    booleanAdapter.toJson(writer, value_.servedAtTable)
    writer.name("servingNow")
    booleanAdapter.toJson(writer, value_.servingNow)
    writer.endObject()
  }
}
