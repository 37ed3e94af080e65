/*
 * Declares, as a Retrofit interface, the HTTP calls for companies, branches, menus, customers,
 * addresses, orders, discounts, pre-ordering, reviews and several card-payment providers, plus a
 * few outside services. Retrofit builds a proxy from the annotations, so each suspend method
 * becomes one request whose path, query and body come straight from its parameters. Every method
 * returns a Response wrapper, so a non-2xx status does not throw; callers must check isSuccessful
 * and read errorBody themselves, while network failures still surface as exceptions. Paths that
 * start with a slash resolve from the host root, paths without one resolve against the base URL's
 * path, and full https URLs replace the base URL entirely.
 */
package com.evnelia.data.remote

import com.evnelia.models.Address
import com.evnelia.models.ApplicationVersion
import com.evnelia.models.Area
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.City
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.CustomerPasswordResetToken
import com.evnelia.models.DeliveryZone
import com.evnelia.models.IdempotencyKey
import com.evnelia.models.Menu
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.Option
import com.evnelia.models.PaymentMethod
import com.evnelia.models.PreOrderSession
import com.evnelia.models.Product
import com.evnelia.models.Review
import com.evnelia.models.Success
import com.evnelia.models.TableName
import com.evnelia.models.TransactionSequence
import com.evnelia.models.dto.BookPreOrderTimeSlotRequest
import com.evnelia.models.dto.ChargeSurchargeDTO
import com.evnelia.models.dto.ConfirmPreOrderTimeSlotRequest
import com.evnelia.models.dto.DeleteCustomerDTO
import com.evnelia.models.dto.LoginDTO
import com.evnelia.models.dto.OneSignalDTO
import com.evnelia.models.dto.PasswordChangeDTO
import com.evnelia.models.dto.PasswordResetDTO
import com.evnelia.models.dto.SendRegisterDetailsDTO
import com.evnelia.models.dto.SetupIntentDTO
import com.evnelia.models.geocoder.GeocodingResponse
import com.evnelia.models.onesignal.SubscriptionStateOnesignalResponse
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.checkout.model.Payment
import com.evnelia.models.payment.paysafe.Authentication
import com.evnelia.models.payment.paysafe.AuthenticationIdResponse
import com.evnelia.models.payment.paysafe.AuthenticationResponse
import com.evnelia.models.payment.paysafe.Authorization
import com.evnelia.models.payment.paysafe.Card
import com.evnelia.models.payment.paysafe.request.AuthenticationRequest
import com.evnelia.models.payment.stripe.PaymentIntent
import com.evnelia.models.payment.stripe.SetupIntent
import com.evnelia.models.payment.stripe.StripeCustomer
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.models.payment.stripe.StripeUser

import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
    /**
     * The id is inserted with encoded = true, so Retrofit does not percent-escape it; an Int has
     * nothing to escape, so the path is simply /api/v2/companies/42 for id 42.
     */
    @GET("/api/v2/companies/{id}")
    suspend fun getCompany(
        @Path(
            value = "id",
            encoded = true
        ) companyId: Int
    ): Response<Company>

    @GET("/api/v2/applicationversions")
    suspend fun getApplicationVersions(
        @QueryMap params: Map<String, String>
    ): Response<List<ApplicationVersion>>

    /**
     * The defaults let callers pass only the id, and an empty map adds no query parameters. Kotlin
     * fills in default arguments before the proxy is invoked, so Retrofit always receives both the
     * map and an eventName for the X-Event-Type header.
     */
    @GET("api/v2/branches/{branchID}")
    suspend fun getBranch(
        @Path(
            value = "branchID",
            encoded = true
        ) branchId: Int,
        @QueryMap params: Map<String, String> = mapOf(),
        @Header("X-Event-Type") eventName: String = "",
    ): Response<Branch>

    /**
     * This overloads the single-argument findBranches below. Kotlin prefers the candidate that
     * needs no default values, so findBranches(map) resolves to that overload and sends no
     * X-Event-Type header. This variant is reached only when eventName is passed.
     */
    @GET("api/v2/branches")
    suspend fun findBranches(
        @QueryMap params: Map<String, String>,
        @Header("X-Event-Type") eventName: String = "",
    ): Response<List<Branch>>

    /**
     * This takes the same kind of filters as findBranches, but the response body is parsed as a
     * plain Int rather than a branch list.
     */
    @GET("api/v2/branches/count")
    suspend fun countBranches(
        @QueryMap params: Map<String, String>
    ): Response<Int>

    /**
     * This hits the same endpoint as findBranches with two fixed query keys. For example, (7,
     * "menus") produces api/v2/branches?companyID=7&excludeFields=menus.
     */
    @GET("api/v2/branches")
    suspend fun findBranchesByCompanyId(
        @Query("companyID") companyID: Int,
        @Query("excludeFields") excludeFields: String
    ): Response<List<Branch>>

    @GET("api/v2/branches")
    suspend fun findBranches(@QueryMap queryParameters: Map<String, String>): Response<List<Branch>>


    @GET("api/v2/deliveryzones")
    suspend fun findDeliveryZones(@QueryMap queryParameters: Map<String, String>): Response<List<DeliveryZone>>

    @GET("api/v2/menus/{id}")
    suspend fun findMenuById(
        @Path("id") id: Int,
        @QueryMap queryParameters: Map<String, String>
    ): Response<Menu>

    @GET("api/v2/menus")
    suspend fun findMenus(@QueryMap queryParameters: Map<String, String>): Response<List<Menu>>


    @GET("api/v2/options/{id}")
    suspend fun findOptionById(@Path("id") id: Int): Response<Option>


    @GET("api/v2/products/{id}")
    suspend fun findProductById(
        @Path("id") id: Int,
        @QueryMap queryParameters: Map<String, String>
    ): Response<Product>

    @GET("api/v2/reviews")
    suspend fun findReviews(
        @Query("offset") offset: Int? = 0,
        @Query("limit") limit: Int? = 20,
        @Query("companyID") companyID: Int,
        @Query("branchID") branchID: Int,
        @Query("status") status: String? = null
    ): Response<List<Review>>

    /**
     * This is a POST with no request body; only the response carries data.
     */
    @POST("api/v2/transactionsequences")
    suspend fun getTransactionSequence(): Response<TransactionSequence>


    @GET("api/v2/paymentmethods")
    suspend fun findPaymentMethods(
        @QueryMap queryParameters: Map<String, String>
    ): Response<List<PaymentMethod>>


    /**
     * The raw ResponseBody is returned instead of a parsed model, so the caller must read it and
     * close it to release the connection.
     */
    @POST("/api/v2/customers/temporary_token")
    suspend fun guestLogin(@Body loginDTO: LoginDTO): Response<ResponseBody>


    @POST("api/v2/customers")
    suspend fun createCustomer(@Body customerDTO: Customer): Response<Customer>

    @GET("api/v2/customers/{customerID}")
    suspend fun findCustomerById(
        @Path("customerID") customerID: Int
    ): Response<Customer>

    @PUT("api/v2/customers")
    suspend fun updateCustomer(@Body customerDTO: Customer): Response<Customer>

    /**
     * The rest/ prefix points outside the api/v2 tree, although it uses the same base URL.
     */
    @PUT("rest/email-sender/send-registrationdetails")
    suspend fun emailRegisterDetails(
        @Body sendRegisterDetailsDTO: SendRegisterDetailsDTO
    ): Response<ResponseBody>

    @GET("/api/v2/addresses")
    suspend fun getAddresses(@Query("customerID") customerId: Int): Response<List<Address>>

    @POST("/api/v2/addresses")
    suspend fun createAddress(
        @Body addressDto: Address
    ): Response<Address>

    @PUT("/api/v2/addresses")
    suspend fun updateAddress(
        @Body addressDto: Address
    ): Response<Address>


    @DELETE("/api/v2/addresses/{id}")
    suspend fun deleteAddress(
        @Path("id") id: Int
    ): Response<Address>

    @GET("api/v2/geodatabase/areas")
    suspend fun getAreasFromCompanyAndCity(
        @Query("companyID") companyID: Int,
        @Query("cityID") cityID: Int
    ): Response<List<Area>>

    @GET("api/v2/geodatabase/cities")
    suspend fun getCitiesFromCountryAndCompany(
        @Query("countryID") countryID: Int,
        @Query("companyID") companyID: Int
    ): Response<List<City>>


    /**
     * Both values are query-encoded, so a post code with a space, such as "SW1A 1AA", is sent
     * escaped.
     */
    @GET("api/v2/postcodes/validate")
    suspend fun isFullPostCode(
        @Query("postCode") postCode: String,
        @Query("countryCode") countryCode: String,
    ): Response<Success>

    @HTTP(path = "api/v1/customers", method = "DELETE", hasBody = true)
    suspend fun deleteCustomer(@Body deleteCustomerDTO: DeleteCustomerDTO): Response<ResponseBody>

    @POST("api/v2/customers/authenticate")
    suspend fun login(@Body loginDto: LoginDTO): Response<Customer>

    /**
     * PATCH on the customers collection carries only the password change, and the reply is left as
     * a raw ResponseBody.
     */
    @PATCH("api/v2/customers")
    suspend fun updatePassword(
        @Body passwordChangeDTO: PasswordChangeDTO
    ): Response<ResponseBody>

    @POST("api/v2/customerpasswordresettokens")
    suspend fun resetPassword(
        @Body passwordResetDTO: PasswordResetDTO
    ): Response<CustomerPasswordResetToken>

    @POST("api/v2/paysafe/cardpayments/authenticate")
    suspend fun paysafeAuthenticate(@Body authorization: Authentication): Response<Authentication>

    @POST("api/v2/paysafe/cardpayments/{paymentToken}/auths")
    suspend fun paysafeAuths(
        @Path("paymentToken") paymentToken: String,
        @Body authorization: Authorization
    ): Response<Authorization>

    /**
     * This uses the same method, path and body types as paysafeAuths, so any change to the
     * endpoint has to be made in both declarations.
     */
    @POST("api/v2/paysafe/cardpayments/{paymentToken}/auths")
    suspend fun paysafeAuthsReuseCard(
        @Path("paymentToken") paymentToken: String,
        @Body authorization: Authorization
    ): Response<Authorization>

    @GET("api/v2/paysafe/cardpayments/customers/{customerID}/paymentmethods/{paymentMethodID}/cards")
    suspend fun paysafeFindCards(
        @Path("customerID") customerID: Int,
        @Path("paymentMethodID") paymentMethodID: Int,
        @QueryMap queryParameters: Map<String, String>
    ): Response<List<Card>>

    /**
     * Response<Void> means no body is parsed, so success is judged from the status code alone.
     */
    @DELETE("api/v2/paysafe/cardpayments/customers/{customerID}/paymentmethods/{paymentMethodID}/cards/{cardID}")
    suspend fun paysafeDeleteCardByID(
        @Path("customerID") customerID: Int,
        @Path("paymentMethodID") paymentMethodID: Int,
        @Path("cardID") cardID: String,
        @QueryMap queryParameters: Map<String, String>,
    ): Response<Void>

    @GET
    suspend fun paysafeAuthenticationsLookup(
        @Url url: String,
        @Header("Authorization") authorization: String,
    ): Response<AuthenticationIdResponse>

    /**
     * The caller builds both the full URL and the Authorization value, and the
     * AuthenticationRequest is serialized as the POST body.
     */
    @POST
    suspend fun paysafeGetChallengePayloadByPaymentToken(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body authenticationRequest: AuthenticationRequest
    ): Response<AuthenticationResponse>

    /**
     * This has the same shape as paysafeGetChallengePayloadByPaymentToken, with the URL, header
     * and body all supplied by the caller.
     */
    @POST
    suspend fun paysafeGetChallengePayload(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body authenticationRequest: AuthenticationRequest
    ): Response<AuthenticationResponse>

    /**
     * The absolute https URL makes Retrofit bypass the base URL and send this PUT directly to the
     * OneSignal players endpoint, with the id in the path.
     */
    @PUT("https://onesignal.com/api/v1/players/{id}")
    suspend fun optInOutSubscriptionOnesignal(
        @Path("id") id: String,
        @Body onesignalDTO: OneSignalDTO
    ): Response<Boolean>

    /**
     * The body type is nullable, so callers must handle a missing body even when the status is
     * successful.
     */
    @GET("https://onesignal.com/api/v1/players/{id}")
    suspend fun checkSubscriptionStateOnesignal(
        @Path("id") id: String,
        @QueryMap queryParameters: Map<String, String>,
    ): Response<SubscriptionStateOnesignalResponse?>

    /**
     * This calls the public Google Geocoding API directly. The API key is sent as a query
     * parameter, and components narrows the match, for example with a country filter.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    suspend fun hitGoogleMapAPI(
        @Query("address") address: String,
        @Query("components") components: String,
        @Query("key") key: String
    ): Response<GeocodingResponse?>

    /**
     * Both discount calls post the whole CustomerOrder and receive a CustomerOrder back, each from
     * its own endpoint.
     */
    @POST("api/v2/discounts/calculate-promocode-discount")
    suspend fun calculatePromoCodeDiscounts(@Body customerOrder: CustomerOrder): Response<CustomerOrder>

    @POST("api/v2/discounts/calculate-order-discount")
    suspend fun calculateDiscounts(@Body customerOrder: CustomerOrder): Response<CustomerOrder>

    /**
     * Checkout payment calls live under api/v1, unlike the api/v2 order endpoints.
     */
    @POST("api/v1/checkout/payments")
    suspend fun requestPayment(@Body payment: Payment): Response<Payment>

    @POST("api/v2/customerorders")
    suspend fun createCustomerOrder(@Body customerOrder: CustomerOrder): Response<CustomerOrder>

    /**
     * excludeFields defaults to null, which Retrofit drops from the query, so no excludeFields key
     * is sent unless one is given.
     */
    @GET("api/v2/customerorders/{customerOrderId}")
    suspend fun getCustomerOrder(
        @Path("customerOrderId") customerOrderId: Int,
        @Query("excludeFields") excludeFields: String? = null
    ): Response<CustomerOrder>

    @GET("api/v2/customerorders")
    suspend fun getCustomerOrders(
        @QueryMap queryParameters: Map<String, String>
    ): Response<List<CustomerOrder>>


    /**
     * This is overloaded with the two-argument version below. A call that passes only companyId
     * and zoneType resolves to that overload, because Kotlin prefers a candidate that uses no
     * defaults. This one is chosen only when latitude or longitude is passed, and a null
     * coordinate is left out of the query.
     */
    @GET("/api/v2/businesscategories")
    suspend fun getBusinessCategories(
        @Query("companyID") companyId: Int,
        @Query("type") zoneType: String,
        @Query("latitude") latitude: String? = null,
        @Query("longitude") longitude: String? = null
    ): Response<List<BusinessCategory>>

    @GET("/api/v2/businesscategories")
    suspend fun getBusinessCategories(
        @Query("companyID") companyId: Int,
        @Query("type") zoneType: String
    ): Response<List<BusinessCategory>>

    @GET("api/v2/businesssubcategories")
    suspend fun getBusinessSubCategories(
        @QueryMap queryParameters: Map<String, String>
    ): Response<List<BusinessSubCategory>>

    /**
     * The surcharge request is posted, and the response is parsed as a CustomerOrder.
     */
    @POST("api/v2/paymentmethodrules/charge-surcharge")
    suspend fun chargeSurcharge(
        @Body surchargeDTO: ChargeSurchargeDTO
    ): Response<CustomerOrder>

    /**
     * The return type is java.util.ArrayList rather than List, and getTablesRequest builds the
     * query map for it.
     */
    @GET("api/v1/tables")
    suspend fun getTables(
        @QueryMap queryParameters: Map<String, String>
    ): Response<ArrayList<TableName>>

    @GET("api/v2/preorderings")
    suspend fun getPreOrderingTimes(
        @QueryMap queryParameters: Map<String, String>
    ): Response<List<PreOrderSession>>

    /**
     * Both pre-order slot calls return a bare Boolean body, which is null on an error status
     * because Response does not throw.
     */
    @POST("api/v2/preorderings/confirmpreordertimeslot")
    suspend fun confirmPreOrderTimeSlot(
        @Body request: ConfirmPreOrderTimeSlotRequest
    ): Response<Boolean>

    @POST("api/v2/preorderings/bookpreordertimeslot")
    suspend fun bookPreOrderTimeSlot(
        @Body request: BookPreOrderTimeSlotRequest
    ): Response<Boolean>

    @POST("api/v2/stripe/customers/{stripeCustomerID}/paymentmethods")
    suspend fun createStripePaymentMethod(
        @Path("stripeCustomerID") stripeCustomerID: String,
        @Body paymentMethod: StripePaymentMethod
    ): Response<StripePaymentMethod>

    /**
     * The path placeholder is customerID while the parameter is stripeCustomerID. Retrofit binds
     * by the annotation value, so the string fills that segment.
     */
    @GET("api/v2/stripe/customers/{customerID}")
    suspend fun findStripeCustomer(
        @Path("customerID") stripeCustomerID: String,
        @QueryMap queryParameters: Map<String, String>
    ): Response<StripeCustomer?>

    @POST("api/v2/stripe/paymentintents")
    suspend fun createStripePaymentIntent(
        @Body paymentIntent: PaymentIntent
    ): Response<PaymentIntent>

    @POST("api/v2/stripe/customers")
    suspend fun createStripeCustomer(
        @Body stripeCustomer: StripeCustomer
    ): Response<StripeCustomer>

    @POST("api/v2/stripeuser")
    suspend fun createStripeUser(
        @Body stripeUser: StripeUser
    ): Response<StripeUser>

    @POST("api/v2/stripe/setupintents")
    suspend fun createStripeSetupIntent(
        @Body setupIntentDTO: SetupIntentDTO
    ): Response<SetupIntent>

    /**
     * The body is left raw as a ResponseBody, so the caller parses it and must close it.
     */
    @GET("api/v2/stripeuser/{customerId}")
    suspend fun findStripeUserByCustomerID(
        @Path("customerId") customerId: Int
    ): Response<ResponseBody>

    @GET("/api/v2/stripe/paymentmethods/{stripePaymentMethodID}")
    suspend fun findStripePaymentMethod(
        @Path("stripePaymentMethodID") stripePaymentMethodID: String,
        @Query("paymentMethodID") paymentMethodID: Int
    ): Response<StripePaymentMethod>

    /**
     * This DELETE sends paymentMethodID as a query parameter alongside the path segment. The Void
     * body means only the status matters.
     */
    @DELETE("/api/v2/stripe/paymentmethods/{stripePaymentMethodID}")
    suspend fun deleteStripePaymentMethod(
        @Path("stripePaymentMethodID") stripePaymentMethodID: String,
        @Query("paymentMethodID") paymentMethodID: Int
    ): Response<Void>

    @GET("api/v2/stripe/customers/{stripeCustomerID}/paymentmethods")
    suspend fun findStripePaymentMethods(
        @Path("stripeCustomerID") stripeCustomerID: String,
        @QueryMap queryParameters: Map<String, String>
    ): Response<List<StripePaymentMethod>>

    @GET("api/v1/checkout/customers/{customerId}/instruments")
    suspend fun findCheckOutInstrumentsByCustomerId(
        @Path("customerId") customerId: Int,
        @Query("paymentMethodID") paymentMethodID: Int
    ): Response<List<CheckOutInstrument>>

    @DELETE("api/v1/checkout/customers/{customerId}/instruments/{id}")
    suspend fun deleteCheckOutInstrumentById(
        @Path("id") id: Int,
        @Path("customerId") customerId: Int
    ): Response<Void>

    @GET("api/v1/checkout/payments/{checkOutPaymentId}")
    suspend fun findPaymentByCheckOutPaymentId(
        @Path("checkOutPaymentId") checkOutPaymentId: String,
        @Query("paymentMethodID") paymentMethodID: Int
    ): Response<Payment>

    @POST("api/v2/onesignalcredentials")
    suspend fun createOneSignalCredentials(
        @Body oneSignalCredentials: OneSignalCredentials
    ): Response<OneSignalCredentials>

    @POST("api/v2/reviews")
    suspend fun createReview(
        @Body review: Review
    ): Response<Review>

    /**
     * This lists idempotency keys filtered by the single customerID query parameter.
     */
    @GET("api/v2/idempotencykeys")
    suspend fun findIdempotencyKeys(
        @Query("customerID") customerID: Int
    ): Response<List<IdempotencyKey>>
}
