/*
 * Converts Area to and from JSON with Moshi. fromJson matches each name by its index in options,
 * passes the value to a typed adapter and clears one mask bit for each optional field it reads.
 * The mask then chooses between the primary constructor and the cached reflective defaults
 * constructor. toJson writes all six fields, including nulls.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AreaJsonAdapter(moshi: Moshi) : JsonAdapter<Area>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "area", "cityID", "name1",
      "name2", "name3")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "area")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cityID")

  @Volatile
  private var constructorRef: Constructor<Area>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Area").append(')') }

  override fun fromJson(reader: JsonReader): Area {
    var `id`: Int? = null
    var `area`: String? = null
    var `cityID`: Int? = null
    var `name1`: String? = null
    var `name2`: String? = null
    var `name3`: String? = null
    // Starts with every bit set. Bits 1 to 5 are cleared as area, cityID, name1, name2 and name3
    // are read. Bit 0 (id) is never cleared, because id has no default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id uses the non-null adapter, so an explicit JSON null for it throws instead of falling
        // back to anything.
        0 -> `id` = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          `area` = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          `cityID` = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          `name1` = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          `name2` = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          `name3` = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every optional property was present, so the primary constructor can be used directly.
    if (mask == 0xffffffc1.toInt()) {
      return Area(`id` ?: throw Util.missingProperty("id", "id", reader), `area`, `cityID`,
          `name1`, `name2`, `name3`)
    }
    // Reading the volatile field once into a local means two threads may both do the lookup, which
    // only repeats the same work.
    var localConstructorRef: Constructor<Area>? = constructorRef
    if (localConstructorRef == null) {
      localConstructorRef = Area::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
      constructorRef = localConstructorRef
    }
    // Each set mask bit tells Kotlin's synthetic constructor to use that parameter's declared
    // default. The trailing null fills the marker parameter.
    return localConstructorRef!!.newInstance(`id` ?: throw Util.missingProperty("id", "id",
        reader), `area`, `cityID`, `name1`, `name2`, `name3`, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: Area?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("area")
    nullableStringAdapter.toJson(writer, value_.area)
    writer.name("cityID")
    nullableIntAdapter.toJson(writer, value_.cityID)
    writer.name("name1")
    nullableStringAdapter.toJson(writer, value_.name1)
    writer.name("name2")
    nullableStringAdapter.toJson(writer, value_.name2)
    writer.name("name3")
    nullableStringAdapter.toJson(writer, value_.name3)
    writer.endObject()
  }
}
