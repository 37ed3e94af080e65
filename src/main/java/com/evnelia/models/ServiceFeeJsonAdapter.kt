/*
 * Converts ServiceFee to and from a JSON object with six keys. fromJson reads each recognised
 * value together with a flag that records that its key appeared, and it skips unknown keys. It
 * then creates a ServiceFee with the no-argument constructor and assigns only the flagged
 * properties. toJson writes every property in a fixed order through the shared type adapters.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

@Suppress("DEPRECATION")
class ServiceFeeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceFee>() {
  /**
   * Indices 0 to 5 in this list match the when branches in fromJson, so any reordering here must
   * be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branchId", "chargeMode",
      "maximumFee", "minimumFee", "orderType", "rate")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "branchId")

  /**
   * Shared by maximumFee, minimumFee and rate.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "maximumFee")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderType")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ServiceFee").append(')') }

  /**
   * Each recognised key reads its value, accepts JSON null and sets its flag; if a key repeats,
   * the later read overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): ServiceFee {
    var branchId: Int? = null
    var chargeMode: Int? = null
    var maximumFee: BigDecimal? = null
    var minimumFee: BigDecimal? = null
    var orderType: String? = null
    var rate: BigDecimal? = null
    // The Set flags tell an absent key from an explicit null. An absent key keeps the property's
    // initializer, and null overwrites it.
    var branchIdSet = false
    var chargeModeSet = false
    var maximumFeeSet = false
    var minimumFeeSet = false
    var orderTypeSet = false
    var rateSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // stays lined up on the next key.
          reader.skipValue()
        }
        0 -> {
          // branchId
          branchId = nullableIntAdapter.fromJson(reader)
          branchIdSet = true
        }
        1 -> {
          // chargeMode
          chargeMode = nullableIntAdapter.fromJson(reader)
          chargeModeSet = true
        }
        2 -> {
          // maximumFee
          maximumFee = nullableBigDecimalAdapter.fromJson(reader)
          maximumFeeSet = true
        }
        3 -> {
          // minimumFee
          minimumFee = nullableBigDecimalAdapter.fromJson(reader)
          minimumFeeSet = true
        }
        4 -> {
          // orderType
          orderType = nullableStringAdapter.fromJson(reader)
          orderTypeSet = true
        }
        5 -> {
          // rate
          rate = nullableBigDecimalAdapter.fromJson(reader)
          rateSet = true
        }
      }
    }
    reader.endObject()
    // Every ServiceFee property starts as null, so an absent key and an explicit null give the
    // same result here; e.g. {"rate": null, "chargeMode": 2} yields rate null, chargeMode 2 and
    // null for the rest.
    return ServiceFee().apply {
      if (branchIdSet) {
        this.branchId = branchId
      }
      if (chargeModeSet) {
        this.chargeMode = chargeMode
      }
      if (maximumFeeSet) {
        this.maximumFee = maximumFee
      }
      if (minimumFeeSet) {
        this.minimumFee = minimumFee
      }
      if (orderTypeSet) {
        this.orderType = orderType
      }
      if (rateSet) {
        this.rate = rate
      }
    }
  }

  /**
   * Every property is passed to the writer, nulls included; the writer's serializeNulls setting
   * decides whether a null key appears in the output.
   */
  override fun toJson(writer: JsonWriter, value_: ServiceFee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("branchId")
    nullableIntAdapter.toJson(writer, value_.branchId)
    writer.name("chargeMode")
    nullableIntAdapter.toJson(writer, value_.chargeMode)
    writer.name("maximumFee")
    nullableBigDecimalAdapter.toJson(writer, value_.maximumFee)
    writer.name("minimumFee")
    nullableBigDecimalAdapter.toJson(writer, value_.minimumFee)
    writer.name("orderType")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("rate")
    nullableBigDecimalAdapter.toJson(writer, value_.rate)
    writer.endObject()
  }
}
