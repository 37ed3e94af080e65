/*
 * Converts CustomerOrder values to and from JSON objects with Moshi, one JSON key per property.
 * fromJson walks the object's keys and matches each against the options table by index. It decodes
 * the value with one of the delegate adapters fetched from Moshi at construction, then clears that
 * property's bit in one of two Int masks. When every property was read, it calls the CustomerOrder
 * constructor directly. Otherwise it looks up, caches in constructorRef and calls through
 * reflection a constructor that also takes both masks and a marker, so Kotlin defaults fill in the
 * missing properties; toJson writes all properties back under the same names and in the same order
 * as options.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * Build one instance per Moshi instance and reuse it. The initializers resolve every delegate
 * adapter eagerly, so a type Moshi has no adapter for makes construction fail rather than the
 * first read.
 */
class CustomerOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerOrder>() {
    /**
     * selectName returns a key's index in this list, and that index picks the when branch and the
     * mask bit for the property: indices 0 to 31 use that bit of mask0, and 32 onward use bit
     * index minus 32 of mask1. Inserting or reordering a name shifts every later branch and bit,
     * so the when, the masks, the fast-path test and the constructor calls must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "customerType", "transId", "ipAddress",
        "orderDate", "specialInstructions", "customerPhone", "customerFirstName", "customerLastName",
        "orderStatus", "billingStatus", "printingStatus", "creditStatus", "phoneNotify", "sendFax",
        "sendSms", "preOrdered", "orderType", "paymentType", "orderTime", "promoCode", "sitePreference",
        "paymentGateway", "paymentGatewayReference", "orderConfirmationStatus",
        "orderConfirmationStatusMessage", "deliveryCharge", "surCharge", "driverTip", "tip",
        "serviceFee", "amount", "subTotal", "orderDiscount", "promoCodeDiscount", "vipDiscount",
        "orderCredit", "review", "customerOrderAddress", "customerOrderTaxes", "customerId",
        "branchId", "firstCustomerOrder", "orderItems", "location", "tableNumber", "deliveryJob")

    /**
     * Moshi uses the trailing name when it reports a failed lookup. The adapter itself serves
     * every property of its type: this one decodes both id and customerId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Shared by every String? property from customerType through tableNumber, not only the one
     * named here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "customerType")

    /**
     * Requested for the primitive boolean class. fromJson still guards each result with ?: throw,
     * so a null decoded for phoneNotify, sendFax, sendSms, preOrdered or firstCustomerOrder
     * becomes an exception instead of a stored null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "phoneNotify")

    /**
     * This adapter and nullableBigDecimalAdapter are requested for the same BigDecimal class. They
     * differ only in declared Kotlin type and in fromJson, where results from this one are
     * null-checked (deliveryCharge, driverTip, tip, serviceFee, amount) and the other's are stored
     * as given.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "deliveryCharge")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "surCharge")

    /**
     * Nested objects and lists are decoded by whatever adapters Moshi holds for Review,
     * CustomerOrderAddress, CustomerOrderTax, OrderItem and DeliveryJob. This class applies no
     * further checks to their contents.
     */
    private val nullableReviewAdapter: JsonAdapter<Review?> = moshi.adapter(Review::class.java,
        emptySet(), "review")

    private val nullableCustomerOrderAddressAdapter: JsonAdapter<CustomerOrderAddress?> =
        moshi.adapter(CustomerOrderAddress::class.java, emptySet(),
            "customerOrderAddress")

    /**
     * Types.newParameterizedType hands Moshi List<CustomerOrderTax> rather than a raw List, so
     * each element is decoded as a CustomerOrderTax.
     */
    private val nullableListOfCustomerOrderTaxAdapter:
            JsonAdapter<List<CustomerOrderTax>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CustomerOrderTax::class.java), emptySet(), "customerOrderTaxes")

    /**
     * Used only for branchId. Unlike nullableIntAdapter, its result is null-checked in fromJson,
     * so a decoded order never gets a null branchId from JSON.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "branchId")

    private val nullableListOfOrderItemAdapter: JsonAdapter<List<OrderItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java),
            emptySet(), "orderItems")

    private val nullableDeliveryJobAdapter: JsonAdapter<DeliveryJob?> =
        moshi.adapter(DeliveryJob::class.java, emptySet(), "deliveryJob")

    @Volatile
    private var constructorRef: Constructor<CustomerOrder>? = null

    /**
     * The capacity 35 is exactly the length of "GeneratedJsonAdapter(CustomerOrder)", so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CustomerOrder").append(')')
    }

    /**
     * Reads one JSON object into a CustomerOrder. A key that appears twice keeps its last value.
     * An explicit JSON null for a nullable property is kept as null rather than replaced by the
     * constructor default, because reading it still clears the property's mask bit. A null for a
     * non-null property throws before any constructor runs.
     */
    override fun fromJson(reader: JsonReader): CustomerOrder {
        // Locals passed to primitive parameters start at false or 0 instead of null. When such a
        // property is absent, the local still goes to newInstance, which has to unbox it into a
        // primitive slot and cannot unbox null. The set mask bit makes the constructor ignore this
        // initial value.
        var sendFax: Boolean? = false

        var sendSms: Boolean? = false

        var preOrdered: Boolean? = false

        var firstCustomerOrder: Boolean? = false

        var branchId: Int? = 0

        // The other locals start at null. For an absent property, that null reaches the defaults
        // constructor only in a slot whose mask bit tells it to use the default instead.
        var id: Int? = null
        var customerType: String? = null
        var transId: String? = null
        var ipAddress: String? = null
        var orderDate: String? = null
        var specialInstructions: String? = null
        var customerPhone: String? = null
        var customerFirstName: String? = null
        var customerLastName: String? = null
        var orderStatus: String? = null
        var billingStatus: String? = null
        var printingStatus: String? = null
        var creditStatus: String? = null
        var phoneNotify: Boolean? = false
        var orderType: String? = null
        var paymentType: String? = null
        var orderTime: String? = null
        var promoCode: String? = null
        var sitePreference: String? = null
        var paymentGateway: String? = null
        var paymentGatewayReference: String? = null
        var orderConfirmationStatus: String? = null
        var orderConfirmationStatusMessage: String? = null
        // deliveryCharge, driverTip, tip, serviceFee and amount also start null, even though their
        // reads reject null. If one is missing, the direct call is skipped and the defaults
        // constructor decides its value.
        var deliveryCharge: BigDecimal? = null
        var surCharge: BigDecimal? = null
        var driverTip: BigDecimal? = null
        var tip: BigDecimal? = null
        var serviceFee: BigDecimal? = null
        var amount: BigDecimal? = null
        var subTotal: BigDecimal? = null
        var orderDiscount: BigDecimal? = null
        var promoCodeDiscount: BigDecimal? = null
        var vipDiscount: BigDecimal? = null
        var orderCredit: BigDecimal? = null
        var review: Review? = null
        var customerOrderAddress: CustomerOrderAddress? = null
        var customerOrderTaxes: List<CustomerOrderTax>? = null
        var customerId: Int? = null
        var orderItems: List<OrderItem>? = null
        var location: String? = null
        var tableNumber: String? = null
        var deliveryJob: DeliveryJob? = null
        // Throws if the next token is not the start of an object; endObject after the loop closes
        // what this opens.
        reader.beginObject()
        // Each property read clears its bit; remaining set bits tell the defaults constructor which values to fill in
        var mask0 = -1
        // Covers indices 32 to 46 at bit index minus 32. Its 17 high bits are never cleared, which
        // is why the fast-path test expects 0xffff8000 for it rather than 0.
        var mask1 = -1
        // Loops once per key in the object, in the order the JSON gives them; key order does not
        // affect the result.
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested content
                    // included. If the reader was set to fail on unknown names, skipping throws
                    // instead.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Nullable properties store whatever the delegate returns, null included, and
                    // clear their bit either way.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    customerType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    transId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    ipAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    orderDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    specialInstructions = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    customerPhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    customerFirstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    customerLastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    orderStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    billingStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    printingStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    creditStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    // A null here aborts the whole read with the exception Util.unexpectedNull
                    // builds from the property name, the JSON name and the reader's path; no order
                    // is returned.
                    phoneNotify = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("phoneNotify",
                                "phoneNotify", reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    sendFax = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sendFax", "sendFax", reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    sendSms = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sendSms", "sendSms", reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    preOrdered = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("preOrdered", "preOrdered", reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    orderType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    paymentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    orderTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    sitePreference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    paymentGateway = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    paymentGatewayReference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    orderConfirmationStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    orderConfirmationStatusMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    deliveryCharge = bigDecimalAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("deliveryCharge", "deliveryCharge", reader)
                    // From bit 26 onward, the cleared-bit masks are written as literals:
                    // 0xfbffffff is every bit except 0x04000000, which is 1 shl 26. These literals
                    // exceed Int.MAX_VALUE, so Kotlin types them as Long, and toInt() keeps their
                    // low 32 bits.
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    surCharge = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    driverTip = bigDecimalAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("driverTip", "driverTip", reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    tip = bigDecimalAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tip", "tip", reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    serviceFee = bigDecimalAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serviceFee", "serviceFee", reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    amount = bigDecimalAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("amount", "amount", reader)
                    // Clears bit 31, the sign bit. Once all 32 properties of mask0 have been read,
                    // it holds exactly 0.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    subTotal = nullableBigDecimalAdapter.fromJson(reader)
                    // Index 32 starts over at bit 0 of the second mask.
                    mask1 = mask1 and 0x00000001.inv()
                }
                33 -> {
                    orderDiscount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                34 -> {
                    promoCodeDiscount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                35 -> {
                    vipDiscount = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                36 -> {
                    orderCredit = nullableBigDecimalAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                37 -> {
                    review = nullableReviewAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                38 -> {
                    customerOrderAddress = nullableCustomerOrderAddressAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000040.inv()
                }
                39 -> {
                    customerOrderTaxes = nullableListOfCustomerOrderTaxAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000080.inv()
                }
                40 -> {
                    customerId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000100.inv()
                }
                41 -> {
                    // Null is rejected, so branchId leaves the loop either with its 0 initial
                    // value and its bit still set, or with a read value and the bit cleared.
                    branchId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("branchId", "branchId", reader)
                    mask1 = mask1 and 0x00000200.inv()
                }
                42 -> {
                    firstCustomerOrder = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("firstCustomerOrder", "firstCustomerOrder", reader)
                    mask1 = mask1 and 0x00000400.inv()
                }
                43 -> {
                    orderItems = nullableListOfOrderItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000800.inv()
                }
                44 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00001000.inv()
                }
                45 -> {
                    tableNumber = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00002000.inv()
                }
                46 -> {
                    deliveryJob = nullableDeliveryJobAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00004000.inv()
                }
            }
        }
        // Consumes the closing brace; reading fails here if the object is not properly closed.
        reader.endObject()
        // mask0 == 0 means indices 0 to 31 were all read, and 0xffff8000 is mask1 with its low 15
        // bits, indices 32 to 46, cleared. For example, an object without tableNumber (index 45,
        // mask1 bit 13 = 0x2000) leaves mask1 at 0xffffa000, so the reflective branch runs
        // instead.
        if (mask0 == 0 && mask1 == 0xffff8000.toInt()) {
            // Every argument is supplied here, so neither defaults nor reflection are involved.
            // The !! operators cannot throw on this path, because each such local got a non-null
            // value from its initializer or from a null-checked read.
            return CustomerOrder(
                id = id,
                customerType = customerType,
                transId = transId,
                ipAddress = ipAddress,
                orderDate = orderDate,
                specialInstructions = specialInstructions,
                customerPhone = customerPhone,
                customerFirstName = customerFirstName,
                customerLastName = customerLastName,
                orderStatus = orderStatus,
                billingStatus = billingStatus,
                printingStatus = printingStatus,
                creditStatus = creditStatus,
                phoneNotify = phoneNotify!!,
                sendFax = sendFax!!,
                sendSms = sendSms!!,
                preOrdered = preOrdered!!,
                orderType = orderType,
                paymentType = paymentType,
                orderTime = orderTime,
                promoCode = promoCode,
                sitePreference = sitePreference,
                paymentGateway = paymentGateway,
                paymentGatewayReference = paymentGatewayReference,
                orderConfirmationStatus = orderConfirmationStatus,
                orderConfirmationStatusMessage = orderConfirmationStatusMessage,
                deliveryCharge = deliveryCharge!!,
                surCharge = surCharge,
                driverTip = driverTip!!,
                tip = tip!!,
                serviceFee = serviceFee!!,
                amount = amount!!,
                subTotal = subTotal,
                orderDiscount = orderDiscount,
                promoCodeDiscount = promoCodeDiscount,
                vipDiscount = vipDiscount,
                orderCredit = orderCredit,
                review = review,
                customerOrderAddress = customerOrderAddress,
                customerOrderTaxes = customerOrderTaxes,
                customerId = customerId,
                branchId = branchId!!,
                firstCustomerOrder = firstCustomerOrder!!,
                orderItems = orderItems,
                location = location,
                tableNumber = tableNumber,
                deliveryJob = deliveryJob
            )
        } else {
            // At least one property was absent, so this branch uses the Kotlin defaults
            // constructor. Its parameters are the property types, then one Int mask per 32
            // parameters, then the DefaultConstructorMarker class. getDeclaredConstructor matches
            // parameter types exactly and throws NoSuchMethodException otherwise, so this list has
            // to follow every change to CustomerOrder's constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            CustomerOrder::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, BigDecimal::class.java,
                BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                BigDecimal::class.java, Review::class.java, CustomerOrderAddress::class.java, List::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
                String::class.java, DeliveryJob::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is cached only after a successful lookup. A failed lookup throws
                // before anything is stored, so the next call tries again.
                this.constructorRef = it
            }
            // Arguments follow the type list's order, then mask0, mask1 and null for the marker.
            // Wherever a property's bit is still set, the constructor uses that property's default
            // and ignores the value passed for it.
            return localConstructor.newInstance(id, customerType, transId, ipAddress, orderDate,
                specialInstructions, customerPhone, customerFirstName, customerLastName, orderStatus,
                billingStatus, printingStatus, creditStatus, phoneNotify, sendFax, sendSms, preOrdered,
                orderType, paymentType, orderTime, promoCode, sitePreference, paymentGateway,
                paymentGatewayReference, orderConfirmationStatus, orderConfirmationStatusMessage,
                deliveryCharge, surCharge, driverTip, tip, serviceFee, amount, subTotal,
                orderDiscount, promoCodeDiscount, vipDiscount, orderCredit, review,
                customerOrderAddress, customerOrderTaxes, customerId, branchId, firstCustomerOrder,
                orderItems, location, tableNumber, deliveryJob, mask0, mask1, null)
        }
    }

    /**
     * Writes one JSON object holding every property of value, under the names in options and in
     * the same order, so fromJson reads the output back key for key. Whether a null property
     * appears as a name with null or is left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CustomerOrder?) {
        // A null order is refused rather than written as JSON null; callers that need null output
        // must use the nullSafe() wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Must pair with endObject at the end; each property in between writes exactly one name
        // followed by one value.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("customerType")
        nullableStringAdapter.toJson(writer, value.customerType)

        writer.name("transId")
        nullableStringAdapter.toJson(writer, value.transId)

        writer.name("ipAddress")
        nullableStringAdapter.toJson(writer, value.ipAddress)

        writer.name("orderDate")
        nullableStringAdapter.toJson(writer, value.orderDate)

        writer.name("specialInstructions")
        nullableStringAdapter.toJson(writer, value.specialInstructions)

        writer.name("customerPhone")
        nullableStringAdapter.toJson(writer, value.customerPhone)

        writer.name("customerFirstName")
        nullableStringAdapter.toJson(writer, value.customerFirstName)

        writer.name("customerLastName")
        nullableStringAdapter.toJson(writer, value.customerLastName)

        writer.name("orderStatus")
        nullableStringAdapter.toJson(writer, value.orderStatus)

        writer.name("billingStatus")
        nullableStringAdapter.toJson(writer, value.billingStatus)

        writer.name("printingStatus")
        nullableStringAdapter.toJson(writer, value.printingStatus)

        writer.name("creditStatus")
        nullableStringAdapter.toJson(writer, value.creditStatus)

        writer.name("phoneNotify")
        // Boolean properties go through the non-null adapter, so they are written as true or
        // false, with no null case.
        booleanAdapter.toJson(writer, value.phoneNotify)

        writer.name("sendFax")
        booleanAdapter.toJson(writer, value.sendFax)

        writer.name("sendSms")
        booleanAdapter.toJson(writer, value.sendSms)

        writer.name("preOrdered")
        booleanAdapter.toJson(writer, value.preOrdered)

        writer.name("orderType")
        nullableStringAdapter.toJson(writer, value.orderType)

        writer.name("paymentType")
        nullableStringAdapter.toJson(writer, value.paymentType)

        writer.name("orderTime")
        nullableStringAdapter.toJson(writer, value.orderTime)

        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value.promoCode)

        writer.name("sitePreference")
        nullableStringAdapter.toJson(writer, value.sitePreference)

        writer.name("paymentGateway")
        nullableStringAdapter.toJson(writer, value.paymentGateway)

        writer.name("paymentGatewayReference")
        nullableStringAdapter.toJson(writer, value.paymentGatewayReference)

        writer.name("orderConfirmationStatus")
        nullableStringAdapter.toJson(writer, value.orderConfirmationStatus)

        writer.name("orderConfirmationStatusMessage")
        nullableStringAdapter.toJson(writer, value.orderConfirmationStatusMessage)

        writer.name("deliveryCharge")
        // Written through the same non-null adapter that fromJson null-checks, so deliveryCharge
        // round-trips as a number rather than null. Its text form depends on the BigDecimal
        // adapter Moshi supplies.
        bigDecimalAdapter.toJson(writer, value.deliveryCharge)

        writer.name("surCharge")
        nullableBigDecimalAdapter.toJson(writer, value.surCharge)

        writer.name("driverTip")
        bigDecimalAdapter.toJson(writer, value.driverTip)

        writer.name("tip")
        bigDecimalAdapter.toJson(writer, value.tip)

        writer.name("serviceFee")
        bigDecimalAdapter.toJson(writer, value.serviceFee)

        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value.amount)

        writer.name("subTotal")
        nullableBigDecimalAdapter.toJson(writer, value.subTotal)

        writer.name("orderDiscount")
        nullableBigDecimalAdapter.toJson(writer, value.orderDiscount)

        writer.name("promoCodeDiscount")
        nullableBigDecimalAdapter.toJson(writer, value.promoCodeDiscount)

        writer.name("vipDiscount")
        nullableBigDecimalAdapter.toJson(writer, value.vipDiscount)

        writer.name("orderCredit")
        nullableBigDecimalAdapter.toJson(writer, value.orderCredit)

        writer.name("review")
        nullableReviewAdapter.toJson(writer, value.review)

        writer.name("customerOrderAddress")
        nullableCustomerOrderAddressAdapter.toJson(writer, value.customerOrderAddress)

        writer.name("customerOrderTaxes")
        nullableListOfCustomerOrderTaxAdapter.toJson(writer, value.customerOrderTaxes)

        writer.name("customerId")
        nullableIntAdapter.toJson(writer, value.customerId)

        writer.name("branchId")
        // branchId uses the primitive adapter, while customerId just above stays on
        // nullableIntAdapter and may be written as null.
        intAdapter.toJson(writer, value.branchId)

        writer.name("firstCustomerOrder")
        booleanAdapter.toJson(writer, value.firstCustomerOrder)

        writer.name("orderItems")
        nullableListOfOrderItemAdapter.toJson(writer, value.orderItems)

        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)

        writer.name("tableNumber")
        nullableStringAdapter.toJson(writer, value.tableNumber)

        writer.name("deliveryJob")
        nullableDeliveryJobAdapter.toJson(writer, value.deliveryJob)

        // Closes the object opened at the top; nested adapters must leave the writer at the same
        // depth for this to match.
        writer.endObject()
    }
}
