/*
 * Shows and edits a customer's marketing preferences for email, SMS and push notifications, and
 * keeps them in step with the backend and with OneSignal. initViewModel fills the switches from
 * the stored customer and observes onUpdateCustomer. Each successful update refreshes the screen,
 * sends OneSignal tags and subscriptions, and pushes a profile through mainViewModel. Email and
 * SMS taps check connectivity before calling updateCustomer. onResume reads the system
 * notification state, then queries OneSignal for the email state and then the SMS state; the SMS
 * step ends in updateCustomer. The lateinit customer field is shared by all of these steps and is
 * only assigned in updateUI.
 */
package com.evnelia.ui.user

import android.app.NotificationManager
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentMarketingPreferencesBinding
import com.evnelia.extentions.showToast
import com.evnelia.extentions.visible
import com.evnelia.models.CompanyIntegrationParam
import com.evnelia.models.Customer
import com.evnelia.models.dto.OneSignalDTO
import com.evnelia.utils.CheckInternet
import com.evnelia.utils.Util
import com.onesignal.OneSignal
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarketingPrefsFragment : BaseNavFragment<UserViewModel, FragmentMarketingPreferencesBinding>() {

    override val viewModel: UserViewModel by viewModel()
    /**
     * Working copy of the customer. updateUI assigns it; switch taps, onResume and the
     * subscription checks change it; updateCustomer sends it.
     */
    private lateinit var customer: Customer

    override fun initViewModel() {
        super.initViewModel()
        // Runs before the observer is attached, so customer is set from the stored customer before
        // any result or tap uses it.
        updateUI()

        viewModel.onUpdateCustomer.observe(viewLifecycleOwner) {
            // While a request is loading, the cards stop taking clicks and the progress bar is
            // shown.
            viewBinding.cardEmail.isClickable = !it.isLoading
            viewBinding.cardSms.isClickable = !it.isLoading
            viewBinding.cardPushNotification.isClickable = !it.isLoading
            viewBinding.linearProgress.visible = it.isLoading

            when {
                it.isSuccess -> {
                    // updateUI replaces this.customer when it.data is non-null, so pushProfile
                    // below sends the refreshed copy.
                    updateUI(it.data)
                    if (Util.sendDataTagsOneSignal(it.data)) sendTagsOneSignal(it.data)
                    setOneSignalExternalUserId(it.data)
                    if (mainViewModel.clevertapDefaultInstance != null) pushProfile(customer)
                }
                it.isError -> {
                    // With null data this falls back to the stored customer, which moves the
                    // switches back to the saved values.
                    updateUI(it.data)
                    showToast(R.string.response_error)
                }
            }
        }
    }

    /**
     * Builds a flat profile map and hands it to the instance held by mainViewModel. MSG-push and
     * MSG-whatsapp are sent as true whatever the switches show.
     */
    private fun pushProfile(customer: Customer) {
        val clevertapDefaultInstance = mainViewModel.clevertapDefaultInstance
        if (clevertapDefaultInstance != null) {
            val profileUpdate = HashMap<String, Any?>()
            profileUpdate["Name"] = (customer.firstName + ' ' + customer.lastName)
            profileUpdate["Identity"] = customer.id
            profileUpdate["Email"] = customer.email
            profileUpdate["Phone"] = customer.phone
            profileUpdate["MSG-email"] = customer.promotionEmail
            profileUpdate["MSG-push"] = true
            profileUpdate["MSG-sms"] = customer.promotionSms
            profileUpdate["MSG-whatsapp"] = true
            profileUpdate["RegistrationStartDate"] = customer.registrationDate
            profileUpdate["PreferredLanguage"] = customer.language
            profileUpdate["Country"] = customer.country
            profileUpdate["UserType"] = customer.customerType
            clevertapDefaultInstance.pushProfile(profileUpdate)
        }
    }

    private fun setOneSignalExternalUserId(customer: Customer?) {
        OneSignal.setExternalUserId(customer?.id.toString())

        // The OneSignal app id comes from the company's ONESIGNAL integration, parameter "app_id".
        // If it is missing the method returns here, so neither the email nor the SMS subscription
        // is touched.
        var appId: CompanyIntegrationParam? = null
        mainViewModel.prefs.company?.companyIntegrations?.find { it.vendorName == "ONESIGNAL" }
            ?.companyIntegrationParams?.find { it.key == "app_id" }?.let { appId = it }
        if (appId == null) return

        // If the device already has an email subscription id, only its opt state is sent:
        // notification_types is 1 when promotionEmail is true, otherwise -2.
        if (OneSignal.getDeviceState() != null && OneSignal.getDeviceState()!!.emailUserId != null) {
            val body = OneSignalDTO()
            body.app_id = appId!!.value
            body.notification_types = if (customer?.promotionEmail == true) 1 else -2
            viewModel.optInOutSubscriptionOnesignal(OneSignal.getDeviceState()!!.emailUserId!!, body)
                .observe(owner) {}

        } else if (customer?.email != null) {
            // With no email subscription yet, the email is registered first. After success, a
            // request is sent only when promotionEmail is false, so that request always carries
            // -2.
            OneSignal.setEmail(customer.email!!, object : OneSignal.EmailUpdateHandler {
                override fun onSuccess() {
                    if (!customer.promotionEmail) {
                        val body = OneSignalDTO()
                        body.app_id = appId!!.value
                        body.notification_types = if (customer.promotionEmail) 1 else -2
                        viewModel.optInOutSubscriptionOnesignal(
                            OneSignal.getDeviceState()!!.emailUserId!!,
                            body
                        ).observe(owner) {}
                    }
                }

                override fun onFailure(error: OneSignal.EmailUpdateError) {}

            })
        }

        mainViewModel.prefs.company?.companyIntegrations?.find { it.vendorName == "ONESIGNAL" }
            ?.companyIntegrationParams?.find { it.key == "app_id" }?.let { appId = it }
        if (appId == null) return

        // The SMS branch mirrors the email branch and uses promotionSms.
        if (OneSignal.getDeviceState() != null && OneSignal.getDeviceState()?.smsUserId != null) {
            val body = OneSignalDTO()
            body.app_id = appId!!.value
            body.notification_types = if (customer?.promotionSms == true) 1 else -2
            viewModel.optInOutSubscriptionOnesignal(OneSignal.getDeviceState()?.smsUserId!!, body)
                .observe(owner) {}

        } else if (customer != null) {
            var phoneNumber = customer.phone
            if (phoneNumber != null) {
                // Numbers without an international prefix are treated as UK numbers
                if (!phoneNumber.contains("+")) {
                    // For example, "07123456789" becomes "+447123456789", "7123456789" becomes
                    // "+447123456789", and "+33612345678" is left as is.
                    phoneNumber =
                        if (phoneNumber.startsWith("0")) phoneNumber.replaceFirst("0", "+44")
                        else "+44$phoneNumber"
                }
                OneSignal.setSMSNumber(phoneNumber, object : OneSignal.OSSMSUpdateHandler {
                    // Unlike the email path, a successful SMS registration sends the opt state in
                    // both cases: 1 when promotionSms is true, otherwise -2.
                    override fun onSuccess(response: JSONObject?) {
                        val body = OneSignalDTO()
                        body.app_id = appId!!.value
                        body.notification_types = if (customer.promotionSms) 1 else -2
                        viewModel.optInOutSubscriptionOnesignal(
                            OneSignal.getDeviceState()?.smsUserId!!,
                            body
                        ).observe(owner) {}
                    }

                    override fun onFailure(error: OneSignal.OSSMSUpdateError?) {}

                })
            }
        }
    }

    /**
     * Tags the OneSignal user with the first and last name. It runs only when
     * Util.sendDataTagsOneSignal allows it, and any exception is printed and swallowed.
     */
    private fun sendTagsOneSignal(customer: Customer?) {
        try {
            val sendTags = JSONObject()
            sendTags.put("first_name", customer?.firstName)
            sendTags.put("last_name", customer?.lastName)
            OneSignal.sendTags(sendTags)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun initListeners() {
        super.initListeners()

        viewBinding.icBack.setOnClickListener {
            navigateUp()
        }

        val weeklyNewsTap = View.OnClickListener {
            // When there is no connection, updateUI() resets the switches from the stored
            // customer, which undoes the tap. Each tap is answered once: a later connectivity
            // change sends nothing.
            val checkInternet = CheckInternet(requireContext())
            checkInternet.observe(viewLifecycleOwner) {
                checkInternet.removeObservers(viewLifecycleOwner)
                if (it == true) {
                    // All three switch states are copied, not only the one tapped. Push counts as
                    // on only when its card is visible and its switch is checked.
                    customer.promotionEmail = viewBinding.swEmail.isChecked
                    customer.promotionSms = viewBinding.swSms.isChecked
                    customer.receivePushNotification =
                        viewBinding.cardPushNotification.visible && viewBinding.swPush.isChecked
                    viewModel.updateCustomer(customer)
                } else {
                    updateUI()
                    showToast(R.string.no_internet)
                }
            }
        }

        val pushNotificationTap = View.OnClickListener {
            // The switch has already toggled when this runs. Unchecked on a visible card means the
            // user turned it off; every other case opens the turn-on dialog. Neither dialog
            // changes the setting: both can only open system settings.
            if (viewBinding.cardPushNotification.visible && !viewBinding.swPush.isChecked) openAlertTurnOffNotificationDialog()
            else openAlertTurnOnNotificationDialog()
        }

        viewBinding.swEmail.setOnClickListener(weeklyNewsTap)
        viewBinding.swSms.setOnClickListener(weeklyNewsTap)
        viewBinding.swPush.setOnClickListener(pushNotificationTap)
    }

    override fun onResume() {
        super.onResume()
        // The switch is overwritten with the system's actual state, so a change made in system
        // settings shows up here on return.
        viewBinding.swPush.isChecked = areNotificationsEnabled()
        customer.receivePushNotification =
            viewBinding.cardPushNotification.visible && viewBinding.swPush.isChecked

        var appId: CompanyIntegrationParam? = null
        mainViewModel.prefs.company?.companyIntegrations?.find { it.vendorName == "ONESIGNAL" }
            ?.companyIntegrationParams?.find { it.key == "app_id" }?.let { appId = it }
        // Starts the chain of checks: email, then SMS, then updateCustomer.
        if (appId != null) checkEmailSubscriptionState(appId!!.value)
    }

    private fun checkEmailSubscriptionState(appId: String) {
        // Without an email subscription id nothing more happens, so the SMS check and
        // updateCustomer are skipped too.
        if (OneSignal.getDeviceState() != null && OneSignal.getDeviceState()!!.emailUserId != null) {
            val body = HashMap<String, String>()
            body["app_id"] = appId
            viewModel.checkSubscriptionStateOnesignal(
                OneSignal.getDeviceState()?.emailUserId!!,
                body
            ).observe(owner) {
                viewBinding.cardEmail.isClickable = !it.isLoading
                viewBinding.cardSms.isClickable = !it.isLoading
                viewBinding.cardPushNotification.isClickable = !it.isLoading
                viewBinding.linearProgress.visible = it.isLoading

                if (it.isSuccess) {
                    // For example, invalid_identifier true turns the email switch off and sets
                    // promotionEmail to false. Success and error both go on to the SMS check.
                    viewBinding.swEmail.isChecked = !it.data?.invalid_identifier!!
                    customer.promotionEmail = !it.data!!.invalid_identifier
                    checkSmsSubscriptionState(appId)
                } else if (it.isError) checkSmsSubscriptionState(appId)
            }
        }
    }

    private fun checkSmsSubscriptionState(appId: String) {
        // Without an SMS subscription id the chain stops and no updateCustomer is sent.
        if (OneSignal.getDeviceState()?.smsUserId != null) {
            val body = HashMap<String, String>()
            body["app_id"] = appId
            viewModel.checkSubscriptionStateOnesignal(
                OneSignal.getDeviceState()?.smsUserId!!,
                body
            ).observe(owner) {
                viewBinding.cardEmail.isClickable = !it.isLoading
                viewBinding.cardSms.isClickable = !it.isLoading
                viewBinding.cardPushNotification.isClickable = !it.isLoading
                viewBinding.linearProgress.visible = it.isLoading

                if (it.isSuccess) {
                    viewBinding.swSms.isChecked = !it.data?.invalid_identifier!!
                    customer.promotionSms = !it.data!!.invalid_identifier
                    // updateCustomer causes onUpdateCustomer to emit, and that observer then
                    // refreshes the screen and resends the OneSignal and profile data.
                    viewModel.updateCustomer(customer)
                } else if (it.isError) viewModel.updateCustomer(customer)
            }
        }
    }

    private fun openAlertTurnOffNotificationDialog() {
        // Cancel, or dismissing the dialog, puts the switch back to checked. The real state is
        // read again in onResume.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.notification_is_turned_on)
            .setMessage(R.string.notification_is_turned_on_msg)
            .setCancelable(true)
            .setNegativeButton(R.string.cancel) { _, _ -> viewBinding.swPush.isChecked = true }
            .setOnCancelListener { viewBinding.swPush.isChecked = true }
            .setPositiveButton(R.string.action_settings) { _, _ ->
                val intent = Intent()
                // Opens the app's notification settings screen. Android O and later read the
                // package from the APP_PACKAGE extra; older versions use the app_package and
                // app_uid extras.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", requireActivity().packageName)
                else {
                    intent.putExtra("app_package", requireActivity().packageName)
                    intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
                }
                startActivity(intent)
            }.show()
    }

    private fun openAlertTurnOnNotificationDialog() {
        // Only the Cancel button puts the switch back to off; no cancel listener is set.
        AlertDialog.Builder(requireContext()).setTitle(R.string.notification_is_turned_off)
            .setMessage(R.string.notification_is_turned_off_msg).setCancelable(true)
            .setNegativeButton(R.string.cancel) { _, _ -> viewBinding.swPush.isChecked = false }
            .setPositiveButton(R.string.action_settings) { _, _ ->
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                    intent.putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        requireActivity().packageName
                    )
                else {
                    intent.putExtra("app_package", requireActivity().packageName)
                    intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
                }
                startActivity(intent)
            }.show()
    }

    /**
     * On O and later, this returns false if the app's notifications are off or if any channel has
     * importance NONE. An empty channel list counts as enabled, because all() is true on it.
     */
    private fun areNotificationsEnabled(): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager =
                requireActivity().getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) return false
            val channels = notificationManager.notificationChannels
            return channels.all { it.importance != NotificationManager.IMPORTANCE_NONE }
        }
        return NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
    }

    private fun updateUI(customer: Customer? = null) {
        // The push card is visible only when the company has clientSendPushNotification set to
        // true. If there is no company, the visibility is left unchanged.
        viewModel.getCompany()?.let { viewBinding.cardPushNotification.visible = it.clientSendPushNotification == true }
        (customer ?: viewModel.getCustomer())?.let {
            this.customer = it

            viewBinding.swEmail.isChecked = it.promotionEmail
            viewBinding.swSms.isChecked = it.promotionSms
            viewBinding.swPush.isChecked = it.receivePushNotification
        }
    }

    /**
     * Inflates the view without attaching it; the container handles the attaching.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMarketingPreferencesBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentMarketingPreferencesBinding.bind(view)
}
