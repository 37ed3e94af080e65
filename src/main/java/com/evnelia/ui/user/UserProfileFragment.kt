/*
 * Shows the signed-in customer's profile for editing, checks the input, and saves it through
 * UserViewModel. initView fills the fields and picks a country from the stored phone number or the
 * company locale. initListeners wires the save button so that a connectivity check runs first,
 * then checkValidate, which also writes the edited values into the shared customer object, then
 * updateCustomer. The onUpdateCustomer observer handles the result: it stores the customer, sends
 * analytics and OneSignal data, and goes back when the screen was opened from checkout.
 */
package com.evnelia.ui.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.onesignal.OneSignal
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentUserProfileBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.parseAndValidate
import com.evnelia.extentions.showToast
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.dto.OneSignalDTO
import com.evnelia.utils.CheckInternet
import com.evnelia.utils.Util
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserProfileFragment : BaseNavFragment<UserViewModel, FragmentUserProfileBinding>() {
    override val viewModel: UserViewModel by viewModel()
    /**
     * Set in initView and changed in place by checkValidate, so initView must run before any save
     * tap reads it.
     */
    private lateinit var customer: Customer
    /**
     * isCheckout decides whether a successful save returns to the previous screen.
     */
    private val args: UserProfileFragmentArgs by navArgs()

    /**
     * Created in initView and shared by the phone text watcher, the initial country pick and
     * isPhoneNumberValid.
     */
    lateinit var phoneNumberUtil: PhoneNumberUtil

    override fun initView() {
        super.initView()

        phoneNumberUtil = PhoneNumberUtil.createInstance(context)

        // The non-null assertion throws if the view model has no customer when the view is built.
        customer = viewModel.getCustomer()!!

        viewBinding.edtFirstName.setText(customer.firstName)
        viewBinding.edtLastName.setText(customer.lastName)
        viewBinding.edtEmail.setText(customer.email)
        viewBinding.edtPhone.setText(customer.phone)

        var phone = customer.phone
        val company = viewModel.getCompany()

        // Only a stored number with an international prefix is used to guess the country; any
        // other number falls back to the company locale.
        if (phone != null && phone.startsWith("+")) {
            // replace turns every "++" into "+", so "++4412" becomes "+4412".
            phone = if (phone.startsWith("++")) {
                phone.replace("++", "+")
            } else {
                if (!phone.startsWith("+")) {
                    "+$phone"
                } else {
                    phone
                }
            }
            // The loop does not stop at the first match, so every region that validates sets the
            // picker in turn and the last one in iteration order stays selected.
            for (region in phoneNumberUtil.supportedRegions) {
                val phoneNumber = phoneNumberUtil.parseAndValidate(phone, region)
                if (phoneNumber != null) {
                    viewBinding.ccp.setCountryForNameCode(region)
                }
            }
        } else {

            // With no company or no locale country, the picker keeps its default.
            if (company != null) {
                company.companyLocale?.country?.let {
                    viewBinding.ccp.setCountryForNameCode(company.companyLocale!!.country)
                }
            }
        }


        // The height is read after a short delay because edtPhone reports zero height until it has
        // been laid out; the country container is then sized to match the field.
        viewBinding.edtPhone.postDelayed({
            val param = viewBinding.fuRelativeCountry.layoutParams
            param.height = viewBinding.edtPhone.height
            viewBinding.fuRelativeCountry.layoutParams = param
        }, 50)
    }

    override fun initViewModel() {
        super.initViewModel()

        // Each emission is either a loading state or a finished result, which holds the data or an
        // error message.
        viewModel.onUpdateCustomer.observe(owner) { it ->

            if (it.isLoading) { // loading
                viewBinding.circularProgress.show()
                // The button label is cleared while the spinner shows so the two do not overlap.
                viewBinding.auTvButton.setText("")
            } else {
                viewBinding.circularProgress.hide()
                viewBinding.auTvButton.setText(R.string.user_info_save)
                if (it.data != null) {
                    // The saved customer is pushed to the shared main view model before the
                    // analytics and push calls, which read the returned data.
                    mainViewModel.setCustomer(it.data)
                    showToast(R.string.myaccount_submit_success)
                    //push event clevertap
                    if (mainViewModel.clevertapDefaultInstance != null) {
                        // The CleverTap event is sent only when both a CleverTap instance and a
                        // company exist.
                        viewModel.getCompany()?.let { c -> pushEvent(c) }
                    }


                    if (Util.sendDataTagsOneSignal(it.data)) {
                        sendTagsOneSignal(it.data)
                    }

                    setOneSignalExternalUserId(it.data)

                    // Only a profile opened from checkout navigates back on its own; otherwise the
                    // user stays on the screen.
                    if (args.isCheckout) {
                        navigateUp()
                    }
                } else {
                    // Falls back to a generic error string when the result carries no message.
                    showToast(
                        it.message ?: getString(R.string.response_error)
                    )
                }
            }
        }
    }

    private fun setOneSignalExternalUserId(customer: Customer?) {
        // Uses the customer id as the external id; a null customer or id becomes the text "null".
        OneSignal.setExternalUserId(customer?.id.toString())

        if (customer != null && customer.email != null) {
            OneSignal.setEmail(customer.email!!, object : OneSignal.EmailUpdateHandler {
                override fun onSuccess() {
                    // After the email is registered, a customer who has not opted into promotional
                    // email has that email record unsubscribed.
                    if (!customer.promotionEmail) {
                        OneSignal.getDeviceState()?.emailUserId?.let { userId ->
                            removeSubscriptionOnesignal(userId)
                        }
                    }
                }

                override fun onFailure(error: OneSignal.EmailUpdateError) {

                }
            })
        }

        if (customer != null && customer.phone != null) {
            var phone = customer.phone
            // Numbers without "+" get the +44 code: "07123456789" becomes "+447123456789", and
            // "7123456789" becomes "+447123456789".
            if (!phone!!.contains("+")) {
                phone = if (phone.startsWith("0")) {
                    phone.replaceFirst("0", "+44")
                } else {
                    "+44$phone"
                }
            }

            OneSignal.setSMSNumber(phone, object : OneSignal.OSSMSUpdateHandler {
                override fun onSuccess(response: JSONObject?) {
                    // As with email, an SMS record is unsubscribed when promotionSms is false; a
                    // null device state sends null, which removeSubscriptionOnesignal ignores.
                    if (!customer.promotionSms) {
                        removeSubscriptionOnesignal(OneSignal.getDeviceState()?.smsUserId)
                    }
                }

                override fun onFailure(error: OneSignal.OSSMSUpdateError?) {

                }
            })

        }


    }

    /**
     * Finds the OneSignal integration in the stored company and its "app_id" parameter, then asks
     * the main view model to change that record's subscription. If the company, the integration or
     * the parameter is missing, or userId is null, nothing is sent.
     */
    fun removeSubscriptionOnesignal(userId: String?) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                mainViewModel.prefs.company?.let { company ->
                    company.companyIntegrations?.firstOrNull {
                        it.vendorName == "ONESIGNAL"
                    }
                        ?.let { itOneSignal ->
                            itOneSignal.companyIntegrationParams?.firstOrNull {
                                it.key == "app_id"
                            }?.let { appId ->
                                val oneSignalDTO = OneSignalDTO()
                                oneSignalDTO.app_id = appId.value
                                // The notification type is set to -2 in the request body.
                                oneSignalDTO.notification_types = -2

                                if (userId != null)
                                    // The returned LiveData is observed with an empty callback, so
                                    // the result is not acted on.
                                    mainViewModel.optInOutSubscriptionOnesignal(
                                        userId,
                                        oneSignalDTO
                                    ).observe(
                                        owner
                                    ) {
                                    }
                            }
                        }
                }

            }
        }
    }

    private fun sendTagsOneSignal(customer: Customer?) {
        try {
            //In Second
            val dateInSeconds = Calendar.getInstance().timeInMillis / 1000
            // Only first and last name are sent as tags; any exception is printed and the save
            // flow goes on.
            val addInfoForUser = JSONObject()
            addInfoForUser.put("first_name", customer?.firstName)
            addInfoForUser.put("last_name", customer?.lastName)
            OneSignal.sendTags(addInfoForUser)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun pushEvent(company: Company) {
        // Any exception is swallowed so that a tracking failure never breaks the update flow.
        try {
            val mapEventProperties = HashMap<String, Any?>()
            mapEventProperties["Device_Type"] = "ANDROID_ORDERING"
            mapEventProperties["Company_ID"] = company.id
            mapEventProperties["Country_ID"] = company.companyLocale?.country
            Util.trackEvent(
                mainViewModel.clevertapDefaultInstance,
                "PROFILE_UPDATED",
                mapEventProperties
            )
        } catch (ex: Exception) {

        }
    }

    override fun initListeners() {
        super.initListeners()

        viewBinding.icBack.setOnClickListener { navigateUp() }
        viewBinding.btnSave.setOnClickListener {
            // Each tap is answered once: a later connectivity change sends nothing.
            val checkInternet = CheckInternet(requireContext())
            checkInternet.observe(owner) { isNetwork ->
                checkInternet.removeObservers(owner)
                when {
                    // Only an explicit false counts as offline, so a null result goes on to
                    // validation.
                    isNetwork == false -> {
                        hideKeyboard()
                        showToast(R.string.no_internet)
                    }
                    // checkValidate copies the field values into customer, and the phone is
                    // written in E.164 form, so updateCustomer sends the edited data.
                    checkValidate() -> {
                        hideKeyboard()
                        viewModel.updateCustomer(customer)
                    }
                    else -> {
                    }
                }
            }
        }


        viewBinding.edtFirstName.addTextChangedListener(object :
            TextWatcher { // validate 1st name
            override fun afterTextChanged(s: Editable?) {
                // Editing a name or email field clears the error that checkValidate set on it.
                viewBinding.textInputFirstName.isErrorEnabled = false
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        viewBinding.edtLastName.addTextChangedListener(object :
            TextWatcher { // validate last name
            override fun afterTextChanged(s: Editable?) {
                viewBinding.textInputLastName.isErrorEnabled = false
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        viewBinding.edtEmail.addTextChangedListener(object :
            TextWatcher { // validate email
            override fun afterTextChanged(s: Editable?) {
                viewBinding.textInputEmail.isErrorEnabled = false
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        viewBinding.edtPhone.addTextChangedListener(object :
            TextWatcher { // validate Phone
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The text is captured now, so each keystroke schedules its own check one second
                // later, and the latest one runs last.
                val text = s.toString()
                if (text.isNotBlank()) {
                    viewBinding.edtPhone.postDelayed({
                        // pick the country of a number typed with its international prefix
                        if (text.startsWith("+")) {
                            // As in initView, every matching region sets the picker and the last
                            // match wins.
                            for (region in phoneNumberUtil.supportedRegions) {
                                if (phoneNumberUtil.parseAndValidate(text, region) != null) {
                                    viewBinding.ccp.setCountryForNameCode(region)
                                }
                            }
                        }
                    }, 1000L)
                }
                // Any phone error message is cleared on each change.
                viewBinding.textInputPhone.error = ""
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Pressing Done on the keyboard in the phone field runs the same path as tapping save.
        viewBinding.edtPhone.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewBinding.btnSave.performClick()
                true
            } else false
        }
    }

    /**
     * Returns true on the first supported region that validates the number, and on success writes
     * the number to customer.phone in E.164 form, "+" plus country code plus national number (an
     * Italian leading zero kept). For example, with country code 44, "1234567890" becomes
     * "+441234567890". Input that already starts with the code digits, such as "441234567890",
     * only gets a "+". On failure, customer.phone is left unchanged.
     */
    private fun isPhoneNumberValid( phoneNumber: String, mCountryCode: Int ): Boolean {

        var phoneNumber = phoneNumber
        phoneNumber = if (phoneNumber.startsWith("++")) {
            phoneNumber.replace("++", "+")
        } else {
            if (!phoneNumber.startsWith("+")) {
                if (phoneNumber.startsWith(mCountryCode.toString())) {
                    "+$phoneNumber"
                } else {
                    "+$mCountryCode$phoneNumber"
                }
            } else {
                phoneNumber
            }
        }

        for (region in phoneNumberUtil.supportedRegions) {
            val numberProto = phoneNumberUtil.parseAndValidate(phoneNumber, region)
            if (numberProto != null) {
                val phone = phoneNumberUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164)
                customer.phone = phone
                return true
            }
        }

        return false
    }

    /**
     * Checks the fields in order, and the first failure sets its error, moves focus there and
     * returns false. For example, with a blank first name and a bad email, only the first-name
     * error shows. The phone is checked last because isPhoneNumberValid writes customer.phone on
     * success.
     */
    private fun checkValidate(): Boolean {
        val email = viewBinding.edtEmail.text.toString().trim()
        val phone = viewBinding.edtPhone.text.toString()
        return when {
            viewBinding.edtFirstName.text?.isBlank() == true -> {// first name validate
                viewBinding.textInputFirstName.error = getString(R.string.firstname_required)
                viewBinding.edtFirstName.requestFocus()
                false
            }

            viewBinding.edtLastName.text?.isBlank() == true -> {// last name validate
                viewBinding.textInputLastName.error = getString(R.string.lastname_required)
                viewBinding.edtLastName.requestFocus()
                false
            }
            email.isBlank() -> {// email validate
                viewBinding.textInputEmail.error = getString(R.string.email2_required)
                viewBinding.edtEmail.requestFocus()
                false
            }
            !Util.isValidEmailAddress(email) -> { // email valid validate
                viewBinding.textInputEmail.error = getString(R.string.emailValid_required)
                viewBinding.edtEmail.requestFocus()
                false
            }
            phone.isBlank() -> { // phone validate
                viewBinding.textInputPhone.error = getString(R.string.phone_required)
                viewBinding.edtPhone.requestFocus()
                false
            }
            !isPhoneNumberValid(phone, viewBinding.ccp.selectedCountryCodeAsInt) -> { //phone number validate
                viewBinding.textInputPhone.error = getString(R.string.phone_invalid)
                viewBinding.edtPhone.requestFocus()
                false
            }
            else -> {
                // The email is stored trimmed, while the names are stored as typed.
                customer.email = email
                customer.firstName = viewBinding.edtFirstName.text.toString()
                customer.lastName = viewBinding.edtLastName.text.toString()
                true
            }
        }
    }


    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentUserProfileBinding {
        // attachToParent is false because the fragment's view is added to the container by the
        // fragment manager.
        return FragmentUserProfileBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentUserProfileBinding {
        // Wraps a view that already exists instead of inflating a new one.
        return FragmentUserProfileBinding.bind(view)
    }
}
