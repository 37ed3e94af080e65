/*
 * Configures the one Moshi instance that AppPrefs reads through Json.moshi: BigDecimal is read
 * with exact digits, ArrayList types reuse the List adapter, and reflection is the last resort.
 */
package com.evnelia.core.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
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
    /**
     * JvmField exposes a plain static field, so Java code reads Json.moshi without a getter.
     */
    @JvmField
    val moshi: Moshi = Moshi.Builder()
        .add(BigDecimalAdapter)
        .add(ArrayListAdapterFactory)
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

    /** ArrayList<T> (as some ApiService answers are declared) is read and written as a List<T>. */
    object ArrayListAdapterFactory : JsonAdapter.Factory {
        override fun create(type: java.lang.reflect.Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // Returning null tells Moshi to try the next factory, which happens for any type other
            // than a parameterized ArrayList.
            if (type !is ParameterizedType || type.rawType != ArrayList::class.java) return null
            val list = moshi.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, type.actualTypeArguments[0]))
            return object : JsonAdapter<ArrayList<Any?>>() {
                // The parsed List is copied into a new ArrayList so the declared type holds; a
                // JSON null stays null.
                override fun fromJson(reader: JsonReader): ArrayList<Any?>? = list.fromJson(reader)?.let { ArrayList(it) }
                override fun toJson(writer: JsonWriter, value: ArrayList<Any?>?) = list.toJson(writer, value)
            }
        }
    }
}
