/*
 * Converts between JSON objects and Branch instances for Moshi, reading and writing 64 keys in one
 * fixed order. The constructor asks the supplied Moshi for one delegate adapter per value type,
 * and each adapter is reused for every key of that type. fromJson matches keys against a prebuilt
 * name table and stores each value in a local variable. It also records, in two 32-bit masks,
 * which constructor parameters that have defaults were present. When the object closes, it calls
 * Branch's constructor directly if all 17 such keys were seen, and otherwise calls Kotlin's
 * default-argument constructor by reflection with the masks, caching that constructor in a
 * volatile field; toJson writes every property back under the same names in the same order.
 */
package com.evnelia.models

import com.evnelia.models.rule.OrderDiscountRule
import com.evnelia.models.rule.PromoCodeDiscountRule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is a plain constructor parameter, not a property, so it is used only while
 * the delegate adapters below are looked up and is not kept afterwards.
 */
class BranchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Branch>() {
  /**
   * Names are listed in constructor-parameter order, and selectName returns a matched name's
   * position, so index 0 is "id" and index 63 is "locationMetaDatas". Each branch of fromJson's
   * when, each mask bit and the reflective argument order depend on these positions, so inserting
   * or reordering a name shifts all of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "urlPath",
      "phone", "fax", "postCode", "addressLine1", "addressLine2", "town", "city", "county",
      "country", "orderTracking", "tradingName", "registrationDate", "dataControllerFirstName",
      "dataControllerLastName", "dataControllerPhone", "dataControllerEmail", "corporateNumber",
      "taxNumber", "isSignedDPA", "locationWebLogoUrl", "emailFrom", "emailOrder", "emailClient1",
      "emailClient2", "emailClient3", "emailClientCC", "smsClient", "orderConfirmation",
      "enableReviews", "clientSendSms", "clientSendMail", "clientSendFax", "clientPhoneNotify",
      "encryptPassword", "automaticPrinting", "timeZone", "score", "active", "archive", "companyId",
      "latitude", "longitude", "orderConfirmationSetting", "outsourcedDelivery", "hasReviews",
      "hasPreOrdering", "offline", "paymentMethods", "services", "taxes", "serviceFees",
      "dayOpeningTimes", "dateOpeningTimes", "orderDiscountRules", "promoCodeDiscountRules",
      "deliveryZones", "cuisineTypes", "businessSubCategories", "reviews", "branchIntegrations",
      "locationMetaDatas")

  /**
   * Used only for id; the third argument is the name Moshi puts in its error message if no adapter
   * can be found for the type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * This single nullable String adapter serves every String key, not only "name"; the label just
   * names its first use.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Reads primitive booleans; fromJson pairs it with an unexpectedNull throw because a JSON null
   * cannot fill orderTracking, active, archive or offline.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "orderTracking")

  /**
   * Boxed Boolean type, so a JSON null is accepted and kept as null for the twelve nullable flags.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSignedDPA")

  /**
   * Boxed Int, shared by score and companyId, both of which may be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

  /**
   * Each list adapter is requested for a parameterized List<T> type, so Moshi resolves the element
   * adapter for T; the element types come from the models package and its rule subpackage.
   */
  private val nullableListOfPaymentMethodAdapter: JsonAdapter<List<PaymentMethod>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethod::class.java),
      emptySet(), "paymentMethods")

  private val nullableListOfServiceAdapter: JsonAdapter<List<Service>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Service::class.java), emptySet(),
      "services")

  private val nullableListOfTaxAdapter: JsonAdapter<List<Tax>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tax::class.java), emptySet(),
      "taxes")

  private val nullableListOfServiceFeeAdapter: JsonAdapter<List<ServiceFee>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceFee::class.java),
      emptySet(), "serviceFees")

  private val nullableListOfDayOpeningTimeAdapter: JsonAdapter<List<DayOpeningTime>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DayOpeningTime::class.java),
      emptySet(), "dayOpeningTimes")

  private val nullableListOfDateOpeningTimeAdapter: JsonAdapter<List<DateOpeningTime>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DateOpeningTime::class.java),
      emptySet(), "dateOpeningTimes")

  private val nullableListOfOrderDiscountRuleAdapter: JsonAdapter<List<OrderDiscountRule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderDiscountRule::class.java),
      emptySet(), "orderDiscountRules")

  private val nullableListOfPromoCodeDiscountRuleAdapter: JsonAdapter<List<PromoCodeDiscountRule>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PromoCodeDiscountRule::class.java), emptySet(), "promoCodeDiscountRules")

  private val nullableListOfDeliveryZoneAdapter: JsonAdapter<List<DeliveryZone>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryZone::class.java),
      emptySet(), "deliveryZones")

  private val nullableListOfCuisineTypeAdapter: JsonAdapter<List<CuisineType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CuisineType::class.java),
      emptySet(), "cuisineTypes")

  private val nullableListOfBusinessSubCategoryAdapter: JsonAdapter<List<BusinessSubCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BusinessSubCategory::class.java),
      emptySet(), "businessSubCategories")

  private val nullableListOfReviewAdapter: JsonAdapter<List<Review>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Review::class.java), emptySet(),
      "reviews")

  private val nullableListOfBranchIntegrationAdapter: JsonAdapter<List<BranchIntegration>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BranchIntegration::class.java),
      emptySet(), "branchIntegrations")

  private val nullableListOfLocationMetaDataAdapter: JsonAdapter<List<LocationMetaData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocationMetaData::class.java),
      emptySet(), "locationMetaDatas")

  @Volatile
  private var constructorRef: Constructor<Branch>? = null

  /**
   * Returns "GeneratedJsonAdapter(Branch)". The builder capacity of 28 is its exact length: 21
   * characters of prefix, 6 for "Branch" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Branch").append(')') }

  /**
   * Nothing is constructed until the object closes, so keys may arrive in any order. A required
   * key that is absent fails at the end with missingProperty, while an explicit null for a
   * non-null key fails at once with unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): Branch {
    // Locals start as null so an absent id or orderTracking can be told apart from a present one;
    // nullable keys without a default are passed to Branch exactly as read.
    var id: Int? = null
    var name: String? = null
    var urlPath: String? = null
    var phone: String? = null
    var fax: String? = null
    var postCode: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var town: String? = null
    var city: String? = null
    var county: String? = null
    var country: String? = null
    var orderTracking: Boolean? = null
    var tradingName: String? = null
    var registrationDate: String? = null
    var dataControllerFirstName: String? = null
    var dataControllerLastName: String? = null
    var dataControllerPhone: String? = null
    var dataControllerEmail: String? = null
    var corporateNumber: String? = null
    var taxNumber: String? = null
    var isSignedDPA: Boolean? = null
    var locationWebLogoUrl: String? = null
    var emailFrom: String? = null
    var emailOrder: String? = null
    var emailClient1: String? = null
    var emailClient2: String? = null
    var emailClient3: String? = null
    var emailClientCC: String? = null
    var smsClient: String? = null
    var orderConfirmation: Boolean? = null
    var enableReviews: Boolean? = null
    var clientSendSms: Boolean? = null
    var clientSendMail: Boolean? = null
    var clientSendFax: Boolean? = null
    var clientPhoneNotify: Boolean? = null
    var encryptPassword: Boolean? = null
    var automaticPrinting: Boolean? = null
    var timeZone: String? = null
    var score: Int? = null
    // active, archive and offline start as false rather than null. When their key is absent, the
    // reflective path passes this false, but their mask bit stays set, so the constructor uses
    // Branch's own default instead.
    var active: Boolean? = false
    var archive: Boolean? = false
    var companyId: Int? = null
    var latitude: String? = null
    var longitude: String? = null
    var orderConfirmationSetting: String? = null
    var outsourcedDelivery: Boolean? = null
    var hasReviews: Boolean? = null
    var hasPreOrdering: Boolean? = null
    var offline: Boolean? = false
    var paymentMethods: List<PaymentMethod>? = null
    var services: List<Service>? = null
    var taxes: List<Tax>? = null
    var serviceFees: List<ServiceFee>? = null
    var dayOpeningTimes: List<DayOpeningTime>? = null
    var dateOpeningTimes: List<DateOpeningTime>? = null
    var orderDiscountRules: List<OrderDiscountRule>? = null
    var promoCodeDiscountRules: List<PromoCodeDiscountRule>? = null
    var deliveryZones: List<DeliveryZone>? = null
    var cuisineTypes: List<CuisineType>? = null
    var businessSubCategories: List<BusinessSubCategory>? = null
    var reviews: List<Review>? = null
    var branchIntegrations: List<BranchIntegration>? = null
    var locationMetaDatas: List<LocationMetaData>? = null
    // One bit per constructor parameter: mask0 covers parameters 0-31 (bit n for index n) and
    // mask1 covers 32-63 (bit n-32). Every bit starts at 1, meaning "use the default", and reading
    // a key whose parameter has a default clears its bit. Example: score is index 39, so it clears
    // bit 7 of mask1 with 0xffffff7f.
    var mask0 = -1
    var mask1 = -1
    // beginObject throws if the next token is not an object start, so a top-level array or scalar
    // is rejected before any key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value; clearing a mask bit that is
      // already clear changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          // id is non-null and has no default, so it sets no mask bit; a JSON null throws here
          // with the property name and the reader's path.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // Nullable keys without a default only assign a value, since an explicit null and an
          // absent key both end up as null.
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          urlPath = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          phone = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          fax = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          postCode = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          addressLine1 = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          addressLine2 = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          town = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          city = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          county = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          country = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          // orderTracking follows the same rule as id: it is a required primitive with no mask
          // bit.
          orderTracking = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("orderTracking", "orderTracking", reader)
        }
        13 -> {
          tradingName = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          registrationDate = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          dataControllerFirstName = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          dataControllerLastName = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          dataControllerPhone = nullableStringAdapter.fromJson(reader)
        }
        18 -> {
          dataControllerEmail = nullableStringAdapter.fromJson(reader)
        }
        19 -> {
          corporateNumber = nullableStringAdapter.fromJson(reader)
        }
        20 -> {
          taxNumber = nullableStringAdapter.fromJson(reader)
        }
        21 -> {
          // isSignedDPA has a default, so it clears bit 21 of mask0. An explicit JSON null still
          // counts as present and reaches the constructor as null rather than as the default.
          isSignedDPA = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          locationWebLogoUrl = nullableStringAdapter.fromJson(reader)
          // This is bit 22. Together with orderConfirmation and enableReviews (bits 30 and 31),
          // these are the only defaulted parameters among the first 32.
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          emailFrom = nullableStringAdapter.fromJson(reader)
        }
        24 -> {
          emailOrder = nullableStringAdapter.fromJson(reader)
        }
        25 -> {
          emailClient1 = nullableStringAdapter.fromJson(reader)
        }
        26 -> {
          emailClient2 = nullableStringAdapter.fromJson(reader)
        }
        27 -> {
          emailClient3 = nullableStringAdapter.fromJson(reader)
        }
        28 -> {
          emailClientCC = nullableStringAdapter.fromJson(reader)
        }
        29 -> {
          smsClient = nullableStringAdapter.fromJson(reader)
        }
        30 -> {
          orderConfirmation = nullableBooleanAdapter.fromJson(reader)
          // Index 30 clears bit 30, which is 0xbfffffff.
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          enableReviews = nullableBooleanAdapter.fromJson(reader)
          // Index 31 clears the top (sign) bit, the last bit mask0 has.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          clientSendSms = nullableBooleanAdapter.fromJson(reader)
          // From index 32 on, mask1 is used: clientSendSms clears bit 0, and the next five flags
          // clear bits 1 to 5.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          clientSendMail = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          clientSendFax = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          clientPhoneNotify = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          encryptPassword = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          automaticPrinting = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          // timeZone is index 38 and has no default, so bit 6 of mask1 is never cleared.
          timeZone = nullableStringAdapter.fromJson(reader)
        }
        39 -> {
          score = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          // active is non-null and has a default: a JSON null throws, and a real value clears bit
          // 8 (index 40).
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
              reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          archive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("archive",
              "archive", reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          // companyId and the strings at indices 43-45 have no default, so bits 10-13 of mask1
          // stay set.
          companyId = nullableIntAdapter.fromJson(reader)
        }
        43 -> {
          latitude = nullableStringAdapter.fromJson(reader)
        }
        44 -> {
          longitude = nullableStringAdapter.fromJson(reader)
        }
        45 -> {
          orderConfirmationSetting = nullableStringAdapter.fromJson(reader)
        }
        46 -> {
          outsourcedDelivery = nullableBooleanAdapter.fromJson(reader)
          // outsourcedDelivery (index 46) clears bit 14; hasReviews and hasPreOrdering follow with
          // bits 15 and 16.
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          hasReviews = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          hasPreOrdering = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          offline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offline",
              "offline", reader)
          // offline (index 49) clears bit 17, the last defaulted parameter.
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          // The fourteen list keys (indices 50-63) have no default and set no mask bit.
          paymentMethods = nullableListOfPaymentMethodAdapter.fromJson(reader)
        }
        51 -> {
          services = nullableListOfServiceAdapter.fromJson(reader)
        }
        52 -> {
          taxes = nullableListOfTaxAdapter.fromJson(reader)
        }
        53 -> {
          serviceFees = nullableListOfServiceFeeAdapter.fromJson(reader)
        }
        54 -> {
          dayOpeningTimes = nullableListOfDayOpeningTimeAdapter.fromJson(reader)
        }
        55 -> {
          dateOpeningTimes = nullableListOfDateOpeningTimeAdapter.fromJson(reader)
        }
        56 -> {
          orderDiscountRules = nullableListOfOrderDiscountRuleAdapter.fromJson(reader)
        }
        57 -> {
          promoCodeDiscountRules = nullableListOfPromoCodeDiscountRuleAdapter.fromJson(reader)
        }
        58 -> {
          deliveryZones = nullableListOfDeliveryZoneAdapter.fromJson(reader)
        }
        59 -> {
          cuisineTypes = nullableListOfCuisineTypeAdapter.fromJson(reader)
        }
        60 -> {
          businessSubCategories = nullableListOfBusinessSubCategoryAdapter.fromJson(reader)
        }
        61 -> {
          reviews = nullableListOfReviewAdapter.fromJson(reader)
        }
        62 -> {
          branchIntegrations = nullableListOfBranchIntegrationAdapter.fromJson(reader)
        }
        63 -> {
          // Index 63 matches the last entry of options.
          locationMetaDatas = nullableListOfLocationMetaDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key and unknown keys cause no error.
          reader.skipValue()
        }
      }
    }
    // The loop ends only when hasNext is false, so the reader is at the end of the object here.
    reader.endObject()
    // The constants are the masks with exactly the 17 defaulted bits cleared: 4 in mask0 (bits 21,
    // 22, 30, 31) and 13 in mask1 (bits 0-5, 7-9, 14-17). Bits for parameters without defaults
    // stay 1 in both. The check therefore passes only when every defaulted key was read; any
    // missing one sends control to the reflective path. The !! calls cannot fail, because those
    // locals start as false and a read null throws.
    if (mask0 == 0x3f9fffff && mask1 == 0xfffc3c40.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Branch(id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name, urlPath = urlPath, phone = phone, fax = fax, postCode = postCode,
          addressLine1 = addressLine1, addressLine2 = addressLine2, town = town, city = city,
          county = county, country = country, orderTracking = orderTracking ?:
          throw Util.missingProperty("orderTracking", "orderTracking", reader), tradingName =
          tradingName, registrationDate = registrationDate, dataControllerFirstName =
          dataControllerFirstName, dataControllerLastName = dataControllerLastName,
          dataControllerPhone = dataControllerPhone, dataControllerEmail = dataControllerEmail,
          corporateNumber = corporateNumber, taxNumber = taxNumber, isSignedDPA = isSignedDPA,
          locationWebLogoUrl = locationWebLogoUrl, emailFrom = emailFrom, emailOrder = emailOrder,
          emailClient1 = emailClient1, emailClient2 = emailClient2, emailClient3 = emailClient3,
          emailClientCC = emailClientCC, smsClient = smsClient, orderConfirmation =
          orderConfirmation, enableReviews = enableReviews, clientSendSms = clientSendSms,
          clientSendMail = clientSendMail, clientSendFax = clientSendFax, clientPhoneNotify =
          clientPhoneNotify, encryptPassword = encryptPassword, automaticPrinting =
          automaticPrinting, timeZone = timeZone, score = score, active = active!!, archive =
          archive!!, companyId = companyId, latitude = latitude, longitude = longitude,
          orderConfirmationSetting = orderConfirmationSetting, outsourcedDelivery =
          outsourcedDelivery, hasReviews = hasReviews, hasPreOrdering = hasPreOrdering,
          offline = offline!!, paymentMethods = paymentMethods, services = services, taxes = taxes,
          serviceFees = serviceFees, dayOpeningTimes = dayOpeningTimes, dateOpeningTimes =
          dateOpeningTimes, orderDiscountRules = orderDiscountRules, promoCodeDiscountRules =
          promoCodeDiscountRules, deliveryZones = deliveryZones, cuisineTypes = cuisineTypes,
          businessSubCategories = businessSubCategories, reviews = reviews, branchIntegrations =
          branchIntegrations, locationMetaDatas = locationMetaDatas)
    }
    // Reflective access has to be enabled when any parameters with defaults are absent
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Branch> = this.constructorRef ?:
        Branch::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor so later calls skip getDeclaredConstructor. The type list must
        // match Branch's default-argument constructor exactly, or the lookup throws
        // NoSuchMethodException: 64 property types (primitive where the property is a non-null Int
        // or Boolean), then two Int masks and the marker.
        this.constructorRef = it }
    // Passes all 64 values in parameter order, then mask0, mask1 and null for the marker; for each
    // set bit, the constructor ignores the passed value and uses Branch's default. id and
    // orderTracking are checked again because this path bypasses the direct call. Example: if only
    // "id", "orderTracking" and "active" are sent, bit 8 of mask1 is cleared, so active comes from
    // the JSON while archive, offline and the other defaulted parameters take their defaults.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name,
        urlPath,
        phone,
        fax,
        postCode,
        addressLine1,
        addressLine2,
        town,
        city,
        county,
        country,
        orderTracking ?: throw Util.missingProperty("orderTracking", "orderTracking", reader),
        tradingName,
        registrationDate,
        dataControllerFirstName,
        dataControllerLastName,
        dataControllerPhone,
        dataControllerEmail,
        corporateNumber,
        taxNumber,
        isSignedDPA,
        locationWebLogoUrl,
        emailFrom,
        emailOrder,
        emailClient1,
        emailClient2,
        emailClient3,
        emailClientCC,
        smsClient,
        orderConfirmation,
        enableReviews,
        clientSendSms,
        clientSendMail,
        clientSendFax,
        clientPhoneNotify,
        encryptPassword,
        automaticPrinting,
        timeZone,
        score,
        active,
        archive,
        companyId,
        latitude,
        longitude,
        orderConfirmationSetting,
        outsourcedDelivery,
        hasReviews,
        hasPreOrdering,
        offline,
        paymentMethods,
        services,
        taxes,
        serviceFees,
        dayOpeningTimes,
        dateOpeningTimes,
        orderDiscountRules,
        promoCodeDiscountRules,
        deliveryZones,
        cuisineTypes,
        businessSubCategories,
        reviews,
        branchIntegrations,
        locationMetaDatas,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every property under its options name and in the same order, each through the adapter
   * fromJson uses for that key.
   */
  override fun toJson(writer: JsonWriter, value_: Branch?) {
    if (value_ == null) {
      // This method accepts no null Branch; callers that need to write null use the nullSafe
      // wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each writer.name must be followed by exactly one value write, so the name/value pairs below
    // must stay paired.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("urlPath")
    nullableStringAdapter.toJson(writer, value_.urlPath)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("fax")
    nullableStringAdapter.toJson(writer, value_.fax)
    writer.name("postCode")
    nullableStringAdapter.toJson(writer, value_.postCode)
    writer.name("addressLine1")
    nullableStringAdapter.toJson(writer, value_.addressLine1)
    writer.name("addressLine2")
    nullableStringAdapter.toJson(writer, value_.addressLine2)
    writer.name("town")
    nullableStringAdapter.toJson(writer, value_.town)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("county")
    nullableStringAdapter.toJson(writer, value_.county)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("orderTracking")
    // orderTracking goes through the non-null booleanAdapter, matching fromJson, which rejects
    // null for it.
    booleanAdapter.toJson(writer, value_.orderTracking)
    writer.name("tradingName")
    nullableStringAdapter.toJson(writer, value_.tradingName)
    writer.name("registrationDate")
    nullableStringAdapter.toJson(writer, value_.registrationDate)
    writer.name("dataControllerFirstName")
    nullableStringAdapter.toJson(writer, value_.dataControllerFirstName)
    writer.name("dataControllerLastName")
    nullableStringAdapter.toJson(writer, value_.dataControllerLastName)
    writer.name("dataControllerPhone")
    nullableStringAdapter.toJson(writer, value_.dataControllerPhone)
    writer.name("dataControllerEmail")
    nullableStringAdapter.toJson(writer, value_.dataControllerEmail)
    writer.name("corporateNumber")
    nullableStringAdapter.toJson(writer, value_.corporateNumber)
    writer.name("taxNumber")
    nullableStringAdapter.toJson(writer, value_.taxNumber)
    writer.name("isSignedDPA")
    // Nullable fields use the nullable adapters; whether a null value and its name are emitted
    // depends on the writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.isSignedDPA)
    writer.name("locationWebLogoUrl")
    nullableStringAdapter.toJson(writer, value_.locationWebLogoUrl)
    writer.name("emailFrom")
    nullableStringAdapter.toJson(writer, value_.emailFrom)
    writer.name("emailOrder")
    nullableStringAdapter.toJson(writer, value_.emailOrder)
    writer.name("emailClient1")
    nullableStringAdapter.toJson(writer, value_.emailClient1)
    writer.name("emailClient2")
    nullableStringAdapter.toJson(writer, value_.emailClient2)
    writer.name("emailClient3")
    nullableStringAdapter.toJson(writer, value_.emailClient3)
    writer.name("emailClientCC")
    nullableStringAdapter.toJson(writer, value_.emailClientCC)
    writer.name("smsClient")
    nullableStringAdapter.toJson(writer, value_.smsClient)
    writer.name("orderConfirmation")
    nullableBooleanAdapter.toJson(writer, value_.orderConfirmation)
    writer.name("enableReviews")
    nullableBooleanAdapter.toJson(writer, value_.enableReviews)
    writer.name("clientSendSms")
    nullableBooleanAdapter.toJson(writer, value_.clientSendSms)
    writer.name("clientSendMail")
    nullableBooleanAdapter.toJson(writer, value_.clientSendMail)
    writer.name("clientSendFax")
    nullableBooleanAdapter.toJson(writer, value_.clientSendFax)
    writer.name("clientPhoneNotify")
    nullableBooleanAdapter.toJson(writer, value_.clientPhoneNotify)
    writer.name("encryptPassword")
    nullableBooleanAdapter.toJson(writer, value_.encryptPassword)
    writer.name("automaticPrinting")
    nullableBooleanAdapter.toJson(writer, value_.automaticPrinting)
    writer.name("timeZone")
    nullableStringAdapter.toJson(writer, value_.timeZone)
    writer.name("score")
    nullableIntAdapter.toJson(writer, value_.score)
    writer.name("active")
    // active and archive, like offline below, are non-null Booleans and are always written with a
    // value.
    booleanAdapter.toJson(writer, value_.active)
    writer.name("archive")
    booleanAdapter.toJson(writer, value_.archive)
    writer.name("companyId")
    nullableIntAdapter.toJson(writer, value_.companyId)
    writer.name("latitude")
    nullableStringAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableStringAdapter.toJson(writer, value_.longitude)
    writer.name("orderConfirmationSetting")
    nullableStringAdapter.toJson(writer, value_.orderConfirmationSetting)
    writer.name("outsourcedDelivery")
    nullableBooleanAdapter.toJson(writer, value_.outsourcedDelivery)
    writer.name("hasReviews")
    nullableBooleanAdapter.toJson(writer, value_.hasReviews)
    writer.name("hasPreOrdering")
    nullableBooleanAdapter.toJson(writer, value_.hasPreOrdering)
    writer.name("offline")
    booleanAdapter.toJson(writer, value_.offline)
    writer.name("paymentMethods")
    // Lists go through the parameterized list adapters, which write each element with Moshi's
    // adapter for its type.
    nullableListOfPaymentMethodAdapter.toJson(writer, value_.paymentMethods)
    writer.name("services")
    nullableListOfServiceAdapter.toJson(writer, value_.services)
    writer.name("taxes")
    nullableListOfTaxAdapter.toJson(writer, value_.taxes)
    writer.name("serviceFees")
    nullableListOfServiceFeeAdapter.toJson(writer, value_.serviceFees)
    writer.name("dayOpeningTimes")
    nullableListOfDayOpeningTimeAdapter.toJson(writer, value_.dayOpeningTimes)
    writer.name("dateOpeningTimes")
    nullableListOfDateOpeningTimeAdapter.toJson(writer, value_.dateOpeningTimes)
    writer.name("orderDiscountRules")
    nullableListOfOrderDiscountRuleAdapter.toJson(writer, value_.orderDiscountRules)
    writer.name("promoCodeDiscountRules")
    nullableListOfPromoCodeDiscountRuleAdapter.toJson(writer, value_.promoCodeDiscountRules)
    writer.name("deliveryZones")
    nullableListOfDeliveryZoneAdapter.toJson(writer, value_.deliveryZones)
    writer.name("cuisineTypes")
    nullableListOfCuisineTypeAdapter.toJson(writer, value_.cuisineTypes)
    writer.name("businessSubCategories")
    nullableListOfBusinessSubCategoryAdapter.toJson(writer, value_.businessSubCategories)
    writer.name("reviews")
    nullableListOfReviewAdapter.toJson(writer, value_.reviews)
    writer.name("branchIntegrations")
    nullableListOfBranchIntegrationAdapter.toJson(writer, value_.branchIntegrations)
    writer.name("locationMetaDatas")
    nullableListOfLocationMetaDataAdapter.toJson(writer, value_.locationMetaDatas)
    // Closes the object opened by beginObject, returning the writer to its enclosing level.
    writer.endObject()
  }
}
