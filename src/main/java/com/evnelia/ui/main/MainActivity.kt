/*
 * Hosts the app's navigation drawer and nav host, and links the signed-in customer to several
 * analytics, messaging and support SDKs. onCreate pulls remote config data through
 * RemoteConfigInterceptor before handing over to the base class. initViewModel sets up CleverTap
 * from the company integrations, then observes the customer. A non-null customer fills the drawer
 * header and is identified to Crashlytics, Firebase Analytics, CleverTap, Kochava and Intercom,
 * and every emission, null included, feeds OneSignal setup. Drawer buttons navigate through the
 * shared NavController, and the logout button clears those identities again. Remote config strings
 * such as intercom, contact_support and set_user_id act as switches, and an empty string counts as
 * not configured.
 */
package com.evnelia.ui.main

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import com.facebook.applinks.AppLinkData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.kochava.tracker.Tracker
import com.kochava.tracker.events.Events
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseActivity
import com.evnelia.core.ui.RemoteConfigInterceptor
import com.evnelia.databinding.ActivityMainBinding
import com.evnelia.extentions.setVisible
import com.evnelia.models.ApplicationVersion
import com.evnelia.models.Channel
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.IntegrationType
import com.evnelia.models.dto.OneSignalDTO
import com.evnelia.models.Version
import com.evnelia.ui.change_language.DialogLanguage
import com.evnelia.ui.splash.SplashActivity
import com.evnelia.utils.ShakeHelper
import com.evnelia.utils.Util

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.Intercom.Visibility
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), CTInboxListener,
    CTPushNotificationListener, DisplayUnitListener, PushPermissionResponseListener {

    /**
     * Resolved through Koin. The prefs, the CleverTap instance and the LiveData used throughout
     * this activity all live on this view model.
     */
    override val viewModel: MainViewModel by viewModel()
    /**
     * Stays null until initNavigation runs. Every use goes through a safe call, so navigation
     * before that point does nothing.
     */
    private var navController: NavController? = null

    /**
     * Set to true in onPause and read in onResume, so that onResume can tell whether the activity
     * is coming back from a pause.
     */
    private var inBackground: Boolean = false

    override fun initViewModel() {
        super.initViewModel()
        // CleverTap is set up before the customer observer is attached, so the observer's
        // clevertapDefaultInstance check can already see the instance when one was created.
        initCleverTap(viewModel.prefs.company)
        //Multi language
        val company: Company? = viewModel.prefs.company
        val languageLocales: Int = company?.languageLocales?.size!!
        // The two language entries in the drawer appear only when the company offers more than one
        // locale and the build enables multi-language. In every other case both entries are
        // hidden.
        if (languageLocales > 1 && BuildConfig.MULTI_LANGUAGE)
        {
            viewBinding.navChangeLanguage.setVisible(true)
            viewBinding.navChangeLanguageLog.setVisible(true)
            if (viewModel.prefs.company != null && viewModel.prefs.company?.languageLocales != null) {
                for (i in 0 until viewModel.prefs.company?.languageLocales!!.size) {
                    if (viewModel.prefs.company?.languageLocales?.get(i)?.language?.lowercase() == viewModel.prefs.language.lowercase()) {
                        // The stored index is one-based. For example, with locales [en, ro] and a
                        // saved language of "RO", the match is at index 1, so intLanguage becomes
                        // 2. If nothing matches, intLanguage keeps its previous value.
                        viewModel.intLanguage = i+1
                        break
                    }
                }
            }
        }else{
            viewBinding.navChangeLanguage.setVisible(false)
            viewBinding.navChangeLanguageLog.setVisible(false)
        }

        //delivery zones settings
        viewModel.getDeliveryZoneSetting()

        // Drives the whole drawer header and all the per-user SDK identification. It runs again on
        // every new customer value, so each SDK call here may repeat.
        viewModel.onCustomer.observe(this) { customer: Customer? ->
            val name: String
            if (customer != null) {
                FirebaseCrashlytics.getInstance().setUserId("" + customer.id + " " + customer.firstName)
                viewBinding.layoutLoggedOut.setVisible(false)
                viewBinding.mainLoggedIn.setVisible(true)
                viewBinding.tvMail.text = customer.email
                name = String.format("%s %s", customer.firstName, customer.lastName)
                ShakeHelper.registerUser(customer)
                // Support visibility depends on two remote config strings. When both are empty,
                // support is hidden. When only contact_support is set, it is parsed as JSON and
                // may hide support. In any other case, including zendesk being set, visibility is
                // left as it is.
                if (Firebase.remoteConfig.getString("contact_support")
                        .isEmpty() && Firebase.remoteConfig.getString("zendesk")
                        .isEmpty()
                ) {
                    viewBinding.navSupport.visibility = View.GONE
                } else if (Firebase.remoteConfig.getString("contact_support").isNotEmpty() &&
                    Firebase.remoteConfig.getString("zendesk").isEmpty()
                ) {
                    val contactSupport = JSONObject(Firebase.remoteConfig.getString("contact_support"))
                    // Support is hidden here only when use_branch_data is true and both the phone
                    // and the email in the JSON are empty. Any non-empty contact keeps the entry
                    // visible.
                    if (contactSupport.getBoolean("use_branch_data")) {
                        // the e-mail is only read when no phone number is set
                        if (contactSupport.getString("phone").isNullOrEmpty() &&
                            contactSupport.getString("email").isNullOrEmpty()
                        ) {
                            viewBinding.navSupport.visibility = View.GONE
                        }
                    }
                }
                // The CleverTap profile is pushed only when initCleverTap managed to build an
                // instance.
                if (viewModel.clevertapDefaultInstance != null) {
                    pushProfile(customer)
                }
                // An empty set_user_id sets the Analytics user id anyway. The value "true" sets it
                // too. Any other value, such as "false", leaves the user id unset.
                if (Firebase.remoteConfig.getString("set_user_id") != "") {
                    if (Firebase.remoteConfig.getString("set_user_id") == "true") {
                        FirebaseAnalytics.getInstance(this)
                            .setUserId("" + customer.id)
                    }
                } else {
                    FirebaseAnalytics.getInstance(this)
                        .setUserId("" + customer.id)
                }

                // Runs only in builds with USE_KOCHAVA. The customer id is registered both as the
                // default user id and as a "User ID" identity link before the tracker is started.
                if (BuildConfig.USE_KOCHAVA) {
                    //Notify Kochava Tracker of the default User ID
                    val userDefaultId = customer.id.toString()
                    Events.getInstance().registerDefaultUserId(userDefaultId)

                    //Register the user id as a custom identity link
                    val userCustomId = customer.id.toString()
                    Tracker.getInstance().registerIdentityLink("User ID", userCustomId)
                    Tracker.getInstance().startWithAppGuid(this, "YOUR_KOCHAVA_APP_GUID")
                }
                
                
                //intercom
                initIntercom()
                successfulLoginIntercom(customer)
                // Called after initIntercom and the login. Like them, it does nothing unless the
                // intercom remote config string is non-empty.
                setIntercomBadge()

            } else {
                // For a logged-out state, the header is cleared and Shake is told there is no
                // user. OneSignal setup below still runs, with a null customer.
                viewBinding.layoutLoggedOut.setVisible(true)
                viewBinding.mainLoggedIn.setVisible(false)
                viewBinding.tvMail.text = ""
                name = ""
                ShakeHelper.registerUser(null)
            }
            viewBinding.tvName.text = name
            // Runs for both logged-in and logged-out emissions. With a null customer, accepting
            // the push prompt only sets a preference flag.
            initOneSignal(viewModel.prefs.company, customer)
        }
        viewModel.getCustomer()

        // The debug application id is mapped to its release id, so debug builds look up the same
        // version records as release builds.
        val versionsPackage = if (BuildConfig.APPLICATION_ID == "com.deliveron.deliveronapp.debug") "com.deliveron.deliveronapp" else BuildConfig.APPLICATION_ID

        viewModel.getApplicationVersions(versionsPackage).observe(this) { resource ->
            if (resource.isSuccess()) {
                // Wraps the installed versionName so it can be compared with the server's
                // versionId using Version's ordering.
                val version = Version(packageManager.getPackageInfo(packageName, 0).versionName)
                val applicationVersionResponse = resource.data
                // Only the first returned entry is compared; the dialog opens only when its
                // versionId is strictly greater than the installed one, e.g. 1.6 over 1.5, not 1.5.
                applicationVersionResponse?.firstOrNull()?.let {
                    if (version < Version(it.versionId)) {
                        showUpdateDialog(it)
                    }
                }
            }
        }
    }
    
    /**
     * Reads the intercom remote config string as JSON. The SDK is initialised only when both
     * app_id and android_app_key are present. Launcher visibility is applied separately whenever
     * set_launcher_visible exists.
     */
    private fun initIntercom(){
        if (Firebase.remoteConfig.getString("intercom") != ""){
            val jsonObject = JSONObject(Firebase.remoteConfig.getString("intercom"))
            if (!jsonObject.isNull("app_id") && !jsonObject.isNull("android_app_key")){
                Intercom.initialize(
                    application,
                    jsonObject.getString("android_app_key"),
                    jsonObject.getString("app_id")
                )
            }
            if (!jsonObject.isNull("set_launcher_visible")){
                // Any casing of "yes" makes the launcher visible. Every other value hides it.
                if (jsonObject.getString("set_launcher_visible").equals("YES", ignoreCase = true)){
                    Intercom.client().setLauncherVisibility(Visibility.VISIBLE)
                } else {
                    Intercom.client().setLauncherVisibility(Visibility.GONE)
                }
            }
        }
    }
    
    /**
     * Shows the unread conversation count on tvBadge, or hides the badge at zero. A listener is
     * then added so later count changes update the badge too.
     */
    private fun setIntercomBadge(){
        if (Firebase.remoteConfig.getString("intercom") != ""){
            if (Intercom.client().unreadConversationCount > 0) {
                viewBinding.tvBadge.visibility = View.VISIBLE
                viewBinding.tvBadge.text = "" + Intercom.client().unreadConversationCount
            } else {
                viewBinding.tvBadge.visibility = View.GONE
            }
            // The listener only uses its argument to choose visibility. The text is read again
            // from the client, so "3" appears when three conversations are unread.
            Intercom.client().addUnreadConversationCountListener {
                if (it > 0) {
                    viewBinding.tvBadge.visibility = View.VISIBLE
                    viewBinding.tvBadge.text = "" + Intercom.client().unreadConversationCount
                } else {
                    viewBinding.tvBadge.visibility = View.GONE
                }
            }
        }
    }
    
    /**
     * Logs the customer into Intercom by id alone, then pushes the profile attributes. Both
     * callbacks are empty, so a failed login still goes on to updateUser.
     */
    private fun successfulLoginIntercom(customer: Customer){
        if (Firebase.remoteConfig.getString("intercom") != ""){
            // Authenticate a returning user
            val userId = customer.id.toString()

            val registration = Registration.create().withUserId(userId)

            Intercom.client().loginIdentifiedUser(registration, object : IntercomStatusCallback {
                override fun onSuccess() {
                }

                override fun onFailure(intercomError: IntercomError) {
                }
            })
            updateIntercomUser(customer)
        }
    }
    
    /**
     * Builds the Intercom profile from the customer and the company in prefs. When the remote
     * config defines identity_verification_secret_android, it also sets the user hash.
     */
    private fun updateIntercomUser(customer: Customer){
        //set the user's attributes
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The registration date must match "yyyy-MM-dd HH:mm:ss". A null date leaves signedUpAt
        // null, and a string that does not match makes SimpleDateFormat.parse throw a
        // ParseException.
        val date: Date? = customer.registrationDate?.let { sdf.parse(it) }
        // Milliseconds are divided by 1000 to give seconds. For example, a parsed time of
        // 1_700_000_000_123 ms becomes 1_700_000_000.
        val millis: Long? = date?.time?.div(1000)
        val company =
            io.intercom.android.sdk.Company.Builder().withName(viewModel.prefs.company?.name).withCompanyId(
                viewModel.prefs.company?.id.toString()
            ).build()
        val userAttributes = UserAttributes.Builder()
            .withName(customer.firstName)
            .withEmail(customer.email)
            .withUserId(customer.id.toString())
            .withPhone(customer.phone)
            .withSignedUpAt(millis) // Pass the number of seconds since epoch
            .withCustomAttribute("tag", "Customer")
            .withCompany(company)
            .build()

        Intercom.client().updateUser(userAttributes, object : IntercomStatusCallback {
            override fun onSuccess() {
            }

            override fun onFailure(intercomError: IntercomError) {
            }
        })
        // Parsed again from remote config, because this method is reached only from
        // successfulLoginIntercom, which has already checked that the string is non-empty.
        val value = JSONObject(Firebase.remoteConfig.getString("intercom"))
        if (!value.isNull("identity_verification_secret_android")){
            //set the user hash
            Intercom.client().setUserHash(value.getString("identity_verification_secret_android"))
        }
    }

    /**
     * Sends one CleverTap profile update built from the customer fields. Keys prefixed with MSG-
     * control messaging subscriptions.
     */
    private fun pushProfile(customer: Customer) {
        val cleverTapDefaultInstance: CleverTapAPI? = viewModel.clevertapDefaultInstance
        if (cleverTapDefaultInstance != null) {
            val profileUpdate = HashMap<String, Any?>()
            //main properties
            profileUpdate["Name"] = customer.firstName + " " + customer.lastName
            profileUpdate["Identity"] = customer.id
            profileUpdate["Email"] = customer.email
            profileUpdate["Phone"] = customer.phone
            profileUpdate["MSG-email"] = customer.promotionEmail
            // Push and WhatsApp are always sent as subscribed. Only email and SMS follow the
            // customer's promotion flags.
            profileUpdate["MSG-push"] = true
            profileUpdate["MSG-sms"] = customer.promotionSms
            profileUpdate["MSG-whatsapp"] = true
            profileUpdate["RegistrationStartDate"] = customer.registrationDate
            profileUpdate["PreferredLanguage"] = customer.language
            
            //additional attributes
            profileUpdate["Country"] = customer.country
            profileUpdate["UserType"] = customer.customerType
            
            cleverTapDefaultInstance.pushProfile(profileUpdate)
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by tapping outside it. When forceUpdate is true
     * there is no cancel button, so the dialog stays until the app leaves the screen.
     */
    private fun showUpdateDialog(applicationVersion: ApplicationVersion) {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.update_title)
        builder.setPositiveButton(R.string.update) { _, _ -> }
        if (!applicationVersion.forceUpdate) {
            builder.setNegativeButton(R.string.update_cancel) { d, _ -> d.dismiss() }
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        // The positive button's listener is replaced after show(). Clicking it therefore opens the
        // update URL without dismissing the dialog, which keeps a forced update dialog on screen
        // when the user returns.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val uri = Uri.parse(applicationVersion.applicationUpdateUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun initView() {
        super.initView()
        initNavigation()
    }

    override fun onResume() {
        super.onResume()
        // Observers first see whether the activity was paused, set synchronously, and then a
        // posted false. For example, after onPause the value goes true and then false, while a
        // first start gives false twice.
        viewModel.wasInBackground.value = inBackground
        inBackground = false
        viewModel.wasInBackground.postValue(inBackground)
    }

    override fun onPause() {
        super.onPause()
        inBackground = true
    }

    override fun initListeners() {
        super.initListeners()

        val button = viewBinding.tvName

        // Counter to keep track of button clicks
        val clickCount = AtomicInteger()

        // Handler to reset the click count after a certain period
        val resetHandler = Runnable { clickCount.set(0) }

        // A hidden crash trigger on the name text. Each click restarts a one-second timer that
        // resets the counter, so ten clicks each less than a second apart throw a RuntimeException
        // logged with the click count.
        button.setOnClickListener { v ->
            clickCount.getAndIncrement()
            Timber.d("click: %d", clickCount.get())
            if (clickCount.get() >= 10) {
                // Forcing a crash
                FirebaseCrashlytics.getInstance().log("click count: " + clickCount.get())
                throw RuntimeException("Test Crash: " + viewModel.prefs.customer?.firstName)
            }

            // Setting the resetHandler to run after 1000 milliseconds
            v.removeCallbacks(resetHandler)
            // Removing the pending reset before posting a new one means the counter is cleared
            // only one second after the last click, not after the first.
            v.postDelayed(resetHandler, 1000)
        }

        // Opens the auth screen outside the checkout flow. Create Account adds isSignUp so the
        // same destination starts in sign-up mode.
        viewBinding.navLogIn.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isCheckout", false)
            navigate(R.id.authFragment, bundle)
        }

        viewBinding.navCreateAccount.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isCheckout", false)
            bundle.putBoolean("isSignUp", true)
            navigate(R.id.authFragment, bundle)
        }

        // The drawer is open while its own entry is clicked, so toggleDrawer closes it before the
        // language dialog appears.
        viewBinding.navChangeLanguage.setOnClickListener { toggleDrawer()
            DialogLanguage().show(supportFragmentManager, "dialog_language")}

        viewBinding.navChangeLanguageLog.setOnClickListener { toggleDrawer()
            DialogLanguage().show(supportFragmentManager, "dialog_language")}

        // Order Now only closes the drawer, leaving the current screen in place.
        viewBinding.navOrderNow.setOnClickListener {
            toggleDrawer()
        }

        viewBinding.navOrderNowLog.setOnClickListener {
            toggleDrawer()
        }

        viewBinding.navDeliveryAddresses.setOnClickListener {
            navigate(R.id.addressListFragment)
        }

        viewBinding.navPreviousOrders.setOnClickListener {
            navigate(R.id.orderHistoryFragment)
        }

        viewBinding.navUserProfile.setOnClickListener {
            navigate(R.id.userProfileFragment)
        }

        viewBinding.navUpdatePassword.setOnClickListener {
            navigate(R.id.changePasswordFragment)
        }

        viewBinding.navMarketingPreferences.setOnClickListener {
            navigate(R.id.marketingPrefsFragment)
        }

        viewBinding.navDeleteAccount.setOnClickListener {
            navigate(R.id.deleteAccountFragment)
        }

        viewBinding.navPrivacyTerms.setOnClickListener {
            navigate(R.id.privacyTermsFragment)
        }

        viewBinding.navPrivacyTermsLog.setOnClickListener {
            navigate(R.id.privacyTermsFragment)
        }

        viewBinding.navSupport.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("viaMenuDrawer", true)
            navigate(R.id.supportFragment, bundle)
        }

        // Logs out in the view model, then clears each SDK identity. A CleverTap LOGGED_OUT event
        // is sent only when both an instance and a company exist. Kochava is cleared only in
        // builds that use it, and Intercom only when configured.
        viewBinding.exitApp.setOnClickListener {
            //logout
            viewModel.logout()
            viewBinding.drawerLayout.close()
            if (viewModel.clevertapDefaultInstance != null) {
                viewModel.prefs.company?.let { pushEventLogout(it) }
            }
            removeOneSignalExternalUserId()
            if (BuildConfig.USE_KOCHAVA) {
                //Clear the default User ID in Kochava Tracker
                Events.getInstance().registerDefaultUserId(null)
            }
            logoutIntercom()
        }
    }

    private fun logoutIntercom() {
        if (Firebase.remoteConfig.getString("intercom") != ""){
            Intercom.client().logout()
        }
    }

    /**
     * Builds a LOGGED_OUT event with device type, country and company id. Any exception thrown
     * while building or tracking it is swallowed, so logout continues.
     */
    private fun pushEventLogout(company: Company) {
        try {
            val events: HashMap<String, Any?> = HashMap<String, Any?>()
            events.put("Device_Type", "ANDROID_ORDERING")
            events.put("Country_ID", company.companyLocale?.country)
            events.put("Company_ID", company.id)
            Util.trackEvent(viewModel.clevertapDefaultInstance, "LOGGED_OUT", events)
        } catch (e: Exception) { }
    }

    /**
     * Navigates with fade animations for every enter, exit and pop transition, then closes the
     * drawer. The drawer closes even when navController is still null.
     */
    private fun navigate(destination: Int, data: Bundle? = null) {
        val navOptions = NavOptions.Builder().setEnterAnim(R.anim.fade_in).setExitAnim(
            R.anim.fade_out
        ).setPopEnterAnim(R.anim.fade_in).setPopExitAnim(R.anim.fade_out)
            .build()
        navController?.navigate(destination, data, navOptions)
        viewBinding.drawerLayout.close()
    }

    /**
     * Public entry point for typed NavDirections. It uses the graph's default animations instead
     * of the fades and also closes the drawer.
     */
    fun navigate(directions: NavDirections) {
        navController?.navigate(directions)
        viewBinding.drawerLayout.close()
    }

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityMainBinding =
        ActivityMainBinding.inflate(inflater)

    /**
     * The fragment at nav_host_fragment must be a NavHostFragment, or the cast throws. Linking the
     * drawer's NavigationView to the controller lets menu items navigate and highlight the current
     * destination.
     */
    private fun initNavigation() {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        navController?.apply {
            viewBinding.navView.setupWithNavController(this)
        }
    }

    /**
     * Opens or closes the start-edge drawer depending on whether it is currently open.
     */
    fun toggleDrawer() {
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else
            viewBinding.drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Configures OneSignal only when the company has a ONESIGNAL integration with an app_id
     * parameter. The first matching integration and parameter are used.
     */
    private fun initOneSignal(company: Company?, customer: Customer?) {
        val oneSignalAppId = company?.companyIntegrations?.firstOrNull { it.vendorName == "ONESIGNAL" }?.companyIntegrationParams?.firstOrNull { it.key == "app_id" }
        if (oneSignalAppId != null) {
            OneSignal.initWithContext(this)
            OneSignal.setAppId(oneSignalAppId.value)

            //promptForPushNotifications will show the native Android notification permission prompt.
            OneSignal.promptForPushNotifications(true) { accepted ->
                if (accepted) {
                    // After the prompt is accepted, a logged-in customer is identified to
                    // OneSignal. Without a customer, only nativeInAppMessagePushPrompt is
                    // recorded.
                    if (customer != null)
                        setOneSignalExternalUserId(customer)
                    else
                        viewModel.prefs.nativeInAppMessagePushPrompt = true
                }
            }
            //opened notifications handler
            OneSignal.setNotificationOpenedHandler { result: OSNotificationOpenedResult? ->
                if (result == null) return@setNotificationOpenedHandler
                val actionType = result.action.type
                val data = result.notification.launchURL
                // Only a plain open of the notification is handled. It relaunches through
                // SplashActivity with the notification's launch URL as the "URL" extra, and with
                // flags that allow starting from outside an activity and reuse an existing
                // instance.
                if (actionType === OSNotificationAction.ActionType.Opened) {
                    val i = Intent(this, SplashActivity::class.java)
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    i.putExtra("URL", data)
                    startActivity(i)
                }
            }
        }
    }

    /**
     * Links the OneSignal device to the customer id, then adds email and SMS subscriptions. A
     * subscription the customer declined promotions for is removed again right after it is
     * created.
     */
    private fun setOneSignalExternalUserId(customer: Customer) {
        OneSignal.setExternalUserId("${customer.id}")

        customer.email?.let {
            OneSignal.setEmail(
                it,
                object : OneSignal.EmailUpdateHandler {
                    override fun onSuccess() {
                        // Email push subscription was created!
                        if (customer.promotionEmail == false) {
                            // The removal runs only when promotionEmail is explicitly false. A
                            // null value keeps the email subscription.
                            val state = OneSignal.getDeviceState()
                            state?.emailUserId?.let { it1 -> removeSubscriptionOnesignal(it1) }
                        }
                    }

                    override fun onFailure(error: OneSignal.EmailUpdateError) {
                        // Email push subscription was not created.
                    }

                })
        }
        // SMS
        if (customer.phone != null) {
            var toNumber = customer.phone

            // Numbers without "+" receive a +44 prefix. "07123456789" becomes "+447123456789" by
            // replacing the first 0, and "7123456789" becomes "+447123456789". Any number already
            // containing "+" is kept as it is.
            if (!toNumber!!.contains("+")) {
                toNumber = if (toNumber.startsWith("0")) {
                    toNumber.replaceFirst("0", "+44")
                } else
                    "+44$toNumber"
            }

            OneSignal.setSMSNumber(
                toNumber, object : OneSignal.OSSMSUpdateHandler {
                    override fun onFailure(ex: OneSignal.OSSMSUpdateError) {
                    }

                    override fun onSuccess(results: JSONObject) {
                        // Unlike email, this check is a plain boolean, so any customer without SMS
                        // promotions loses the new SMS subscription.
                        if (!customer.promotionSms){
                            val state = OneSignal.getDeviceState()
                            val userId = state?.smsUserId
                            removeSubscriptionOnesignal(userId)
                        }
                    }
                }
            )
        }
    }
    /**
     * Looks up the OneSignal app id the same way initOneSignal does, and asks the view model to
     * update the given subscription id with notification_types set to -2. A null id or a missing
     * integration sends nothing.
     */
    fun removeSubscriptionOnesignal(userId: String?) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                val oneSignalAppId = viewModel.prefs.company?.companyIntegrations?.firstOrNull { it.vendorName == "ONESIGNAL" }?.companyIntegrationParams?.firstOrNull { it.key == "app_id" }
                if (oneSignalAppId != null) {
                    val body = OneSignalDTO()
                    body.app_id = oneSignalAppId.value
                    // The empty observer below ties the returned LiveData to this activity's
                    // lifecycle, and its result is ignored.
                    body.notification_types = -2
                    userId?.let {
                        viewModel.optInOutSubscriptionOnesignal(
                            it,
                            body
                        )
                            .observe(this@MainActivity) { }
                    }
                }
            }
        }
    }

    private fun removeOneSignalExternalUserId() {
        OneSignal.removeExternalUserId(object : OneSignal.OSExternalUserIdUpdateCompletionHandler {
            override fun onSuccess(results: JSONObject) {
            }

            override fun onFailure(error: OneSignal.ExternalIdError) {
            }
        })
    }

    /**
     * Picks CleverTap credentials from the company's integrations and, on success, stores the
     * instance on the view model and registers this activity for inbox, push, display-unit and
     * permission callbacks.
     */
    private fun initCleverTap(company: Company?) {
        // Returns early only for a company whose integration list exists and is empty. A null
        // company or a null list carries on, and then fails the credential check below.
        if (company?.companyIntegrations != null && company.companyIntegrations.isEmpty()) return

        // Among active CleverTap marketing-analytics integrations, the last one for the ANDROID or
        // ALL channel wins. Account id and token are both read from that same integration.
        val accountId: String? = company?.companyIntegrations?.filter {
            it.active && it.integrationType == IntegrationType.MARKETING_ANALYTICS_PLATFORM && it.vendorName == "CLEVERTAP"
        }?.lastOrNull { it.channel == Channel.ANDROID || it.channel == Channel.ALL }?.companyIntegrationParams?.find { it.key == "clever_tap_account_id" }?.value

        val token: String? = company?.companyIntegrations?.filter {
            it.active && it.integrationType == IntegrationType.MARKETING_ANALYTICS_PLATFORM && it.vendorName == "CLEVERTAP"
        }?.lastOrNull { it.channel == Channel.ANDROID || it.channel == Channel.ALL }?.companyIntegrationParams?.find { it.key == "clever_tap_token" }?.value

        // Both credentials must be non-empty. Otherwise no instance is created and the view
        // model's instance stays as it was.
        if (accountId.isNullOrEmpty() || token.isNullOrEmpty()) return

        //clevertap
        val config =
            CleverTapInstanceConfig.createInstance(this, accountId!!, token!!)
        // Verbose SDK logging is enabled for every build type.
        config.setDebugLevel(CleverTapAPI.LogLevel.VERBOSE)
        val cleverTapDefaultInstance = CleverTapAPI.instanceWithConfig(this, config)

        if (cleverTapDefaultInstance != null) {
            viewModel.clevertapDefaultInstance = cleverTapDefaultInstance
            // Set the Push Notification and Notification Inbox Listeners
            cleverTapDefaultInstance.setCTPushNotificationListener(this);
            cleverTapDefaultInstance.setCTNotificationInboxListener(this);
            // Initialize the inbox and wait for callbacks on inboxDidInitialize()
            cleverTapDefaultInstance.initializeInbox();
            // Enable Device Network Information
            cleverTapDefaultInstance.enableDeviceNetworkInfoReporting(true);
            cleverTapDefaultInstance.setDisplayUnitListener(this);

            // From Android 13 the runtime permission prompt comes first, and token upload plus
            // channel creation wait for onPushPermissionResponse. Older versions do both right
            // away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                cleverTapDefaultInstance.promptForPushPermission(true)
                cleverTapDefaultInstance.registerPushPermissionNotificationResponseListener(this)
            } else {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(OnCompleteListener { task: com.google.android.gms.tasks.Task<String?> ->
                        if (!task.isComplete) return@OnCompleteListener
                        if (!task.isSuccessful) return@OnCompleteListener
                        val fcmToken = task.result
                        viewModel.clevertapDefaultInstance
                            ?.pushFcmRegistrationId(fcmToken, true)
                    })

                // One channel is created per group, using the group name as both id and name, with
                // maximum importance.
                val notifGroups = arrayOf(
                    "Offers", "Alerts",
                    "Delivery Updates", "Deal of the day", "Transactional", "Order Update"
                )
                for (group in notifGroups){
                    CleverTapAPI.createNotificationChannel(applicationContext,group, group,
                        "", NotificationManager.IMPORTANCE_MAX, true)
                }
                // Recorded after setup on older Android versions. onPushPermissionResponse sets
                // the same flag on newer versions once permission is granted.
                viewModel.prefs.nativeInAppMessagePushPrompt = true
            }
        }
    }

    /**
     * Called by CleverTap after the Android 13 prompt. On acceptance it repeats the older-version
     * path: it uploads the FCM token, creates the six channels and sets the prompt flag. A refusal
     * changes nothing.
     */
    override fun onPushPermissionResponse(accepted: Boolean) {
        if (accepted){
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task: com.google.android.gms.tasks.Task<String?> ->
                    if (!task.isComplete) return@OnCompleteListener
                    if (!task.isSuccessful) return@OnCompleteListener
                    val fcmToken = task.result
                    viewModel.clevertapDefaultInstance
                        ?.pushFcmRegistrationId(fcmToken, true)
                })

            val notifGroups = arrayOf(
                "Offers", "Alerts",
                "Delivery Updates", "Deal of the day", "Transactional", "Order Update"
            )
            for (group in notifGroups){
                CleverTapAPI.createNotificationChannel(applicationContext,group, group,
                    "", NotificationManager.IMPORTANCE_MAX, true)
            }
            viewModel.prefs.nativeInAppMessagePushPrompt = true
        }
    }

    /**
     * Unregisters the permission listener so the CleverTap instance stops calling back into this
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.clevertapDefaultInstance != null) {
            viewModel.clevertapDefaultInstance
                ?.unregisterPushPermissionNotificationResponseListener(this)
        }
    }

    //InboxListener methods
    override fun inboxDidInitialize() {}

    override fun inboxMessagesDidUpdate() = Unit

    //Display Unit Listener
    override fun onDisplayUnitsLoaded(units: ArrayList<CleverTapDisplayUnit>) = Unit

    //Push Notification Listener
    override fun onNotificationClickedPayloadReceived(payload: HashMap<String, Any>) = Unit

    /**
     * Remote config data is requested before super.onCreate, so it starts ahead of any setup the
     * base class does there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        RemoteConfigInterceptor.getConfigData(this, viewModel)
        super.onCreate(savedInstanceState)
    }

    /**
     * Acts only in builds whose SERVER_WHITELABEL is one of two values. It requests deferred app
     * link data, then looks at the launching intent's URI only when its host is one of three
     * names.
     */
    private fun checkDeepLink() {

        if (BuildConfig.SERVER_WHITELABEL == "deliveree" || BuildConfig.SERVER_WHITELABEL == "zoom1hr") {
            AppLinkData.fetchDeferredAppLinkData(
                this
            ) {

            }

            val data = intent.data
            if (data != null) {
                if (data.host != null) {
                    if (data.host == "zoom1hr" || data.host == "deliveree" || data.host == "store") {
                        // the last path segment holds the company id
                        val companyId = data.lastPathSegment
                        if (companyId != null)
                            TextUtils.isDigitsOnly(companyId)
                    }
                }
            }
        }

    }

    /**
     * Back closes an open drawer first. Otherwise it pops the nav stack, and falls back to the
     * default behaviour only when navigateUp returns false. While navController is null the
     * comparison is false, so back does nothing.
     */
    override fun onBackPressed() {
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (navController?.navigateUp() == false) {
            super.onBackPressed()
        }
    }
}
