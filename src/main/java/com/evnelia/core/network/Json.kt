package com.evnelia.core.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal

/**
 * The one Moshi of the app: the checked-in *JsonAdapter classes are found through
 * @JsonClass(generateAdapter = true); other Kotlin models are read by reflection.
 */
object Json {
    @JvmField
    val moshi: Moshi = Moshi.Builder()
        .add(BigDecimalAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /** Money travels as a JSON number (or a numeric string) and keeps its exact digits. */
    object BigDecimalAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): BigDecimal? =
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else BigDecimal(reader.nextString())

        @ToJson
        fun toJson(writer: JsonWriter, value: BigDecimal?) {
            writer.value(value)
        }
    }
}
