/*
 * Reads and writes TableName as a JSON object with five keys. fromJson walks the object once and
 * sends each known key through a typed delegate adapter, recording which keys appeared. It then
 * builds a fresh TableName and copies over only those values, so missing keys keep the class
 * defaults. toJson always emits all five keys in a fixed order.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TableNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TableName>() {
    /**
     * Index order here is what selectName returns below: 0 active, 1 branchId, 2 selected, 3
     * tableNumber, 4 id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "branchId", "selected",
        "tableNumber", "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "branchId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "selected")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tableNumber")

    /**
     * Capacity 31 is the exact length: 21 for the prefix, 9 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TableName").append(')')
    }

    override fun fromJson(reader: JsonReader): TableName? {
        var active: Boolean? = null
        var activeSet = false
        var branchId: Int? = null
        var branchIdSet = false
        var selected: Boolean? = null
        var tableNumber: String? = null
        var tableNumberSet = false
        var id: Int? = null
        var idSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are dropped along with their values, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    activeSet = true
                }
                1 -> {
                    branchId = nullableIntAdapter.fromJson(reader)
                    branchIdSet = true
                }
                // selected is non-nullable, so an explicit JSON null throws instead of being
                // stored.
                2 -> selected = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selected", "selected", reader)
                3 -> {
                    tableNumber = nullableStringAdapter.fromJson(reader)
                    tableNumberSet = true
                }
                // id belongs to the Persistable superclass but is read and written like the other
                // fields.
                4 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    idSet = true
                }
            }
        }
        reader.endObject()
        return TableName().apply {
            if (activeSet) this.active = active
            if (branchIdSet) this.branchId = branchId
            // selected has no set flag; when the key is absent the local stays null and the field
            // keeps false.
            this.selected = selected ?: this.selected
            if (tableNumberSet) this.tableNumber = tableNumber
            if (idSet) this.id = id
        }
    }

    override fun toJson(writer: JsonWriter, value_: TableName?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.name("branchId")
        nullableIntAdapter.toJson(writer, value_.branchId)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("tableNumber")
        nullableStringAdapter.toJson(writer, value_.tableNumber)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
