/*
 * Converts City objects to and from six-key JSON objects through Moshi. fromJson matches each key
 * to an index in the options table and reads its value with a per-type adapter. It records in
 * mask0 which keys that have defaults appeared. After the object closes, it either calls the City
 * constructor directly or calls the defaults constructor, which is found once by reflection and
 * kept in constructorRef. toJson writes all six keys in the same order through the matching
 * adapters.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<City>() {
    /**
     * Position in this list is the index selectName returns, so case 0 is id and case 5 is name3;
     * reordering the keys without the when branches mismatches them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "city", "countryID", "name1",
        "name2", "name3")

    /**
     * Reads and writes id as a plain int; it is the only key not read through a null-tolerant
     * adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One instance serves city, name1, name2 and name3.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "city")

    /**
     * javaObjectType gives the boxed Integer class, so countryID may be null, unlike id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "countryID")

    @Volatile
    private var constructorRef: Constructor<City>? = null

    /**
     * The capacity of 26 equals the length of "GeneratedJsonAdapter(City)".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("City").append(')') }

    override fun fromJson(reader: JsonReader): City {
        var id: Int? = null
        var city: String? = null
        var countryID: Int? = null
        var name1: String? = null
        var name2: String? = null
        var name3: String? = null
        // Starts with all 32 bits set; each key with a default that appears clears its bit (city
        // bit 1 through name3 bit 5), and a bit still set later tells the defaults constructor to
        // use that parameter's default. id, bit 0, is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id ends in an exception instead of being stored; a repeated
                    // key simply overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    // For example, reading city turns -1 into 0xfffffffd.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    countryID = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    name1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    name2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    name3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key outside the six is consumed together with its value, so the reader
                    // stays positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is -1 with bits 1 to 5 cleared, so the direct path runs only when all five
        // defaulted keys were read. For example, {"id":5,"city":"X"} leaves 0xfffffffd, so the
        // reflective path runs with bits 2 to 5 set and supplies defaults for countryID and the
        // names.
        if (mask0 == 0xffffffc1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return City(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                city = city,
                countryID = countryID,
                name1 = name1,
                name2 = name2,
                name3 = name3
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<City> = this.constructorRef ?:
            City::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Integer::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the six values, then the mask, then a null marker; a missing id
            // throws before the call.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                city,
                countryID,
                name1,
                name2,
                name3,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: City?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the options order; whether null values reach the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("countryID")
        nullableIntAdapter.toJson(writer, value_.countryID)
        writer.name("name1")
        nullableStringAdapter.toJson(writer, value_.name1)
        writer.name("name2")
        nullableStringAdapter.toJson(writer, value_.name2)
        writer.name("name3")
        nullableStringAdapter.toJson(writer, value_.name3)
        writer.endObject()
    }
}
