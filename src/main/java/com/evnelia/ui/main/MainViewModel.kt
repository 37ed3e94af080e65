/*
 * Holds state shared across the main screens of an ordering flow: the chosen city and area for
 * browsing and for addresses, the customer, the company read from prefs, the current branch,
 * payment cards and a cart. Most data calls pass straight through to the repositories and return
 * their LiveData. The cart is kept in two lists, shoppingCart.items and basket.items, that must
 * stay the same length and order because addToBasket replaces lines by position. Edit them only
 * through the cart methods here.
 */
package com.evnelia.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.clevertap.android.sdk.CleverTapAPI
import com.onesignal.OneSignal
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.core.ui.RemoteConfigData
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.ApplicationVersion
import com.evnelia.models.Area
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.BusinessCategory
import com.evnelia.models.BusinessSubCategory
import com.evnelia.models.City
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.Menu
import com.evnelia.models.OrderItem
import com.evnelia.models.ShoppingCart
import com.evnelia.models.WorkFlowSetting
import com.evnelia.models.dto.OneSignalDTO
import com.evnelia.models.payment.checkout.model.CheckOutInstrument
import com.evnelia.models.payment.stripe.StripePaymentMethod
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CityAreaRepository
import com.evnelia.repos.CompanyRepository
import com.evnelia.repos.UserRepository
import com.evnelia.utils.Log

import java.math.BigDecimal
import java.util.LinkedList
import java.util.Locale

import org.json.JSONObject

class MainViewModel(
    private val branchRepo: BranchRepository,
    private val companyRepo: CompanyRepository,
    private val userRepo: UserRepository,
    private val cityAreaRepo: CityAreaRepository,
    val prefs: AppPrefs
) : BaseViewModel() {
    var businessCategory: BusinessCategory? = null
    var businessSubCategories: BusinessSubCategory? = null
    var businessSubCategoryIds: MutableList<Int>? = null
    var intLanguage = 0
    var config: RemoteConfigData = RemoteConfigData()
    var postCode: String? = ""
    var addAddressPinMyLocation = true
    /**
     * Stored lowercased so it matches the lowercased values that getDeliveryZoneSetting may write
     * over it.
     */
    var addAddressMapService = "DEFAULT_GEOLOCATION_VIEW".lowercase(Locale.ROOT)
    var storeSearchPinMyLocation = true
    var storeSearchMapService = "DEFAULT_GEOLOCATION_VIEW".lowercase(Locale.ROOT)
    var menu: Menu? = null
    var shoppingCart = ShoppingCart()
    var orderType = ""
    val isReview = MutableLiveData<Boolean>()
    var businessCategorySelected: BusinessCategory? = null
    var listSubCategoryIdSelected: ArrayList<Int> = arrayListOf()

    fun getBranch(branchId: Int, noCache: Boolean = false, isSelectStore: Boolean = false): LiveData<Resource<Branch>> {
        return branchRepo.getBranch(branchId, noCache, isSelectStore)
    }

    /**
     * The setter also sets the basket's branch, so the basket always points at the branch chosen
     * here.
     */
    var branch: Branch? = null
        set(value) {
            field = value
            _basket.branch = value
        }

    var cities: Collection<City>? = LinkedList()
    var areas: Collection<Area>? = LinkedList()
    private val _city = MutableLiveData<City>()
    private val _area = MutableLiveData<Area>()
    val city: LiveData<City> = _city
    val area: LiveData<Area> = _area

    private val _cityAddress = MutableLiveData<City>()
    private val _areaAddress = MutableLiveData<Area>()
    val cityAddress: LiveData<City> = _cityAddress
    val areaAddress: LiveData<Area> = _areaAddress

    private val _customer = MutableLiveData<Customer?>()
    val onCustomer: LiveData<Customer?> = _customer

    /**
     * Seeded once from prefs.company when the view model is built. Nothing in this class sets it
     * again.
     */
    private val _getCompany: MutableLiveData<Company?> = MutableLiveData<Company?>().apply {
        setValue(prefs.company)
    }

    val getCompany: LiveData<Company?> = _getCompany

    /**
     * Renames the getter, whose default JVM name getCompany() would clash with the getCompany()
     * function below.
     */
    @get:JvmName("company")
    val company: Company? get() = getCompany.value

    private var _basket: Basket = Basket()

    val basket: Basket
        get() = this._basket

    private val _resetPreOrderDateTime: MutableLiveData<Boolean> = MutableLiveData()
    val onResetPreOrderDateTime: LiveData<Boolean> = _resetPreOrderDateTime

    /**
     * Must be assigned before addedCard is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stripePaymentMethods: ArrayList<StripePaymentMethod>

    lateinit var checkOutInstruments: ArrayList<CheckOutInstrument>

    private val _addedCard = MutableLiveData<StripePaymentMethod>()
    val onAddedCard: LiveData<StripePaymentMethod> = _addedCard

    fun setCity(city: City?) {
        _city.value = city
    }

    fun setArea(area: Area?) {
        _area.value = area
    }

    fun setCityAddress(city: City?) {
        _cityAddress.value = city
    }

    fun setAreaAddress(area: Area?) {
        _areaAddress.value = area
    }

    fun setCustomer(customer: Customer?) {
        _customer.value = customer
    }

    /**
     * Reloads the customer saved in prefs and pushes it to onCustomer observers.
     */
    fun getCustomer() {
        _customer.value = prefs.customer
    }

    /**
     * Clears the stored customer, the remembered credentials and the login flag, then emits null
     * so screens watching onCustomer react.
     */
    fun logout() {
        prefs.customer = null
        prefs.userNameRemember = null
        prefs.passwordRemember = null
        prefs.login = false
        setCustomer(null)
    }

    fun getCompany(): Company? {
        return getCompany.value
    }

    fun resetPreOrderDateTime() {
        // postValue lets this be called from any thread. Each call emits true again.
        _resetPreOrderDateTime.postValue(true)
    }

    /**
     * Puts the line into the shopping cart and the basket (both hold the same lines), or replaces
     * the line at position when there is one.
     */
    fun addToBasket(orderItem: OrderItem, position: Int = -1) {
        if (position in shoppingCart.items.indices) {
            shoppingCart.items[position] = orderItem
            _basket.items[position] = orderItem
        } else {
            shoppingCart.items.add(orderItem)
            _basket.items.add(orderItem)
        }
    }

    /**
     * Changes the line's quantity by delta, never below 1; its sub total follows at the same unit
     * price.
     */
    fun changeQuantity(orderItemId: String, delta: Int) {
        // An unknown id leaves the cart unchanged.
        val item = shoppingCart.items.firstOrNull { it.orderItemId == orderItemId } ?: return
        // With quantity 2, sub total 10.00 and delta +1, the quantity becomes 3 and the sub total
        // 10.00 / 2 * 3 = 15.00. A delta of -5 gives max(1, -3) = 1.
        val quantity = maxOf(1, item.quantity + delta)
        // divide has no rounding mode, so the sub total must divide exactly by the current
        // quantity; otherwise it throws ArithmeticException. Lines added through addToBasket are
        // the same object in both lists, so this change shows in the basket too.
        item.purchaseSubTotal =
            item.purchaseSubTotal.divide(BigDecimal(item.quantity)).multiply(BigDecimal(quantity))
        item.quantity = quantity
    }

    fun removeFromBasket(orderItem: OrderItem) {
        // remove drops the first equal line from each list.
        shoppingCart.items.remove(orderItem)
        _basket.items.remove(orderItem)
    }

    fun clearShoppingCart() {
        _basket.items.clear()
        shoppingCart.items.clear()
        // -1 marks the cart as tied to no branch.
        shoppingCart.branchId = -1
        // The tag is sent after the lists are cleared.
        sendTagsOneSignal()
    }

    // change tag one signal
    private fun sendTagsOneSignal() {
        // Sends the add_to_cart tag to OneSignal. Any exception is printed and swallowed so
        // clearing the cart cannot fail because of it.
        try {
            val data = JSONObject()
            data.put("add_to_cart", "")
            OneSignal.sendTags(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var clevertapDefaultInstance: CleverTapAPI? = null
    fun addedCard(stripePaymentMethod: StripePaymentMethod?) {
        // A null card is ignored. A new card goes to the front of the list, then observers of
        // onAddedCard get it.
        if (stripePaymentMethod != null) {
            stripePaymentMethods.add(0, stripePaymentMethod)
            Log.d(stripePaymentMethods.size.toString())
            _addedCard.postValue(stripePaymentMethod)
        }
    }

    fun getDeliveryZoneSetting() {
        // Reads prefs.company rather than the LiveData. If several settings match ANDROID or ALL,
        // the last one in the list wins.
        var settingAndroid: WorkFlowSetting? = null
        prefs.company?.let {
            it.workFlowSettings?.let {
                it.forEach { setting ->
                    if (setting.channel == "ANDROID" || setting.channel == "ALL") {
                        settingAndroid = setting
                    }
                }
            }
        }

        settingAndroid?.let { setting ->
            setting.workFlowSettingParams?.let {
                for (workFlowSettingParam in it) {
                    // Values are compared lowercased, so "YES" and "yes" both count as true, and
                    // anything else counts as false.
                    val value = workFlowSettingParam.value.lowercase(Locale.ROOT)
                    val isCheck = if (value.equals("yes")) true else false
                    // Unknown keys are ignored, and fields whose key is absent keep their current
                    // values.
                    when (workFlowSettingParam.key) {
                        "store_search_pin_my_location" -> storeSearchPinMyLocation = isCheck
                        "store_search_map_service" -> storeSearchMapService = value
                        "add_address_pin_my_location" -> addAddressPinMyLocation = isCheck
                        "add_address_map_service" -> addAddressMapService = value
                    }
                }
            }
        }
    }

    /**
     * Counts in-screen back steps that should be handled before normal back navigation.
     */
    var customBackStack = 0

    private val _onBackPressed: MutableLiveData<Boolean> = MutableLiveData()

    var onBackPressed: LiveData<Boolean> = _onBackPressed

    var storeListing: Boolean = false

    /**
     * While the counter is above zero, a press consumes one step, posts an event to onBackPressed
     * and returns true. At zero it returns false so the caller does its default back action.
     */
    fun backPressed(): Boolean {
        if (customBackStack > 0) {
            customBackStack -= 1
            _onBackPressed.postValue(true)
            return true
        } else {
            return false
        }
    }

    /**
     * A thin wrapper whose defaults ask the repository for versionType 0 with forceUpdate 1.
     */
    fun getApplicationVersions(applicationId: String, versionType: Int = 0, forceUpdate: Int = 1): LiveData<Resource<List<ApplicationVersion>>> {
        return companyRepo.getApplicationVersions(applicationId, versionType, forceUpdate)
    }

    fun updateCustomer(customer: Customer) {
        userRepo.updateCustomer(customer)
    }

    fun getCitiesFromCountryAndCompany(countryID: Int, companyId: Int): LiveData<Resource<List<City>>> {
        return cityAreaRepo.getCitiesFromCountryAndCompany(countryID, companyId)
    }

    fun getAreasFromCompanyAndCity(companyId: Int, cityId: Int): LiveData<Resource<List<Area>>> {
        return cityAreaRepo.getAreasFromCompanyAndCity(companyId, cityId)
    }

    val wasInBackground = MutableLiveData<Boolean>()

    /**
     * Forwards the subscription change for id to the user repository and returns its result
     * stream.
     */
    fun optInOutSubscriptionOnesignal(id: String, oneSignalDTO: OneSignalDTO): LiveData<Resource<Boolean>> {
        return userRepo.optInOutSubscriptionOnesignal(id, oneSignalDTO)
    }
}
