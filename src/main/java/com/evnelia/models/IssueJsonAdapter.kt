/*
 * Converts Issue to and from a JSON object with code, message and deliveryJobId keys. fromJson
 * decodes each recognised key, clears its bit in mask0, and skips names that aren't listed in
 * options. A mask with all three bits cleared permits a direct constructor call. Otherwise the
 * reflective default-argument constructor is looked up once, cached, and given the mask so that
 * missing keys take their defaults.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IssueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Issue>() {
  /**
   * The order here fixes the selectName indexes 0 to 2 and the mask bits 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message",
      "deliveryJobId")

  /**
   * Decodes and encodes both code and message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "deliveryJobId")

  /**
   * Written once a lookup succeeds and read without locking. A lookup repeated by racing threads
   * still yields a usable constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Issue>? = null

  /**
   * 27 is the length of "GeneratedJsonAdapter(Issue)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Issue").append(')') }

  override fun fromJson(reader: JsonReader): Issue {
    var code: String? = null
    var message: String? = null
    var deliveryJobId: Int? = null
    // Starting at -1, reading only message gives 0xfffffffd. Bits 0 and 2 stay set, so code and
    // deliveryJobId take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          deliveryJobId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is reached only when code, message and deliveryJobId all appeared; a repeated key
    // changes no further bits.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Issue(
          code = code,
          message = message,
          deliveryJobId = deliveryJobId
      )
    }
    // Looks up the parameters String, String, boxed Integer, primitive mask Int, and marker; the
    // marker is passed as null.
    val localConstructor: Constructor<Issue> = this.constructorRef ?:
        Issue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        code,
        message,
        deliveryJobId,
        mask0,
        null
    )
  }

  /**
   * Rejects a null Issue by throwing. Otherwise all three names are written in options order.
   */
  override fun toJson(writer: JsonWriter, value_: Issue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("deliveryJobId")
    nullableIntAdapter.toJson(writer, value_.deliveryJobId)
    writer.endObject()
  }
}
