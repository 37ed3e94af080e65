/*
 * Drives the account sign-up screen, from form entry through validation, customer creation and the
 * follow-up analytics and consent steps. Tapping submit checks connectivity once, validates the
 * fields in a fixed order and fills the shared customer object, then calls createCustomer on a
 * ViewModel scoped to the parent fragment. A successful creation triggers
 * sendRegisterDetailsToCustomer. Whether that second call succeeds or fails, loading ends, the
 * customer is read back from prefs and the GDPR consent component may be shown. Form contents are
 * copied into the ViewModel's signUpBundle when the view is destroyed and written back by an
 * observer, so typed input outlives view recreation.
 */
package com.evnelia.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import com.onesignal.OneSignal
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.network.result.Status
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentAuthRegisterBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.parseAndValidate
import com.evnelia.extentions.setInvisible
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.ui.consent.ConsentGDPRComponent
import com.evnelia.utils.CheckInternet
import com.evnelia.utils.Util
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Sign-up form fragment whose state lives in the fields below and in a parent-scoped
 * AuthViewModel.
 */
class SignUpFragment : BaseNavFragment<AuthViewModel, FragmentAuthRegisterBinding>() {

    /**
     * Created in initView. isPhoneNumberValid reads it, so the phone watcher and checkValidate
     * must not run before initView.
     */
    lateinit var phoneNumberUtil: PhoneNumberUtil
    private val prefs: AppPrefs by inject()
    /**
     * One instance is reused for every attempt: checkValidate and isPhoneNumberValid overwrite its
     * fields, and createCustomer is always passed this same object.
     */
    private val customer = Customer()

    /**
     * Scoped to the parent fragment rather than this one, so signUpBundle, tabIndex and loading
     * survive this view's destruction and are shared with whatever else uses that parent's
     * AuthViewModel.
     */
    override val viewModel: AuthViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(AuthViewModel::class.java)
    }

    private var consentGDPRComponent: ConsentGDPRComponent? = null
    private var bundle: Bundle = Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance. checkConsentGDPRKochava calls show on it later, after
        // registration details have been sent.
        consentGDPRComponent = ConsentGDPRComponent(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bundle = savedInstanceState ?: Bundle()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        super.initView()

        // Must come before any phone validation, because isPhoneNumberValid dereferences this
        // lateinit field.
        phoneNumberUtil = PhoneNumberUtil.createInstance(context)

        // Preselects the country picker from the company locale. A null company, locale or country
        // leaves the picker's own default in place.
        prefs.company?.companyLocale?.country?.let { viewBinding.ccp.setCountryForNameCode(it) }
        // Deferred by 50 ms so edtPhone has been laid out and has a real height. The country
        // container is then sized to match the phone field.
        viewBinding.edtPhone.postDelayed({
            val layoutParams = viewBinding.auRelativeCountry.layoutParams
            layoutParams.height = viewBinding.edtPhone.height
            viewBinding.auRelativeCountry.layoutParams = layoutParams
        }, 50L)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Writes the current form into the ViewModel's bundle only if one already exists. When
        // signUpBundle holds null, nothing is saved.
        viewModel.signUpBundle.value?.let {
            it.putString("email", viewBinding.edtEmail.text.toString())
            it.putString("firstname", viewBinding.edtFirstName.text.toString())
            it.putString("lastname", viewBinding.edtLastName.text.toString())
            it.putString("password", viewBinding.edtPassword.text.toString())
            it.putString("country", viewBinding.ccp.selectedCountryCode)
            it.putString("phone", viewBinding.edtPhone.text.toString())
            it.putBoolean("promotionSms", viewBinding.rdYes.isChecked)
            it.putBoolean("promotionEmail", viewBinding.rdYes.isChecked)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Restores the form from the saved bundle. Each string key is applied only when present,
        // so a missing key leaves that field untouched.
        viewModel.signUpBundle.observe(owner) {
            it?.let {
                it.getString("email")?.let { viewBinding.edtEmail.setText(it) }
                it.getString("firstname")?.let { viewBinding.edtFirstName.setText(it) }
                it.getString("lastname")?.let { viewBinding.edtLastName.setText(it) }
                it.getString("password")?.let { viewBinding.edtPassword.setText(it) }
                it.getString("country")?.let { viewBinding.ccp.setCountryForNameCode(it) }
                it.getString("phone")?.let { viewBinding.edtPhone.setText(it) }
                // getBoolean returns false for an absent key, so a bundle saved without these keys
                // leaves rdYes unchecked.
                val isSmsAccept = it.getBoolean("promotionSms")
                viewBinding.rdYes.isChecked = isSmsAccept
                val isEmailAccept = it.getBoolean("promotionEmail")
                viewBinding.rdYes.isChecked = isEmailAccept
            }
        }

        // Creation outcome. Loading is not cleared on SUCCESS here. It stays on until
        // sendRegisterDetails reports, so the progress bar covers both network calls.
        viewModel.createCustomer.observe(owner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    Timber.d("Customer created: %s", customer.email)
                    // Chains the second request. Its result arrives through the
                    // sendRegisterDetails observer below.
                    viewModel.sendRegisterDetailsToCustomer()
                    logSignUpFirebaseEvent()
                    logSignUpKochavaEvent()
                    // The CleverTap-style push is sent only when a company, a default instance and
                    // returned customer data are all present.
                    prefs.company?.let { company ->
                        if (mainViewModel.clevertapDefaultInstance != null) event.data?.let {
                            pushEvent(company, it)
                        }
                    }

                    // Util.sendDataTagsOneSignal decides whether the created customer's tags go to
                    // OneSignal.
                    if (Util.sendDataTagsOneSignal(event.data)) {
                        sendTagsOneSignal(event.data)
                    }
                }
                // Loading ends and the server's error detail is shown, with a generic string used
                // when no detail is present.
                Status.ERROR -> {
                    viewModel.loading.postValue(false)
                    val message =
                        event.error?.detail ?: getString(com.evnelia.R.string.response_error)
                    showToast(message)
                }
                Status.LOADING -> {
                }
            }
        }

        // Both SUCCESS and ERROR end the same way: loading off, customer reloaded from prefs,
        // consent check. A failed details send therefore does not block the flow.
        viewModel.sendRegisterDetails.observe(owner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    Timber.d("Send register details: true")
                    viewModel.loading.postValue(false)
                    viewModel.customer = prefs.customer
                    checkConsentGDPRKochava()
                }
                Status.ERROR -> {
                    Timber.d("Send register details: false")
                    viewModel.loading.postValue(false)
                    viewModel.customer = prefs.customer
                    checkConsentGDPRKochava()
                }
                Status.LOADING -> {
                }
            }
        }

        // Disabling submit while loading keeps a second tap from issuing another createCustomer.
        // The title text is blanked, presumably to make room for the progress indicator, and
        // restored afterwards.
        viewModel.loading.observe(owner) {
            if (it) {
                viewBinding.linearProgress.show()
                viewBinding.btnSubmit.isEnabled = false
                viewBinding.dcCreateTitle.setText("")
            } else {
                viewBinding.linearProgress.hide()
                viewBinding.btnSubmit.isEnabled = true
                viewBinding.dcCreateTitle.setText(com.evnelia.R.string.create_account)
            }
        }
    }


    /**
     * Sends the name and registration time as OneSignal tags. Any exception, such as an
     * unparseable or null registrationDate, is caught, and then no tags are sent at all.
     */
    private fun sendTagsOneSignal(customer: Customer?) {
        try {

            val seconds = Calendar.getInstance().timeInMillis / 1000

            val tags = JSONObject()
            tags.put("first_name", customer?.firstName)
            tags.put("last_name", customer?.lastName)
            // The registration date must match this pattern exactly. It is parsed in the device's
            // default locale and time zone.
            val date = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).parse(customer?.registrationDate)
            // Converts epoch milliseconds to seconds, so a parsed time of 1,700,000,000,000 ms is
            // sent as 1,700,000,000.
            tags.put("registration_start_date", date?.time?.div(1000))

            OneSignal.sendTags(tags)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the SIGNUP_SUCCESSFUL payload from company and customer data and sends it through
     * Util.trackEvent. Exceptions are swallowed so tracking cannot interrupt sign-up.
     */
    private fun pushEvent(company: Company, customer: Customer) {
        try {
            val eventData = HashMap<String, Any?>()
            eventData["Device_Type"] = "ANDROID_ORDERING"
            eventData["Company_ID"] = company.id
            eventData["Signup_Date"] = customer.registrationDate
            eventData["Country_ID"] = company.companyLocale?.country

            Util.trackEvent(
                mainViewModel.clevertapDefaultInstance,
                "SIGNUP_SUCCESSFUL",
                eventData
            )
        } catch (e: Exception) {
        }
    }


    override fun initListeners() {
        super.initListeners()
        viewBinding.btnSubmit.setOnClickListener {
            // Each tap is answered once: a later connectivity change sends nothing.
            val checkInternet = CheckInternet(requireContext())
            // CheckInternet is a LiveData. The first emission is used and the observers are
            // removed right away, as the existing comment above describes.
            checkInternet.observe(owner) { isConnected ->
                checkInternet.removeObservers(owner)
                hideKeyboard()
                if (isConnected == false) {
                    showToast(com.evnelia.R.string.no_internet)
                } else if (!viewBinding.rdYes.isChecked && !viewBinding.rdNo.isChecked) {
                    if (checkValidate()) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(com.evnelia.R.string.select_contact_permission)
                            .setCancelable(false)
                            .setPositiveButton(com.evnelia.R.string.alert_yes) { dialog, _ ->
                                viewBinding.rdYes.isChecked = true
                                // Validation already ran before the dialog, but
                                // customer.promotionSms/Email were filled while both radios were
                                // unchecked. Selecting a radio here does not update the customer
                                // object.
                                viewModel.createCustomer(customer)
                                dialog?.dismiss()
                            }
                            .setNegativeButton(com.evnelia.R.string.alert_no) { dialog, _ ->
                                viewBinding.rdNo.isChecked = true
                                viewModel.createCustomer(customer)
                                dialog?.dismiss()
                            }
                            .create().show()
                    }
                } else {
                    if (checkValidate()) {
                        viewModel.createCustomer(customer)
                    }
                }
            }
        }

        // Setting tabIndex to 0 on the shared ViewModel is how this screen asks its parent to
        // switch to sign-in.
        viewBinding.auTvSignIn.setOnClickListener {
            viewModel.tabIndex = 0
        }

        setPasswordToggle(viewBinding.fsuVisibility, viewBinding.edtPassword)

        viewBinding.edtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Typing clears the error shown by checkValidate for this field. The same pattern
            // repeats for the other text fields.
            override fun afterTextChanged(s: Editable) {
                viewBinding.textInputEmail.isErrorEnabled = false
            }
        })


        viewBinding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                viewBinding.textInputPassword.isErrorEnabled = false
                // Brings back the visibility toggle that checkValidate hides when the password is
                // blank.
                viewBinding.fsuVisibility.setVisible(true)
            }
        })

        viewBinding.edtFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                viewBinding.textInputFirstName.isErrorEnabled = false
            }
        })

        viewBinding.edtLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                viewBinding.textInputLastName.isErrorEnabled = false
            }
        })

        viewBinding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every edit clears the phone error right away. When the text is non-blank, an edit
            // also schedules a check for one second later.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val number = s.toString()
                if (number.isNotBlank()) {
                    // Validate once the user has stopped typing for a moment
                    viewBinding.edtPhone.postDelayed({
                        // A scheduled check acts only if the text is still the captured value, so
                        // only the last edit after a pause can set the error. Note that a
                        // successful check also writes customer.phone as a side effect.
                        if (number == viewBinding.edtPhone.text.toString() &&
                            !number.isPhoneNumberValid(viewBinding.ccp.selectedCountryCodeAsInt)
                        ) {
                            viewBinding.textInputPhone.error = getString(R.string.phone_invalid)
                        }
                    }, 1000L)
                }
                viewBinding.textInputPhone.error = ""
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The keyboard's Done key on the phone field acts like tapping submit and consumes the
        // action. Other actions fall through.
        viewBinding.edtPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewBinding.btnSubmit.performClick()
                true
            } else false
        }

        // The consent text is filled with the company name, so a null company formats as "null".
        viewBinding.tvDescription.text =
            String.format(getString(R.string.contact_permission_msg), prefs.company?.name)
        viewBinding.tvTermsConditions.text = String.format(
            "%s %s.",
            getString(R.string.by_continuing),
            getString(R.string.terms_conditions)
        )


        // Turns the terms phrase inside tvTermsConditions into a link in the active colour.
        // Tapping it opens the privacy/terms detail screen with argument 1.
        Util.textViewLink(
            viewBinding.tvTermsConditions,
            getString(R.string.terms_conditions),false,
            mainViewModel.config.activeColor,

        ) {
            navigate(AuthFragmentDirections.actionToPrivacyTermsDetailFragment(1))
        }
    }


    /**
     * Checks the fields in a fixed order: email, password, first name, last name, phone. Only the
     * first failure gets an error message and focus, so fixing it can reveal the next one. Returns
     * true only after copying the form into customer.
     */
    private fun checkValidate(): Boolean {
        val email = viewBinding.edtEmail.text.toString().trim()
        val password = viewBinding.edtPassword.text.toString()
        val phone = viewBinding.edtPhone.text.toString()

        // Each failing branch yields a one-element list, and its first entry receives focus below.
        // The success branch returns before that point.
        val editTexts = when {
            email.isBlank() -> {
                viewBinding.textInputEmail.error = getString(R.string.email2_required)
                listOf(viewBinding.edtEmail)
            }
            !Util.isValidEmailAddress(email) -> {
                viewBinding.textInputEmail.error = getString(R.string.emailValid_required)
                listOf(viewBinding.edtEmail)
            }
            password.isBlank() -> {
                viewBinding.textInputPassword.error = getString(R.string.password_required)
                viewBinding.fsuVisibility.setInvisible(true)
                listOf(viewBinding.edtPassword)
            }
            viewBinding.edtFirstName.text?.isBlank() == true -> {
                viewBinding.textInputFirstName.error = getString(com.evnelia.R.string.firstname_required)
                listOf(viewBinding.edtFirstName)
            }
            viewBinding.edtLastName.text?.isBlank() == true -> {
                viewBinding.textInputLastName.error = getString(com.evnelia.R.string.lastname_required)
                listOf(viewBinding.edtLastName)
            }
            phone.isBlank() -> {
                viewBinding.textInputPhone.error = getString(R.string.phone_required)
                listOf(viewBinding.edtPhone)
            }
            // Passing this check also sets customer.phone to the E.164 form, which the else branch
            // then relies on.
            !phone.isPhoneNumberValid(viewBinding.ccp.selectedCountryCodeAsInt) -> {
                viewBinding.textInputPhone.error = getString(R.string.phone_invalid)
                listOf(viewBinding.edtPhone)
            }
            else -> {
                // The email is stored trimmed, while the password is stored exactly as typed.
                customer.email = email
                customer.password = password

                customer.firstName = viewBinding.edtFirstName.text.toString()
                customer.lastName = viewBinding.edtLastName.text.toString()
                customer.promotionSms = viewBinding.rdYes.isChecked
                customer.promotionEmail = viewBinding.rdYes.isChecked
                customer.ipAddress = Util.getLocalIpAddress()
                customer.companyId = prefs.company?.id ?: 692
                customer.customerType = "MEMBER"
                // Whether the customer receives push notifications follows the stored preference
                // for the native in-app message prompt.
                customer.receivePushNotification = prefs.nativeInAppMessagePushPrompt
                // Country and language come from the first company locale marked isDefault. If
                // there is none, or no company, those fields keep their previous values.
                prefs.company?.let {
                    it.languageLocales?.forEach { item ->
                        if (item.isDefault) {
                            customer.country = item.country
                            customer.language = item.language
                            // Leaves the let block, so later default locales are ignored.
                            return@let
                        }
                    }
                }
                return true
            }
        }
        editTexts.firstOrNull()?.requestFocus()
        return false
    }


    /**
     * Normalises the input to an international form, then returns true for the first supported
     * region in which parseAndValidate yields a number. On success it stores that number in
     * customer.phone as E.164.
     */
    private fun String.isPhoneNumberValid(countryCode: Int): Boolean {
        val isoCodes = phoneNumberUtil.supportedRegions

        // With countryCode 44, "7911123456" becomes "+447911123456", "447911123456" gets only a
        // leading "+", and "++447911123456" collapses to "+447911123456".
        val fullNumber = when {
            startsWith("++") -> this.replace("++", "+")
            startsWith("+") -> this
            startsWith(countryCode.toString()) -> "+$this"
            else -> "+$countryCode$this"
        }

        // Stops at the first region that returns a non-null number. If none does, the result is
        // false and customer.phone is left unchanged.
        isoCodes.forEach { isoCode ->
            val number = phoneNumberUtil.parseAndValidate(fullNumber, isoCode)
            if (number != null) {
                customer.phone = phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
                return true
            }
        }
        return false
    }


    /**
     * Logs a Facebook completed-registration event with the method and the company currency. It
     * does nothing unless the SDK is initialised and a company is stored.
     */
    private fun logCompleteRegistrationEvent(registrationMethod: String = "Email") {
        if (FacebookSdk.isInitialized()) {
            prefs.company?.let {
                val logger = AppEventsLogger.newLogger(activity)
                val parameters = Bundle()
                parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod)
                parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, Util.getCompanyCurrency(it))
                logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters)
            }
        }
    }

    private fun logSignUpFirebaseEvent() {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "Email")
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
    }

    /**
     * Registration-complete tracking is compiled in or out by the USE_KOCHAVA build flag.
     */
    private fun logSignUpKochavaEvent() {
        if (BuildConfig.USE_KOCHAVA) {
            val event = Event.buildWithEventType(EventType.REGISTRATION_COMPLETE)
            event.send()
        }
    }

    /**
     * Under the same flag, and only with a stored company, shows the GDPR consent UI once sign-up
     * has finished.
     */
    private fun checkConsentGDPRKochava() {
        if (BuildConfig.USE_KOCHAVA) {
            prefs.company?.let {
                consentGDPRComponent?.show(it)
            }
        }
    }

    /**
     * Inflates the binding without attaching it, since the fragment framework adds the returned
     * view to the container itself.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentAuthRegisterBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentAuthRegisterBinding.bind(view)
}
