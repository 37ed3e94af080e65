/*
 * Shows the status screen for one customer order and keeps it current while the screen is visible.
 * The order and branch come in as navigation arguments. The order is then polled every 20 seconds
 * and re-rendered as a row of progress steps with a status text. For delivery jobs the screen can
 * add a driver map, a tracking web page, driver details and a call button. It also wires contact
 * support (with an Intercom unread badge), an optional Zendesk chat visitor, an in-app review
 * prompt and OneSignal tags once a new order has been sent.
 */
package com.evnelia.ui.orders.confirmation

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.onesignal.OneSignal
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHistoryOrderDetailsBinding
import com.evnelia.extentions.dp
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.fetchDrawable
import com.evnelia.extentions.removeWS
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.extentions.then
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.OrderItem
import com.evnelia.ui.basket.BasketAdapter
import com.evnelia.ui.orders.OrdersViewModel
import com.evnelia.utils.DeliveryStatus.DRIVER_AT_DROPOFF
import com.evnelia.utils.DeliveryStatus.IN_TRANSIT
import com.evnelia.utils.Fade
import com.evnelia.utils.Log
import com.evnelia.utils.NoScrollMap
import com.evnelia.utils.Util
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import io.intercom.android.sdk.Intercom

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

import zendesk.chat.Chat
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.VisitorInfo

/**
 * Fragment whose setup is split across the base class hooks: initView reads the arguments, starts
 * the branch fetch and the polling loop, and does the first render. initViewModel observes the
 * customer, the company and the review flag. initListeners wires the buttons. The mutable state is
 * customerOrder, which each successful poll replaces, and branch, which the branch fetch replaces.
 * setStatusOrder reads both, so whichever arrives later decides what is drawn next. customer and
 * company are lateinit and are set only by their observers, so code that reads them must run after
 * those observers have fired.
 */
class OrderConfirmationFragment : BaseNavFragment<OrdersViewModel, FragmentHistoryOrderDetailsBinding>(), OnMapReadyCallback {
    override val viewModel: OrdersViewModel by viewModel()
    private val args: OrderConfirmationFragmentArgs by navArgs()
    /**
     * Assigned only in onMapReady, which runs after createGoogleMap has requested the map
     * asynchronously.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Drives the polling loop in onRefresh. It stays null until initView creates it, and until
     * then the safe calls on it do nothing.
     */
    private var refreshHandler :Handler? = null
    private lateinit var branch: Branch
    private lateinit var customerOrder: CustomerOrder
    private lateinit var customer: Customer
    private lateinit var company: Company
    /**
     * Created in initBadgeSupport, and only when the "intercom" remote config value is non-empty.
     * The badge layout listeners dereference it with !!, so it must exist before any of them run.
     */
    private var badgeDrawable : BadgeDrawable? = null

    override fun initView() {
        super.initView()
        // The navigation argument must carry a branch, otherwise !! throws here. getBranch later
        // replaces it with the server copy.
        branch = args.branch!!
        customerOrder = args.customerOrder
        // Starts the asynchronous branch fetch. setStatusOrder runs right after it with the branch
        // from the arguments, so the first render uses that branch's orderTracking and services.
        getBranch()
        setStatusOrder()
        // The handler must exist before onRefresh, because onRefresh schedules the next poll
        // through it. If onRefresh ran first, the safe call would skip the scheduling and the
        // polling loop would never start.
        refreshHandler  = Handler(Looper.getMainLooper())
        onRefresh()
        // Shows the order's location for now. getBranch overwrites this with the branch name once
        // the fetch succeeds.
        viewBinding.tvName.text = customerOrder.location
        viewBinding.tvTo.text = "${customerOrder.customerFirstName} ${customerOrder.customerLastName}"
        viewBinding.tvTransId.text = "#${customerOrder.id}"
        // A null confirmation status leaves the review button as the layout defines it. Any other
        // status shows the button only for AUTOCONFIRMED or COMPLETED orders.
        customerOrder.orderConfirmationStatus?.let {
            viewBinding.btnReview.setVisible(it == "AUTOCONFIRMED" || it == "COMPLETED")
        }
        setAddress()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = BasketAdapter(customerOrder.orderItems as ArrayList<OrderItem>, false, false, mainViewModel.intLanguage)

        // isSendOrder marks that this screen was reached right after placing the order. Only then
        // are tags sent, the cart cleared and the review prompt considered.
        if (args.isSendOrder) {
            sendTagsOneSignal()
            mainViewModel.clearShoppingCart()
            val remoteConfig = Firebase.remoteConfig
            val appReview = remoteConfig.getValue("enable_app_review")
            // If the flag came from the remote backend, its boolean value decides. If it is only a
            // default or static value, the prompt is shown anyway. Example: a fetched value of
            // false suppresses the prompt, while a fresh install with no fetched config still
            // shows it.
            if (appReview.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                if (remoteConfig.getBoolean("enable_app_review")) showInAppReview()
            } else {
                showInAppReview()
            }
        }

        // Badge support is set up only when an Intercom value is configured. initBadgeSupport must
        // run before setIntercomBadge, because the badge listeners use the drawable with !!.
        if (Firebase.remoteConfig.getString("intercom") != "")
        {
            viewBinding.confirmCardPhone.clipToOutline = false
            initBadgeSupport()
            setIntercomBadge()
        }

    }

    /**
     * Finds the NoScrollMap child fragment by its container id and asks for the map. onMapReady is
     * called back on this fragment when the map is ready. The !! means the layout must contain
     * that fragment.
     */
    private fun createGoogleMap() {
        val map = childFragmentManager.findFragmentById(R.id.map_container) as NoScrollMap?
        map!!.getMapAsync(this)
        map.setListener(object : NoScrollMap.OnTouchListener {
            override fun onTouch() {
                /* keep the scroll view from intercepting the map's touch events */
                viewBinding.nestedScroll.requestDisallowInterceptTouchEvent(true)
            }
        })
    }

    /**
     * Puts a marker at the order address and one at the driver, then fits the camera to both. Each
     * call clears the map first, so repeated polls do not stack markers. If the address
     * coordinates or the driver position are missing, the map container is hidden and nothing is
     * drawn.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap.clear()
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.uiSettings.isZoomControlsEnabled = false
        var latlng: List<String>? = null

        // Reads the address field named "coordinates" (case-insensitive) and splits it on commas
        // after removeWS. If several fields match, the last one wins. Example: "51.5,-0.12" gives
        // ["51.5", "-0.12"].
        customerOrder.customerOrderAddress?.customerOrderAddressFields?.forEach {
            when (it.fieldName.lowercase()) {
                "coordinates" -> {
                    latlng = it.fieldValue.removeWS().split(",")
                }
            }
        }
        // At least two coordinate parts and a driver location with both latitude and longitude are
        // needed. Otherwise the map area is hidden and the method returns before any marker is
        // added.
        if (latlng == null || latlng!!.size <= 1 || customerOrder.deliveryJob?.driver == null ||
            customerOrder.deliveryJob?.driver?.location == null || customerOrder.deliveryJob?.driver?.location?.latitude == null ||
                customerOrder.deliveryJob?.driver?.location?.longitude == null) {
            viewBinding.relativeMap.setVisible(false)
            return
        }
        // The first part is used as latitude and the second as longitude. In the example this
        // gives LatLng(51.5, -0.12).
        val positionLatLng = LatLng(latlng!![0].toDouble(), latlng!![1].toDouble())
        var storeIcon = Util.getBitmapDescriptor(requireContext(), R.drawable.ic_marker_map)

        val positionDriver = LatLng(customerOrder.deliveryJob?.driver?.location?.latitude!!, customerOrder.deliveryJob?.driver?.location?.longitude!!)
        var driverIcon = Util.getBitmapDescriptor(requireContext(), R.drawable.ic_courier)

        // A known vehicle type replaces the default courier marker with the vehicle's own icon. It
        // also swaps the third progress step image and the large status image for that vehicle's
        // progress icon.
        if (customerOrder.deliveryJob?.vehicleType != null) {
            driverIcon = Util.getBitmapDescriptor(requireContext(), Util.getVehicleLogo(customerOrder.deliveryJob?.vehicleType!!))
            viewBinding.image3.setImageResource(Util.getVehicleIconProgress(customerOrder.deliveryJob?.vehicleType!!))
            viewBinding.imageStatus.setImageDrawable(fetchDrawable(Util.getVehicleIconProgress(customerOrder.deliveryJob?.vehicleType!!)))
        }

        try {
            var markerStore: Marker?
            var  markerDriver: Marker?
            val markers: ArrayList<Marker> = ArrayList()
            markerStore =  googleMap.addMarker(MarkerOptions().position(positionLatLng)
                    .icon(storeIcon)
            )
            markerDriver =  googleMap.addMarker(MarkerOptions().position(positionDriver)
                .icon(driverIcon)
            )

            // addMarker may return null, so only markers that were actually added go into the
            // bounds.
            if (markerStore != null)  markers.add(markerStore)
            if (markerDriver != null)  markers.add(markerDriver)
            // When the delivery is in transit and the ETA has a drop-off time, that time is shown.
            // If the minutes are also present, the driver marker's info window reads "<minutes>
            // <min_away>". Example: dropoffMinutes "7" gives a title of 7 followed by the
            // localized "min away" text.
            if (customerOrder.deliveryJob?.deliveryStatus == IN_TRANSIT) {
                if (customerOrder.deliveryJob?.eta != null && customerOrder.deliveryJob?.eta?.dropoff != null) {
                    viewBinding.tvHourOrder.text = customerOrder.deliveryJob?.eta?.dropoff
                    if (!customerOrder.deliveryJob?.eta?.dropoffMinutes.isNullOrEmpty()) {
                        markerDriver?.title = "${customerOrder.deliveryJob?.eta?.dropoffMinutes} ${getString(R.string.min_away)}"
                        markerDriver?.showInfoWindow()
                    }
                }
            }
            // The bounds cover every marker added. If none was added, LatLngBounds.Builder.build
            // throws IllegalStateException, and the generic catch below logs it.
            val builder = LatLngBounds.Builder()
            for (marker in markers) builder.include(marker.position)
            val bounds = builder.build()
            // Padding in pixels between the bounds and the map edges, so both markers stay clear
            // of the border.
            val padding = 150
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            googleMap.animateCamera(cameraUpdate)

        } catch (e: NullPointerException) {
            // Failures while drawing markers or moving the camera are only logged. The screen
            // keeps whatever was already shown.
            Log.e("NullPointerException onPostExecute: " + e.toString(), "Error")

        } catch (e: java.lang.Exception) {
            Log.e("Exception onPostExecute: " + e.toString(), "Error")
        }

    }

    /**
     * Called when there is no picture URL or Picasso fails to load it. Only the photo view is
     * hidden, and the rest of the driver row stays visible.
     */
    private fun loadDriverLogoOnError() {
        viewBinding.imgDriverLogo.setVisible(false)
    }

    private fun loadDriverLogo() {
        // The driver photo is loaded only when the driver has a profile picture URL. Otherwise, or
        // on a load error, the photo view is hidden.
        if (customerOrder.deliveryJob?.driver?.profilePictureUrl?.isNotBlank() == true) {
            // The stored URL is passed through Util.cloudinaryUrl with 80 before loading.
            // ic_profile is shown while the load is in progress.
            val url = Util.cloudinaryUrl(customerOrder.deliveryJob?.driver?.profilePictureUrl, 80)

            Picasso.get().load(url)
                .placeholder(R.drawable.ic_profile)
                .into(viewBinding.imgDriverLogo, object :
                    com.squareup.picasso.Callback {

                    override fun onSuccess() {
                        Fade.fromTo(viewBinding.imgDriverLogo, 0.0f, 1.0f, 150)
                    }

                    override fun onError(e: Exception?) {
                        loadDriverLogoOnError()

                    }

                })
        } else {
            loadDriverLogoOnError()

        }
    }


    private fun midPoint(lat1: Double, long1: Double, lat2: Double, long2: Double): LatLng {
        return LatLng((lat1 + lat2) / 2, (long1 + long2) / 2)
    }

    /**
     * Uses the Play in-app review API. It first requests a ReviewInfo and launches the flow only
     * if that request succeeded. A failed request is dropped without any message. Whether the
     * dialog actually appears is up to the Play service, and the completion result does not say
     * whether the user left a review.
     */
    private fun showInAppReview() {
        val manager = ReviewManagerFactory.create(requireActivity())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // Nothing to do once the review flow has finished.
                }
            }
        }
    }

    /**
     * Sends one tag object to OneSignal. For PORTAL companies the object sets store_selected to an
     * empty string, otherwise it is empty. Exceptions from building or sending the tags are
     * printed and do not reach the caller.
     */
    private fun sendTagsOneSignal() {
        try {
            val jsonObject = JSONObject()
            if (mainViewModel.prefs.company?.companyType == "PORTAL") {
                jsonObject.put("store_selected", "")
            }
            OneSignal.sendTags(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed and are
     * added again if the view is recreated.
     */
    override fun initViewModel() {
        super.initViewModel()
        viewModel.loading.observe(viewLifecycleOwner) {
            viewBinding.progressBar.setVisible(it)
        }

        // This is the only place customer is set. The review and order-detail buttons pass
        // customer to navigation, so it has to have arrived before they are tapped. The Zendesk
        // visitor is also set up here, and only in builds where ZOPIM_CHAT_ENABLED is true.
        viewModel.getCustomer.observe(viewLifecycleOwner) {
            customer = it
            if (BuildConfig.ZOPIM_CHAT_ENABLED)
                createZopimChat()
        }

        // A true isReview hides the review button. Other code also toggles this button, and
        // whichever writes last decides.
        mainViewModel.isReview.observe(viewLifecycleOwner) {
            viewBinding.btnReview.setVisible(!it)
        }
        // Decides whether the contact card is hidden, based on the company type and the
        // contact_support and zendesk remote config values. A non-empty zendesk value always keeps
        // the card as it is.
        viewModel.getCompany.observe(viewLifecycleOwner){
            company = it
            if (company.companyType == "PORTAL"){
                // PORTAL: with neither value set, the card is hidden. With only contact_support
                // set, its JSON must hold use_branch_data, phone and email, or JSONObject throws.
                // The card is hidden when use_branch_data is false and both phone and email are
                // empty. Example: {"use_branch_data":false,"phone":"","email":""} hides it.
                if (Firebase.remoteConfig.getString("contact_support") == "" && Firebase.remoteConfig.getString("zendesk") == ""){
                    viewBinding.confirmCardPhone.visibility = View.GONE
                }
                else if (Firebase.remoteConfig.getString("contact_support") != "" && Firebase.remoteConfig.getString("zendesk") == ""){
                    val contactSupport = JSONObject(Firebase.remoteConfig.getString("contact_support"))
                    if ((contactSupport.getBoolean("use_branch_data")).not() && (contactSupport.getString("phone").isEmpty() && (contactSupport.getString("email").isEmpty())))
                    viewBinding.confirmCardPhone.visibility = View.GONE
                }
            }

            // RESTAURANT: only the email is checked. With zendesk empty, the card is hidden when
            // use_branch_data is false and email is empty, even if a phone number is present.
            if (company.companyType == "RESTAURANT"){
                if (Firebase.remoteConfig.getString("contact_support") != "" && Firebase.remoteConfig.getString("zendesk") == ""){
                    val contactSupport = JSONObject(Firebase.remoteConfig.getString("contact_support"))
                    if ((contactSupport.getBoolean("use_branch_data")).not() && (contactSupport.getString("email").isEmpty()))
                    viewBinding.confirmCardPhone.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Navigation arguments are read when a button is tapped, so each tap uses the latest branch
     * and customerOrder.
     */
    override fun initListeners() {
        super.initListeners()
        viewBinding.confirmCardPhone.setOnClickListener {
            navigate(OrderConfirmationFragmentDirections.actionToSupportFragment(false, branch))
        }

        viewBinding.btnReview.setOnClickListener {
            navigate(OrderConfirmationFragmentDirections.actionToCreateReviewFragment(branch ,customerOrder ,customer))
        }

        viewBinding.confirmOrderDetails.setOnClickListener {
            navigate(OrderConfirmationFragmentDirections.actionToOrderDetailFragment(false,branch,customerOrder, customer))
        }

        // Back always clears the cart. After a newly sent order it goes to the order history
        // screen instead of popping back.
        viewBinding.icBack.setOnClickListener {
            mainViewModel.clearShoppingCart()
            if (args.isSendOrder) {
                navigate(OrderConfirmationFragmentDirections.actionToOrderHistoryFragment())
            } else {
                navigateUp()
            }
        }

        // A manual pull-to-refresh goes through onRefresh, which also resets the 20-second timer.
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun getBranch(){
        // Observes the branch lookup for the order's branch id. On success the fetched branch
        // replaces the one from the arguments and its name replaces the location in the header.
        // This observer does not re-run setStatusOrder, so the new branch affects only later
        // renders.
        viewModel.getBranch(customerOrder.branchId).observe(owner) {
            if (it.isSuccess) {
                branch = it.data!!
                viewBinding.tvName.text = branch.name
                // Several places set the review button's visibility: initView, this observer,
                // isReview, REJECTED and a FAILED delivery. Whichever runs last decides, but this
                // one does not show it again for an order that is shown as canceled.
                viewBinding.btnReview.setVisible(branch.hasReviews == true && customerOrder.review == null &&
                        viewBinding.tvCanceled.visibility != View.VISIBLE)
            }
        }
    }

    /**
     * Builds the red badge used on the contact card, offset 5 on each axis. It is only set up
     * here. setIntercomBadge attaches or detaches it.
     */
    private fun initBadgeSupport(){
        badgeDrawable =  BadgeDrawable.create(requireActivity())
        badgeDrawable?.backgroundColor = requireActivity().getColor(R.color.red_light)
        badgeDrawable?.verticalOffset = 5;
        badgeDrawable?.horizontalOffset = 5;
    }

    /**
     * Syncs the badge with Intercom's unread count now and on every later change. Each change adds
     * a one-shot global layout listener. That listener attaches the badge with the current count,
     * or detaches it when the count is 0, then removes itself, so it runs once per change after
     * the next layout pass.
     */
    private fun setIntercomBadge(){

        //shows the badge only when there are unread conversations
        if(Intercom.client().unreadConversationCount > 0) {
            // Example: with 3 unread conversations, the next layout attaches the badge to the card
            // and sets its number to 3.
            viewBinding.confirmCardPhone.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {

                    BadgeUtils.attachBadgeDrawable(badgeDrawable!!, viewBinding.confirmCardPhone)
                    badgeDrawable?.setNumber(Intercom.client().unreadConversationCount)

                    //Removing layout listener to avoid multiple calls
                    viewBinding.confirmCardPhone.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }else{
            viewBinding.confirmCardPhone.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {

                    BadgeUtils.detachBadgeDrawable(badgeDrawable, viewBinding.confirmCardPhone)

                    //Removing layout listener to avoid multiple calls
                    viewBinding.confirmCardPhone.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        //updates the badge when the unread conversation count changes
        Intercom.client().addUnreadConversationCountListener { unreadConversationCount ->
            //hides badge if number of conversations is 0
            if (unreadConversationCount > 0) {
                viewBinding.confirmCardPhone.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {

                        BadgeUtils.attachBadgeDrawable(badgeDrawable!!, viewBinding.confirmCardPhone)
                        badgeDrawable?.setNumber(Intercom.client().unreadConversationCount)

                        //Removing layout listener to avoid multiple calls
                        viewBinding.confirmCardPhone.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }else{
                viewBinding.confirmCardPhone.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {

                        BadgeUtils.detachBadgeDrawable(badgeDrawable, viewBinding.confirmCardPhone)

                        //Removing layout listener to avoid multiple calls
                        viewBinding.confirmCardPhone.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    private fun loadBranchImage() {
        if ((branch.locationWebLogoUrl != null) && (branch.locationWebLogoUrl!!.isNotEmpty())) {
            Util.getLogo(
                viewBinding.imgPicture,
                branch.locationWebLogoUrl!!,
                object : Callback {
                    override fun onSuccess() {
                        Fade.fromTo(viewBinding.imgPicture, 0.0f, 1.0f, 200)
                    }

                    override fun onError(e: Exception?) {
                        viewBinding.imgPicture.setVisible(false)
                    }
                })
        }
    }


    /**
     * Each call cancels any pending poll and schedules the next one in 20000 ms (20 seconds). That
     * gives one active timer even when a pull-to-refresh calls it early. It then observes a fresh
     * fetch of the order by id, which must not be null.
     */
    private fun onRefresh() {
        refreshHandler?.removeCallbacksAndMessages(null)
        refreshHandler?.postDelayed({ onRefresh() }, 20000)

        // The loading flag follows the fetch state. An error shows the message as a toast and
        // stops the refresh spinner. A success with data replaces customerOrder and re-renders
        // through setStatusOrder. A success with null data only stops the spinner.
        viewModel.getCustomerOrder(customerOrder.id!!).observe(owner) {
            viewModel.loading.postValue(it.isLoading)
            if (it.isError) {
                viewBinding.swipeRefreshLayout.isRefreshing = false
                showToast(it.message)
                Log.d(it.error?.message)
            } else if (it.isSuccess) {
                viewBinding.swipeRefreshLayout.isRefreshing = false
                if (it.data != null){
                    customerOrder = it.data!!
                    setStatusOrder()
                }

            }
        }
    }

    /**
     * Removes the pending poll, so no callback runs onRefresh against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshHandler?.removeCallbacksAndMessages(null)
    }


    /**
     * Renders the progress row and status text from customerOrder and branch in four passes. First
     * the confirmation status, then the order type, then the branch's tracking and outsourced
     * delivery job, then eat-in services. A later pass can overwrite the text, colours and
     * visibility an earlier pass set. Views are not reset at the start, so each call builds on
     * what earlier calls left.
     */
    @SuppressLint("SetTextI18n")
    private fun setStatusOrder() {
        val progressView = arrayListOf(viewBinding.progress1, viewBinding.progress2, viewBinding.progress3)
        val arrayView = arrayListOf(viewBinding.image1, viewBinding.image2, viewBinding.image3, viewBinding.image4)
        // colorActive tints the icons of steps that are reached. backgroundActive is the step bar
        // tinted with the same colour and marks a finished segment.
        val colorActive = mainViewModel.config.activeColor
        val backgroundActive = fetchDrawable(R.drawable.bg_confirm_progress)?.apply {
            setTint(mainViewModel.config.activeColor)

        }
        // Gradient from the active colour to a fixed light grey with 10dp corners. It marks the
        // segment currently in progress.
        val backgroundV = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(mainViewModel.config.activeColor, Color.parseColor("#ffe2e2e2"))
        ).apply {
            cornerRadius = dp(10).toFloat()
        }

        // Colours the progress steps up to the given position
        fun setProgress(position: Int, currentBackground: Drawable) {
            for (i in 0 until position) {
                progressView[i].background = if (i != position) backgroundActive else currentBackground
                arrayView[i].setColorFilter(colorActive)
            }
        }

        val logicalContainer = arrayListOf(viewBinding.lnReadyToPickup, viewBinding.lnPending, viewBinding.lnAccepted)
        viewBinding.tvHourOrder.isAllCaps = true
        // Swaps English phrases in the order time for localized strings. "ASAP (AROUND" is
        // replaced before "ASAP" so the longer phrase is matched whole. Example: "ASAP (AROUND 30
        // minutes)" becomes asap_around + " 30 " + minutes.
        viewBinding.tvHourOrder.text = customerOrder.orderTime?.replace("ASAP (AROUND", getString(R.string.asap_around))?.replace("minutes)", getString(R.string.minutes))?.replace("ASAP",getString(R.string.asap))?.replace("or earlier",getString(R.string.or_earlier))

        // Orders without delivery have no ready-to-pickup or arrived step. Those steps are hidden,
        // and the remaining step containers get weight 1.5 to fill the row.
        if (customerOrder.orderType == "COLLECTION"|| customerOrder.orderType == "CURB-SIDE" || customerOrder.orderType == "EAT-IN"){
            viewBinding.lnArrived.setVisible(false)
            viewBinding.lnReadyToPickup.setVisible(false)
            for (item in logicalContainer) {
                val params = item.layoutParams as LinearLayout.LayoutParams
                params.weight = 1.5f
                item.layoutParams = params
            }
        }
        // First pass, by confirmation status. The number of filled bars and tinted icons grows
        // with the status. PENDING: first bar in progress. ACCEPTED: first bar done.
        // READYTOPICKUP: second bar in progress. ONITSWAY: third in progress. COMPLETED: all done,
        // and polling stops. Unknown statuses change nothing here.
        when (customerOrder.orderConfirmationStatus) {
            "SUBMITTED" -> {
                viewBinding.tvStatus.setText(R.string.submitted)

            }
            "AUTOCONFIRMED" -> {
                viewBinding.tvStatus.setText(R.string.you_order_processed)
                viewBinding.confirmProgress.setVisible(false)
            }
            "ACCEPTED" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_order_is_prepared)
                viewBinding.progress1.background =  backgroundActive
                viewBinding.image1.setColorFilter(colorActive)
                viewBinding.image2.setColorFilter(colorActive)
                viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_box_status))
            }
            "READYTOPICKUP" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_ready_driver)
                viewBinding.progress1.background =  backgroundActive
                viewBinding.progress2.background =  backgroundV
                viewBinding.image1.setColorFilter(colorActive)
                viewBinding.image2.setColorFilter(colorActive)
               viewBinding.image3.setColorFilter(colorActive)
                viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_box_status))
            }
            "ONITSWAY" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_on_it_way)
                viewBinding.progress1.background =  backgroundActive
                viewBinding.progress2.background =  backgroundActive
                viewBinding.progress3.background =  backgroundV
                viewBinding.image1.setColorFilter(colorActive)
                viewBinding.image2.setColorFilter(colorActive)
                viewBinding.image3.setColorFilter(colorActive)
                viewBinding.image4.setColorFilter(colorActive)
                viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_courier))
            }
            "PENDING" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_from_store)
                viewBinding.progress1.background =  backgroundV
                viewBinding.image1.setColorFilter(colorActive)
                viewBinding.image2.setColorFilter(colorActive)
                viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_box_status))
            }
            "COMPLETED" -> {
                viewBinding.tvStatus.setText(R.string.confirmation_received_order)
                viewBinding.progress1.background =  backgroundActive
                viewBinding.progress2.background =  backgroundActive
                viewBinding.progress3.background =  backgroundActive
                viewBinding.image1.setColorFilter(colorActive)
                viewBinding.image2.setColorFilter(colorActive)
                viewBinding.image3.setColorFilter(colorActive)
                viewBinding.image4.setColorFilter(colorActive)
                viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_home_status))
                refreshHandler?.removeCallbacksAndMessages(null)
            }
            "REJECTED" -> {
                viewBinding.btnReview.setVisible(false)
                viewBinding.confirmProgress.setVisible(false)
                viewBinding.tvStatus.setVisible(false)
                viewBinding.tvCanceled.setVisible(true)

                customerOrder.orderConfirmationStatusMessage?.let {
                    viewBinding.tvCanceled.text = "${getString(R.string.confirmation_rejected)} $it"
                }

            }
        }

        // Second pass, by order type. Delivery and catering only adjust the text for ONITSWAY and
        // READYTOPICKUP. Pickup-style orders hide the driver step (image3 and progress3) for most
        // statuses and pick their own texts and icons.
        when (customerOrder.orderType) {
            "DELIVERY","CATERING"->
            {
                if (customerOrder.orderConfirmationStatus == "ONITSWAY")
                    viewBinding.tvStatus.setText(R.string.confirmation_on_it_way)
                else if (customerOrder.orderConfirmationStatus == "READYTOPICKUP")
                    viewBinding.tvStatus.setText(R.string.confirmation_in_progress)
            }
            "COLLECTION","CURB-SIDE","EAT-IN" -> {
                // ONITSWAY for a pickup-style order reshows the first and third bars, paints the
                // third empty, and greys image4. COMPLETED also stops the polling loop here.
                when (customerOrder.orderConfirmationStatus) {
                    "PENDING" -> {
                        viewBinding.progress2.setVisible(true)
                        viewBinding.progress3.setVisible(false)
                        viewBinding.image2.setVisible(true)
                        viewBinding.image3.setVisible(false)
                    }
                    "ACCEPTED" -> {
                        viewBinding.tvStatus.setText(R.string.confirmation_order_is_prepared)
                        viewBinding.progress3.setVisible(false)
                        viewBinding.image3.setVisible(false)
                    }
                    "READYTOPICKUP" -> {
                        viewBinding.tvStatus.setText(R.string.confirmation_ready_picked)
                        viewBinding.progress3.setVisible(false)
                        viewBinding.image3.setVisible(false)
                        viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_home_status))
                    }
                    "ONITSWAY" ->
                    {
                        viewBinding.progress1.setVisible(true)
                        viewBinding.progress3.setVisible(true)
                        viewBinding.progress3.background = fetchDrawable(R.drawable.bg_confirm_progress_empty)
                        viewBinding.progress2.setVisible(false)
                        viewBinding.image2.setVisible(true)
                        viewBinding.image3.setVisible(false)
                        viewBinding.image4.setColorFilter(fetchColor(R.color.image_progress))
                        viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_box_status))
                    }
                    "COMPLETED" -> {
                        viewBinding.progress3.setVisible(false)
                        viewBinding.image3.setVisible(false)
                        refreshHandler?.removeCallbacksAndMessages(null)
                    }
                }
            }
        }
        // Third pass. Without order tracking the row shrinks to its first steps, and lnPending
        // takes weight 3. With ORDERCONFIRMATION and ACCEPTED, the text becomes
        // you_order_accepted. With tracking, ACCEPTED or READYTOPICKUP delivery and catering
        // orders instead show either the preorder text or the accepted-and-prepared text.
        if (!branch.orderTracking) {
            viewBinding.image3.setVisible(false)
            viewBinding.image4.setVisible(false)
            viewBinding.progress3.setVisible(false)
            viewBinding.progress2.setVisible(false)
            val params = viewBinding.lnPending.layoutParams as LinearLayout.LayoutParams
            params.weight = 3f
            viewBinding.lnPending.layoutParams = params
            if (branch.orderConfirmationSetting == "ORDERCONFIRMATION" && customerOrder.orderConfirmationStatus == "ACCEPTED") {
                viewBinding.tvStatus.setText(R.string.you_order_accepted)
            }
        }

        else if ((customerOrder.orderType == "DELIVERY" || customerOrder.orderType =="CATERING") && (customerOrder.orderConfirmationStatus == "ACCEPTED" || customerOrder.orderConfirmationStatus == "READYTOPICKUP"))
        {
            viewBinding.tvStatus.text =  if (!customerOrder.preOrdered) getString(R.string.confirmation_order_is_accepted_and_prepared) else getString(R.string.preorder_confirmed)
        }

        // The delivery job section runs only when all of these hold: the branch tracks orders,
        // delivery is outsourced, the type is DELIVERY or CATERING, and the job has a delivery
        // status.
        if (branch.orderTracking && branch.outsourcedDelivery == true && (customerOrder.orderType == "DELIVERY" || customerOrder.orderType =="CATERING") && customerOrder.deliveryJob != null && customerOrder.deliveryJob?.deliveryStatus != null) {

            // While in transit or at the drop-off, a known driver location shows the native map.
            // Without a location, a non-empty tracking link that the job allows to be displayed is
            // loaded in the web view instead, and the arrival and time labels are made invisible.
            // For any other status, all map and web views are hidden.
            if (customerOrder.deliveryJob?.deliveryStatus == IN_TRANSIT || customerOrder.deliveryJob?.deliveryStatus == DRIVER_AT_DROPOFF) {
                if (customerOrder.deliveryJob?.driver != null && (customerOrder.deliveryJob?.driver?.location != null)) {
                    viewBinding.relativeMap.setVisible(true)
                    viewBinding.viewMap.setVisible(true)
                    viewBinding.viewWeb.setVisible(false)
                    createGoogleMap()
                }
                else if (customerOrder.deliveryJob?.trackingLink != null && customerOrder.deliveryJob?.displayTrackingLink == true && customerOrder.deliveryJob?.trackingLink?.isNotEmpty()!!) {

                    viewBinding.viewMap.setVisible(false)
                    viewBinding.viewWeb.setVisible(true)
                    val webSettings = viewBinding.webView.settings
                    webSettings.javaScriptEnabled = true
                    webSettings.displayZoomControls = true
                    webSettings.domStorageEnabled = true
                    viewBinding.webView.webViewClient = WebViewClient()
                    viewBinding.webView.webChromeClient = WebChromeClient()
                    viewBinding.webView.loadUrl(customerOrder.deliveryJob?.trackingLink!!)
                    viewBinding.confirmArrival.visibility = View.INVISIBLE
                    viewBinding.tvHourOrder.visibility = View.INVISIBLE


                }
            }
            else
            {
                viewBinding.relativeMap.setVisible(false)
                viewBinding.viewMap.setVisible(false)
                viewBinding.viewWeb.setVisible(false)
            }

            // The driver row is hidden only when there is neither a picture URL nor a name. The
            // shown name is the part before the first space, for example "Alex Smith" becomes
            // "Alex".
            if (customerOrder.deliveryJob?.driver?.profilePictureUrl.isNullOrEmpty() && customerOrder.deliveryJob?.driver?.name == null){
                viewBinding.lnDriverInfo.setVisible(false)
            }else{
                viewBinding.lnDriverInfo.setVisible(true)
                if (customerOrder.deliveryJob?.driver?.profilePictureUrl.isNullOrEmpty() || customerOrder.deliveryJob?.driver?.profilePictureUrl?.isEmpty() == true){
                    viewBinding.imgDriverLogo.setVisible(false)
                }else{
                    viewBinding.imgDriverLogo.setVisible(true)
                    loadDriverLogo()
                }
                viewBinding.tvDriverName.text = customerOrder.deliveryJob?.driver?.name?.split(" ")?.get(0) ?: customerOrder.deliveryJob?.driver?.name?.uppercase()

                // The call button appears only while the order is ONITSWAY, the job is in transit
                // or at the drop-off, and a phone number exists. ACTION_DIAL only opens the dialer
                // with the number filled in, so no call permission is needed.
                if (customerOrder.orderConfirmationStatus == "ONITSWAY" && (customerOrder.deliveryJob?.deliveryStatus == IN_TRANSIT || customerOrder.deliveryJob?.deliveryStatus == DRIVER_AT_DROPOFF) && customerOrder.deliveryJob?.driver != null && customerOrder.deliveryJob?.driver?.phone != null)
                {
                    viewBinding.btnDriverCall.setVisible(true)
                    viewBinding.btnDriverCall.setOnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:${ customerOrder.deliveryJob?.driver?.phone}")
                        startActivity(intent)
                    }
                }
                else{
                    viewBinding.btnDriverCall.setVisible(false)
                }
            }

            // While in transit, the ETA drop-off time replaces the order time set above.
            if (customerOrder.deliveryJob?.deliveryStatus == IN_TRANSIT)
            {
                customerOrder.deliveryJob?.eta?.apply {

                    customerOrder.deliveryJob?.eta?.dropoff?.let {
                        viewBinding.tvHourOrder.text = it
                    }

                }
            }

            // At the drop-off, the arrival label, the time label and the status text change. The
            // status is formatted with the driver's full name.
            if (customerOrder.deliveryJob?.deliveryStatus == DRIVER_AT_DROPOFF)
            {
                viewBinding.confirmArrival.setText(getString(R.string.at_the_address))
                viewBinding.tvHourOrder.setText(getString(R.string.arriving_now))
                viewBinding.tvStatus.setText(String.format(getString(R.string.time_to_meet_at_the_door),customerOrder.deliveryJob?.driver?.name))
            }

            // The delivery status decides the final text for orders that are not rejected.
            // IN_TRANSIT and SUCCESS also repaint the whole progress row, including the arrived
            // step. DRIVER_AT_DROPOFF repaints it only when the job has a vendor, and otherwise
            // shows just the drop-off text. FAILED hides the progress row and shows the failure
            // text in the cancel label.
            if (customerOrder.orderConfirmationStatus != "REJECTED") {
                if (customerOrder.deliveryJob?.deliveryStatus == "DRIVER_AT_PICKUP" || customerOrder.deliveryJob?.deliveryStatus == "DRIVER_DEPART_PICKUP") {
                    viewBinding.tvStatus.setText(R.string.driver_at_pickup)
                }
                else if (customerOrder.deliveryJob?.deliveryStatus == "DRIVER_EN_ROUTE_TO_PICKUP") {
                    viewBinding.tvStatus.setText(R.string.driver_en_route_to_pickup)
                }
                else if (customerOrder.deliveryJob?.deliveryStatus == IN_TRANSIT) {
                    viewBinding.tvStatus.setText(R.string.confirmation_on_it_way)
                    viewBinding.progress1.background =  backgroundActive
                    viewBinding.progress2.background =  backgroundActive
                    viewBinding.progress3.background =  backgroundV
                    viewBinding.image1.setColorFilter(colorActive)
                    viewBinding.image2.setColorFilter(colorActive)
                    viewBinding.image3.setColorFilter(colorActive)
                    viewBinding.imageArrived.setColorFilter(colorActive)
                    viewBinding.image4.setColorFilter(fetchColor(R.color.image_progress))
                    viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_courier))
                }
                else if (customerOrder.deliveryJob?.deliveryStatus == DRIVER_AT_DROPOFF) {
                    if (customerOrder.deliveryJob?.vendor != null) {
                        viewBinding.tvStatus.setText(R.string.driver_arrived)
                        viewBinding.progress1.background =  backgroundActive
                        viewBinding.progress2.background =  backgroundActive
                        viewBinding.progress3.background =  backgroundActive
                        viewBinding.progressArrived.background =  backgroundV
                        viewBinding.image1.setColorFilter(colorActive)
                        viewBinding.image2.setColorFilter(colorActive)
                        viewBinding.image3.setColorFilter(colorActive)
                        viewBinding.imageArrived.setColorFilter(colorActive)
                        viewBinding.image4.setColorFilter(colorActive)
                        viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_arrived))
                    } else {
                        viewBinding.tvStatus.setText(R.string.driver_at_dropoff)
                    }
                }
                else if (customerOrder.deliveryJob?.deliveryStatus == "SUCCESS") {
                    viewBinding.tvStatus.setText(R.string.confirmation_received_order)
                    viewBinding.progress1.background =  backgroundActive
                    viewBinding.progress2.background =  backgroundActive
                    viewBinding.progress3.background =  backgroundActive
                    viewBinding.progressArrived.background =  backgroundActive
                    viewBinding.image1.setColorFilter(colorActive)
                    viewBinding.image2.setColorFilter(colorActive)
                    viewBinding.image3.setColorFilter(colorActive)
                    viewBinding.imageArrived.setColorFilter(colorActive)
                    viewBinding.image4.setColorFilter(colorActive)
                    viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_home_status))
                }
                else if (customerOrder.deliveryJob?.deliveryStatus == "FAILED") {
                    viewBinding.tvStatus.setText(R.string.driver_fail)
                    viewBinding.btnReview.setVisible(false)
                    viewBinding.confirmProgress.setVisible(false)
                    viewBinding.tvStatus.setVisible(false)
                    viewBinding.tvCanceled.setVisible(true)
                    viewBinding.tvCanceled.text = getString(R.string.driver_fail)
                }
            }
        }
        // Fourth pass, for eat-in orders. The eat-in icon is used, and the branch's eat-in service
        // decides the layout. availableServices must not be null. If several EAT-IN entries exist,
        // each one is applied in order and the last wins.
        if (customerOrder.orderType == "EAT-IN"){
            viewBinding.imageStatus.setImageDrawable(fetchDrawable(R.drawable.ic_eat_in))
            viewBinding.image4.setImageDrawable(fetchDrawable(R.drawable.ic_eat_in))
            for (item in branch.availableServices!!){
                // Eat-in not served at the table, with tracking: a two-step row with the second
                // bar empty. The counter text is shown when READYTOPICKUP, and the second bar and
                // final icon fill when COMPLETED.
                if (item.orderType == "EAT-IN" && item.servedAtTable.not()){
                    if (branch.orderTracking){
                        viewBinding.lnReadyToPickup.setVisible(false)
                        viewBinding.lnArrived.setVisible(false)
                        viewBinding.progress1.background =  backgroundActive
                        viewBinding.progress2.background =  fetchDrawable(R.drawable.bg_confirm_progress_empty)
                        viewBinding.image1.setColorFilter(colorActive)
                        viewBinding.image2.setColorFilter(colorActive)
                        viewBinding.image4.setColorFilter(fetchColor(R.color.image_progress))
                        if (customerOrder.orderConfirmationStatus == "READYTOPICKUP"){
                            viewBinding.tvStatus.setText(R.string.your_order_at_the_counter)
                        }else if (customerOrder.orderConfirmationStatus == "COMPLETED"){
                            viewBinding.progress2.background =  backgroundActive
                            viewBinding.image4.setColorFilter(colorActive)
                        }
                    }
                }
                else if (item.orderType == "EAT-IN" && item.servedAtTable){
                    viewBinding.lnReadyToPickup.setVisible(false)
                    viewBinding.lnArrived.setVisible(false)
                    viewBinding.lnAccepted.setVisible(false)
                    viewBinding.image2.setVisible(false)
                    viewBinding.image4.setColorFilter(fetchColor(R.color.image_progress))
                    viewBinding.progress1.background =  fetchDrawable(R.drawable.bg_confirm_progress_empty)
                    viewBinding.image1.setColorFilter(colorActive)
                    if (customerOrder.orderConfirmationStatus == "COMPLETED"){
                        viewBinding.progress1.background =  backgroundActive
                        viewBinding.image4.setColorFilter(colorActive)
                    }
                }
            }
        }
    }

    /**
     * Pickup-style orders hide the address card. For other orders, the first two address fields
     * are joined with ", ", and an empty value is skipped once the address has started. Later
     * fields are used only if named postCode or zipCode, appended after a separator chosen from
     * whether the address is still empty. Example: "12 High St", "Flat 2", then postCode "AB1
     * 2CD".
     */
    private fun setAddress() {
        when (customerOrder.orderType) {
            "COLLECTION","CURB-SIDE","EAT-IN" -> {
                viewBinding.tvDeliveryAddress.setVisible(false)
                viewBinding.cardAddress.setVisible(false)
            }
            else -> {
                var address = ""
                customerOrder.customerOrderAddress?.customerOrderAddressFields?.forEachIndexed { i, it ->
                    if (i < 2) {
                        if (address.isEmpty()) {
                            address = it.fieldValue
                        } else if (it.fieldValue.isNotEmpty()) {
                            address += ", ${it.fieldValue}"
                        }
                    } else if (it.fieldName == "postCode" || it.fieldName == "zipCode") {

                         address += "${address.isEmpty().then("")?:"\n"}${it.fieldValue}"

                    }
                }
                viewBinding.tvAddress1.text = address
            }
        }
    }

    /**
     * Runs only when the zendesk remote config value is non-empty. Its JSON must hold account_key,
     * or JSONObject throws. The chat is initialised with that key, then given the customer's full
     * name and email as visitor info, which is why it is called from the customer observer.
     */
    private fun createZopimChat() {
        if (Firebase.remoteConfig.getString("zendesk") != "") {
            val zendesk = JSONObject(Firebase.remoteConfig.getString("zendesk"))
            Chat.INSTANCE.init(requireActivity(),zendesk.getString("account_key"))
            val visitor = VisitorInfo.builder()
                .withName("${customer.firstName} ${customer.lastName}")
                .withEmail(customer.email)
                .build()

            val config = ChatProvidersConfiguration.builder().withVisitorInfo(visitor).build()

            Chat.INSTANCE.setChatProvidersConfiguration(config)
        }
    }

    /**
     * Inflates without attaching to the container. The base class is expected to attach the
     * returned root.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHistoryOrderDetailsBinding {
        return FragmentHistoryOrderDetailsBinding.inflate(inflater, container, false)
    }

    /**
     * Binds to a view that has already been inflated with this layout.
     */
    override fun bindViewBinding(view: View): FragmentHistoryOrderDetailsBinding {
        return FragmentHistoryOrderDetailsBinding.bind(view)
    }

}
