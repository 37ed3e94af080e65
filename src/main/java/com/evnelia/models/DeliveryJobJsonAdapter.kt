/*
 * Converts DeliveryJob objects to and from thirteen-key JSON objects through Moshi. fromJson maps
 * each key to an index through the options table, decodes its value with a shared per-type
 * adapter, and clears one bit of mask0 for each key it sees. Once the object closes, the mask
 * decides between calling the DeliveryJob constructor directly and calling its defaults
 * constructor. That constructor is looked up by reflection once and kept in constructorRef. toJson
 * writes the thirteen keys in table order, with fleet, driver, eta and issues passed to their own
 * adapters.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryJobJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryJob>() {
    /**
     * Position in this list is the index selectName returns, so these keys must stay in step with
     * cases 0 to 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vendor", "trackingLink",
        "jobStatus", "deliveryStatus", "fleet", "bookingReference", "driver", "eta",
        "vehicleType", "is3PL", "displayTrackingLink", "issues", "customerOrderId")

    /**
     * One instance handles vendor, trackingLink, jobStatus, deliveryStatus, bookingReference and
     * vehicleType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "vendor")

    private val nullableFleetAdapter: JsonAdapter<Fleet?> = moshi.adapter(Fleet::class.java,
        emptySet(), "fleet")

    private val nullableDriverAdapter: JsonAdapter<Driver?> = moshi.adapter(Driver::class.java,
        emptySet(), "driver")

    private val nullableETAAdapter: JsonAdapter<ETA?> = moshi.adapter(ETA::class.java, emptySet(),
        "eta")

    /**
     * Used for is3PL and displayTrackingLink; fromJson turns a JSON null for either into an
     * exception.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "is3PL")

    /**
     * newParameterizedType builds the List<Issue> type, so each array element is decoded through
     * Moshi's adapter for Issue.
     */
    private val nullableListOfIssueAdapter: JsonAdapter<List<Issue>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Issue::class.java),
        emptySet(), "issues")

    /**
     * The boxed Integer class lets customerOrderId be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "customerOrderId")

    @Volatile
    private var constructorRef: Constructor<DeliveryJob>? = null

    /**
     * 33 is the length of "GeneratedJsonAdapter(DeliveryJob)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DeliveryJob").append(')') }

    override fun fromJson(reader: JsonReader): DeliveryJob {
        var vendor: String? = null
        var trackingLink: String? = null
        var jobStatus: String? = null
        var deliveryStatus: String? = null
        var fleet: Fleet? = null
        var bookingReference: String? = null
        var driver: Driver? = null
        var eta: ETA? = null
        var vehicleType: String? = null
        // Typed Boolean? but starting at false, and a JSON null throws in case 9, so it is never
        // null when it reaches either constructor call.
        var is3PL: Boolean? = false
        var displayTrackingLink: Boolean? = false
        var issues: List<Issue>? = null
        var customerOrderId: Int? = null
        // Every one of the thirteen parameters has a default, so bits 0 to 12 each belong to one
        // key in option order, from vendor 0x1 up to customerOrderId 0x1000; a bit still set
        // afterwards asks the defaults constructor for that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vendor = nullableStringAdapter.fromJson(reader)
                    // For example, {"vendor":"a","is3PL":true} clears 0x1 and 0x200, leaving
                    // 0xfffffdfe.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    trackingLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    jobStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    deliveryStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    fleet = nullableFleetAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    bookingReference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    driver = nullableDriverAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    eta = nullableETAAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    vehicleType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    is3PL = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is3PL",
                        "is3PL", reader)
                    // Reached only with a non-null value; a duplicated key overwrites the earlier
                    // value and clears the same bit again.
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    displayTrackingLink = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("displayTrackingLink", "displayTrackingLink", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    issues = nullableListOfIssueAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    customerOrderId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are dropped with their whole value, nested or not, so
                    // parsing continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with bits 0 to 12 cleared, which happens only when all thirteen keys
        // were read. The example value 0xfffffdfe fails this test, so the reflective path fills
        // the eleven absent parameters from their defaults.
        if (mask0 == 0xffffe000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DeliveryJob(
                vendor = vendor,
                trackingLink = trackingLink,
                jobStatus = jobStatus,
                deliveryStatus = deliveryStatus,
                fleet = fleet,
                bookingReference = bookingReference,
                driver = driver,
                eta = eta,
                vehicleType = vehicleType,
                is3PL = is3PL!!,
                displayTrackingLink = displayTrackingLink!!,
                issues = issues,
                customerOrderId = customerOrderId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DeliveryJob> = this.constructorRef ?:
            DeliveryJob::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Fleet::class.java, String::class.java,
                Driver::class.java, ETA::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                List::class.java, Integer::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the parameter order given to getDeclaredConstructor: thirteen
            // values, the int mask and a null marker. Reflection unboxes the Boolean? values into
            // the primitive boolean parameters.
            return localConstructor.newInstance(
                vendor,
                trackingLink,
                jobStatus,
                deliveryStatus,
                fleet,
                bookingReference,
                driver,
                eta,
                vehicleType,
                is3PL,
                displayTrackingLink,
                issues,
                customerOrderId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryJob?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("vendor")
        nullableStringAdapter.toJson(writer, value_.vendor)
        writer.name("trackingLink")
        nullableStringAdapter.toJson(writer, value_.trackingLink)
        writer.name("jobStatus")
        nullableStringAdapter.toJson(writer, value_.jobStatus)
        writer.name("deliveryStatus")
        nullableStringAdapter.toJson(writer, value_.deliveryStatus)
        writer.name("fleet")
        nullableFleetAdapter.toJson(writer, value_.fleet)
        writer.name("bookingReference")
        nullableStringAdapter.toJson(writer, value_.bookingReference)
        writer.name("driver")
        nullableDriverAdapter.toJson(writer, value_.driver)
        writer.name("eta")
        nullableETAAdapter.toJson(writer, value_.eta)
        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, value_.vehicleType)
        writer.name("is3PL")
        // These two keys are always written as true or false, because the properties are non-null
        // Booleans.
        booleanAdapter.toJson(writer, value_.is3PL)
        writer.name("displayTrackingLink")
        booleanAdapter.toJson(writer, value_.displayTrackingLink)
        writer.name("issues")
        nullableListOfIssueAdapter.toJson(writer, value_.issues)
        writer.name("customerOrderId")
        nullableIntAdapter.toJson(writer, value_.customerOrderId)
        writer.endObject()
    }
}
