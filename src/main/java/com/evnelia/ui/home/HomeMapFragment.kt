/*
 * Lets the user choose a delivery point on a map or through place autocomplete, then looks up
 * branches for it and navigates on. The company observer sets up autocomplete for the company's
 * country and requests branches. A successful branch load shows the order buttons and adds the
 * map, whose ready callback centres on the saved point or the first branch. Camera moves,
 * autocomplete picks and the Find button all share the fields latLng, map and isListenForCamera,
 * so their ordering matters.
 */
package com.evnelia.ui.home

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.Places
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import com.evnelia.BuildConfig
import com.evnelia.R
import com.evnelia.core.network.result.Status
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomeMapBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.extentions.toEditable
import com.evnelia.extentions.visible
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.WorkFlowSetting
import com.evnelia.ui.branch_list.BranchListFragmentDirections
import com.evnelia.ui.common.PlaceAutocompleteAdapter
import com.evnelia.utils.GoogleApiUtils
import com.evnelia.utils.Log
import com.evnelia.utils.ShakeHelper
import com.evnelia.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as its own map-ready callback (registered in setMapFragment) and autocomplete item
 * listener (registered in setAutoCompleteView).
 */
class HomeMapFragment : BaseNavFragment<HomeViewModel, FragmentHomeMapBinding>(), OnMapReadyCallback, AdapterView.OnItemClickListener {

    /**
     * Set by the getCompany observer; the Find button reads its companyType and deliveryZoneType.
     */
    private var company: Company? = null
    /**
     * The currently chosen point: restored from prefs, then overwritten by place picks, the
     * first-branch fallback and camera-idle events; Find sends it and saves it to prefs.
     */
    private var latLng: LatLng? = null
    /**
     * Replaced as a whole on each successful load; onMapReady falls back to its first element's
     * coordinates.
     */
    private var branchList: ArrayList<Branch> = arrayListOf()
    private var mGoogleApiClient: GoogleApiClient? = null
    private var autoCompleteAdapter: PlaceAutocompleteAdapter? = null
    /**
     * While false, the next camera-idle event is swallowed and this flips to true; it starts
     * false, so the idle after onMapReady's initial move is ignored.
     */
    private var isListenForCamera: Boolean = false
    /**
     * Null until onMapReady, so a place picked earlier updates latLng but moves no camera.
     */
    private var map: GoogleMap? = null

    override val viewModel: HomeViewModel by viewModel()

    override fun initView() {
        super.initView()
        // A missing saved point leaves latLng null, making onMapReady use the first branch
        // instead.
        viewModel.prefs.getLatLngSave()?.let { latLng = it }
        checkDeepLink()
    }

    override fun initViewModel() {
        super.initViewModel()

        viewModel.getCompany.observe(viewLifecycleOwner) { company ->
            this.company = company
            // Autocomplete is only built when the company has a country code; branches are
            // requested either way, keyed by the companyType string.
            company?.companyLocale?.country?.let {
                setAutoCompleteView(company.companyLocale!!.country!!)
            }
            viewModel.findBranchesByCompanyId(company!!.companyType.toString())
        }

        viewModel.findBranchesByCompanyId.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The map is only created here, after branches exist, so onMapReady can always
                    // consult branchList.
                    branchList = (it.data as ArrayList<Branch>?)!!
                    setUI()
                }
                Status.ERROR -> {
                    Log.d(it.message)
                    showToast(it.message)
                }

                else -> {}
            }
        }
    }

    /**
     * A button shows if any branch has that order type active; the loop stops once both are
     * visible, e.g. first branch COLLECTION, second CURB-SIDE, so it breaks after the second.
     */
    private fun setUI() {
        setMapFragment()
        for (branch in branchList) {
            if (Util.checkOrderTypeActive(branch, "COLLECTION"))
                viewBinding.btnOrderCollection.setVisible(true)
            if (Util.checkOrderTypeActive(branch, "CURB-SIDE"))
                viewBinding.btnOrderCurbSide.setVisible(true)
            if (viewBinding.btnOrderCurbSide.visible && viewBinding.btnOrderCollection.visible)
                break
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListeners() {
        super.initListeners()
        /**
         * Getting branches based on the address we have.
         * */
        viewBinding.btnFind.setOnClickListener {
            // Every other address mode makes this button do nothing.
            if (addressType() == "google_map_view") {
                if (company?.companyType == "RESTAURANT") {
                    viewModel.getBranches(
                        company?.deliveryZoneType.toString(),
                        latLng?.latitude,
                        latLng?.longitude,
                        ""
                    ).observe(owner) {
                        viewBinding.linearProgress.setVisible(it.isLoading)
                        if (it.isSuccess) {
                            val branches = it.data
                            if (!branches.isNullOrEmpty()) {
                                // Exactly one branch opens its menu directly; several save the
                                // point and open the branch list.
                                if (branches.size == 1)
                                    navigateToBranchMenu(branches[0])
                                else {
                                    latLng?.let { viewModel.saveLatLngAddress(it) }
                                    navigate(HomeMapFragmentDirections.actionToBranchListFragment())
                                }
                            } else
                                showNoBranches()

                        }
                        // Checked separately from success, so an error shows a toast whatever the
                        // data.
                        if (it.isError)
                            showToast(R.string.response_error)
                    }
                } else {
                    // Non-restaurant companies skip the branch lookup and go to the category
                    // screen with the point saved.
                    latLng?.let { viewModel.saveLatLngAddress(it) }
                    navigate(HomeMapFragmentDirections.actionToHomeCategoryCircleFragment())
                }
            }
        }

        viewBinding.btnOrderCurbSide.setOnClickListener {
            // Both order buttons clear the saved point before opening the branch list.
            viewModel.prefs.latLngSave = null
            navigate(HomeMapFragmentDirections.actionToBranchListFragment())
        }

        viewBinding.btnOrderCollection.setOnClickListener {
            viewModel.prefs.latLngSave = null
            navigate(HomeMapFragmentDirections.actionToBranchListFragment())
        }

        viewBinding.ivBack.setOnClickListener {
            navigateUp()
        }

        viewBinding.autoCompleteView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Re-attached on every touch because the camera-idle listener detaches it before
                // setting text, which keeps that programmatic text from triggering suggestions.
                viewBinding.autoCompleteView.setAdapter(autoCompleteAdapter)
                if (event.action == MotionEvent.ACTION_UP)
                    // A release whose raw X falls within the end drawable's width from the view's
                    // right edge clears the text and consumes the touch.
                    if (event.rawX >= viewBinding.autoCompleteView.right - viewBinding.autoCompleteView.compoundDrawables[2].bounds.width()) {
                        viewBinding.autoCompleteView.setText("")
                        return true
                    }
                return false
            }
        })
    }

    private fun checkDeepLink() {
        if (BuildConfig.USE_KOCHAVA)
            // Only when the build flag is on, sends a DEEPLINK event with a fixed URI.
            Event.buildWithEventType(EventType.DEEPLINK).setUri("examplestore://").send()
    }

    private fun navigateToBranchMenu(branch: Branch) {
        // Shake setup metadata
        ShakeHelper.setMetadata("branch_id", branch.id.toString())
        // Shared state is set before navigating so later screens and the cart use the same branch
        // id.
        mainViewModel.branch = branch
        mainViewModel.shoppingCart.branchId = branch.id
        navigate(BranchListFragmentDirections.actionToBranchMenuFragment(branch))
    }

    private fun showNoBranches() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.no_branches)
            setPositiveButton(R.string.alert_ok) { dialog, _ ->
                dialog.dismiss()
            }
            // Not cancelable, so only the OK button closes it.
            setCancelable(false)
            show()
        }
    }

    // Resolves how the delivery address is picked, from the workflow settings and the delivery zone type.
    private fun addressType(): String {
        // An "address_view" = "none" param in the chosen settings overrides the zone type, e.g.
        // POLYGON with map service "zipcode2_no_geo" gives search_by_postcode_lat_long, another
        // value gives google_map_view, and a missing param gives none.
        if (getWorkFlowSetting()?.workFlowSettingParams?.any { it.key == "address_view" && it.value == "none" } == true) {
            return "none"
        } else {
            when (mainViewModel.prefs.company?.deliveryZoneType) {
                "ZIPCODE", "ZIPCODE2" -> {
                    return "search_by_postcode"
                }

                "RADIUS_MILES", "RADIUS_KILOMETRES", "POLYGON", "CITYPOLYGON" -> {
                    val mapService = getWorkFlowSetting()?.workFlowSettingParams?.firstOrNull { it.key == "store_search_map_service" }
                        ?: return "none"
                    return if (mapService.value == "zipcode2_no_geo") {
                        "search_by_postcode_lat_long"
                    } else {
                        "google_map_view"
                    }
                }
                else -> {
                    return "none"
                }
            }
        }
    }

    private fun getWorkFlowSetting(): WorkFlowSetting? {
        // Keeps ANDROID or ALL entries and takes the last in list order, so a later match wins;
        // null when there are none.
        return mainViewModel.prefs.workFlowSettings?.filter { it.channel == "ANDROID" || it.channel == "ALL" }?.lastOrNull()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Disarms the camera listener so the idle after the moveCamera below does not replace the
        // picked text with a reverse-geocoded one.
        isListenForCamera = false
        Places.getGeoDataClient(requireActivity()).getPlaceById(autoCompleteAdapter?.getItem(position)?.placeId.toString())
            .addOnSuccessListener { places ->
                latLng = places[0].latLng
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(places[0].latLng, 16.0f))
                // The result buffer is released once its first place has been read.
                places.release()
            }
        // Runs straight away, not after the asynchronous lookup.
        hideKeyboard()
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // Saved point first; otherwise the first branch's string coordinates, and if either fails
        // to parse, the camera stays put and latLng stays null.
        if (latLng != null) {
            viewBinding.autoCompleteView.setText(Util.addressFromLatLong(requireContext(), latLng!!.latitude, latLng!!.longitude)?.toEditable())
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng!!, 16.0f))
        } else {
          if (branchList.size > 0){
            val lat = branchList[0].latitude?.toDoubleOrNull()
            val long = branchList[0].longitude?.toDoubleOrNull()
            if (lat != null && long != null) {
                latLng = LatLng(lat,
                    long
                )
                viewBinding.autoCompleteView.setText(Util.addressFromLatLong(requireContext(), latLng!!.latitude, latLng!!.longitude)?.toEditable())
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng!!, 16.0f))
            }

          }
        }

        // When armed, sets latLng to the camera centre and shows its address with the adapter
        // detached; otherwise it consumes one event and re-arms.
        map.setOnCameraIdleListener {
            if (isListenForCamera) {
                val address = GoogleApiUtils.latLngToAddress(requireContext(), map.cameraPosition.target)
                latLng = map.cameraPosition.target
                viewBinding.autoCompleteView.setAdapter(null)
                viewBinding.autoCompleteView.setText(address)
            } else {
                isListenForCamera = true
            }
        }
    }

    private fun setAutoCompleteView(countryCode: String) {
        // Tied to the activity with client id 0 and an empty failure handler; onPause undoes both,
        // and each company emission builds a new client.
        mGoogleApiClient = GoogleApiClient.Builder(requireContext())
            .enableAutoManage(requireActivity(), 0) {
            }
            .addApi(com.google.android.gms.location.places.Places.GEO_DATA_API)
            .build()

        // Limits suggestions to the company's country code.
        val autocompleteFilter = AutocompleteFilter.Builder()
            .setCountry(countryCode)
            .build()

        autoCompleteAdapter =
            PlaceAutocompleteAdapter(
                requireContext(),
                R.layout.item_address_search,
                mGoogleApiClient!!,
                null,
                autocompleteFilter
            )
        viewBinding.autoCompleteView.setAdapter(autoCompleteAdapter)
        // Routes suggestion picks to onItemClick.
        viewBinding.autoCompleteView.onItemClickListener = this
    }

    private fun setMapFragment() {
        val fragment = SupportMapFragment.newInstance()
        // The map goes into map_container; getMapAsync then calls onMapReady.
        childFragmentManager.beginTransaction().add(R.id.map_container, fragment).commit()
        fragment.getMapAsync(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops the auto-managed client and disconnects it, but only if setAutoCompleteView has
        // created one.
        mGoogleApiClient?.let {
            it.stopAutoManage(requireActivity())
            it.disconnect()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentHomeMapBinding {
        // Base-class hook; inflates without attaching to the container.
        return FragmentHomeMapBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view: View): FragmentHomeMapBinding {
        // Base-class hook that binds to an already inflated view.
        return FragmentHomeMapBinding.bind(view)
    }
}
