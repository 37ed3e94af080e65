/*
 * Shows a grid of business categories for a delivery location chosen by postcode, and sends a
 * tapped category on to its sub-categories or its branch list. A dropdown popup takes the
 * postcode, logs the search to Firebase Analytics and passes it to the view model's geocoding
 * call. An OK result stores the coordinates and postcode in prefs and reloads the categories for
 * the company's delivery zone type. Categories load when the company arrives or a postcode
 * resolves, and use the latLng field, which either the view model observer or the geocoding result
 * sets. Tapping a category before any location exists reopens the popup instead of navigating.
 */
package com.evnelia.ui.home.postcode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentHomePostcodeLatlongGridBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.extentions.shortToast
import com.evnelia.models.BusinessCategory
import com.evnelia.models.Company
import com.evnelia.ui.home.category.HomeCategoryGridAdapter
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomePostCodeLatLongGridFragment : BaseNavFragment<HomePostCodeLatLongViewModel, FragmentHomePostcodeLatlongGridBinding>() {
    override val viewModel: HomePostCodeLatLongViewModel by viewModel()

    private var popupWindow: PopupWindow? = null
    private var edtPostCodeDelivery: EditText? = null
    /**
     * Last known coordinates. This stays null until the view model emits one or a geocoding lookup
     * succeeds, and category taps check it before loading sub-categories.
     */
    private var latLng: LatLng? = null
    private var postCode: String? = null;
    private var adapter: HomeCategoryGridAdapter? = null
    /**
     * Replaced as a whole by each successful category load, then sorted and handed to a new
     * adapter.
     */
    private var list = arrayListOf<BusinessCategory>()
    /**
     * Set only on a tap that is not go4you, before sub-categories are requested, so it is
     * initialised by the time the sub-category navigation reads it.
     */
    private lateinit var businessCategory: BusinessCategory
    private var businessCategoryId = -1
    /**
     * Lets a sub-category result navigate only once per tap. It is cleared on the first success,
     * so later emissions of the same LiveData are ignored.
     */
    private var navigateToSubCategory = false
    private var company: Company? = null
    /**
     * Setting this also toggles the progress bar, which keeps the flag and the spinner in step.
     */
    var isLoading = false
        set(value) {
            field = value
            viewBinding.progressBar.setVisible(value)
        }

    override fun initViewModel() {
        super.initViewModel()
        // Observers are registered only on the first call. Later calls return early because the
        // initiated flag is already set.
        if (initiated) return else initiated = true
        viewModel.getLatLng.observe(viewLifecycleOwner) {
            latLng = it
        }

        viewModel.getPostCode.observe(viewLifecycleOwner) {
            postCode = it
            if (it != null) {
                viewBinding.tvTitle.text = it.uppercase()
            }
        }
        viewModel.getCompany.observe(viewLifecycleOwner) {
            company = it
            // Each company emission that has a delivery zone type triggers a category load. A null
            // type skips loading.
            it.deliveryZoneType?.let { deliveryZoneType ->
                getBusinessCategories(deliveryZoneType)
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            viewBinding.progressBar.setVisible(it)
        }

    }

    /**
     * Builds a fresh adapter over the current list on every successful non-empty load, so the grid
     * shows the latest list reference.
     */
    private fun setUpRecyclerView() {
        adapter = HomeCategoryGridAdapter(list, clickListener = this::clickListener)

        viewBinding.rvBusinessCategory.adapter = adapter
        viewBinding.rvBusinessCategory.layoutManager = GridLayoutManager(viewBinding.rvBusinessCategory.context, 2)

        val layoutManager: GridLayoutManager = viewBinding.rvBusinessCategory.layoutManager as GridLayoutManager
        // The first item takes the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With two spans, position 0 fills both columns and every other item takes one column.
            // For example, five items give rows of 1, 2 and 2.
            override fun getSpanSize(position: Int): Int {

                if (position == 0) {
                    return 2
                } else {
                    return 1
                }
            }
        }

        adapter?.notifyDataSetChanged()
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icDrawer.setOnClickListener {
            (activity as MainActivity).toggleDrawer()
        }
    }

    override fun initView() {
        super.initView()
        // The popup has to exist before a saved postcode is restored, because setupPostCodeSave
        // writes into the popup's EditText.
        initPopupView()
        setupPostCodeSave()

    }

    private fun setupPostCodeSave() {
        // A saved postcode is replayed only when saved coordinates also exist. The postcode is put
        // into the field and geocoded again rather than reusing the saved coordinates.
        if (viewModel.prefs.postCodeSave != null && viewModel.prefs.latLngSave != null) {
            edtPostCodeDelivery?.setText(viewModel.prefs.postCodeSave)
            hitGoogleMapAPI(edtPostCodeDelivery?.text.toString())
        }
    }

    //Dropdown popup set up here
    private fun initPopupView() {
        val popupView : View = layoutInflater.inflate(R.layout.popup_delivery_postcode, null)
        val width = FrameLayout.LayoutParams.MATCH_PARENT
        val height = FrameLayout.LayoutParams.WRAP_CONTENT
        // The popup is focusable so its EditText can take typing, and a touch outside dismisses
        // it.
        popupWindow = PopupWindow(popupView, width, height, true).apply {
            isOutsideTouchable = true
        }

        //Open popup


        viewBinding.lnTitle.setOnClickListener {
            // The title works as a toggle: a tap closes an open popup, or opens it below the title
            // with the arrow flipped up and the background dimmed.
            if (popupWindow != null && popupWindow!!.isShowing){
                popupWindow?.dismiss()
            } else {
                popupWindow?.showAsDropDown(viewBinding.lnTitle, 0,0)
                viewBinding.ivArrow.setImageResource(R.drawable.arrow_up)
                Util.dimBehind(popupWindow!!)
            }


        }

        // Every dismissal, whether from an outside touch, a search or the title toggle, puts the
        // down arrow back.
        popupWindow?.setOnDismissListener {
            viewBinding.ivArrow.setImageResource(R.drawable.arrow_down)
        }

        //Now we need to set the event of popup window item
        val imgSearch = popupView.findViewById(R.id.img_search) as ImageView
        edtPostCodeDelivery = popupView.findViewById(R.id.edt_post_code) as EditText


        imgSearch.setOnClickListener {
            // Whitespace is stripped only for the emptiness test, so a blank entry does nothing.
            // The text that is logged and geocoded keeps its spaces.
            if (edtPostCodeDelivery?.text.toString().replace("\\s".toRegex(), "").equals("", true)) {
            } else {
                popupWindow?.dismiss()
                logSearchFirebaseEvent(edtPostCodeDelivery?.text.toString())
                hitGoogleMapAPI(edtPostCodeDelivery?.text.toString())
            }
        }


        // The keyboard search action takes the same path as the search icon and consumes the
        // event. Other actions return false, so default handling continues.
        edtPostCodeDelivery?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (edtPostCodeDelivery?.text.toString().replace("\\s".toRegex(), "").equals("", true)) {
                } else {
                    popupWindow?.dismiss()
                    logSearchFirebaseEvent(edtPostCodeDelivery?.text.toString())
                    hitGoogleMapAPI(edtPostCodeDelivery?.text.toString())
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


        edtPostCodeDelivery?.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                //EditText gets focus
                if (hasFocus) {
                    edtPostCodeDelivery?.let {
                        if (it.isEnabled && it.isFocusable) {
                            // Posting runs the keyboard request on a later pass of the UI thread,
                            // after the focus change has been handled.
                            it.post {
                                val imm: InputMethodManager =
                                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.showSoftInput(edtPostCodeDelivery, InputMethodManager.SHOW_IMPLICIT)
                            }
                        }
                    }
                }
            }
    }

    private fun logSearchFirebaseEvent(searchText: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SEARCH_TERM, searchText)
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }

    private fun logSelectContentFirebaseEvent(contentType: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    private fun hitGoogleMapAPI(postcode: String) {
        // Any state that is no longer loading clears isLoading, whether it succeeded or failed.
        viewModel.hitGoogleMapAPI(postcode).observe(owner) { resource ->
            if (!resource.isLoading) {
                isLoading = false
            }
            if (resource.isSuccess) {
                var status = resource.data?.status?.lowercase()
                // A partial match is treated as no result
                val zeroResults = resource.data?.results?.firstOrNull()?.partialMatch ?: false
                if (zeroResults) {
                    status = "zero_results"
                }
                // The status is compared in lower case. For example, an OK status whose first
                // result has partialMatch true becomes zero_results and shows the invalid-postcode
                // dialog.
                if (status.equals("ok")) {
                    val location = resource.data?.results?.firstOrNull()?.geometry?.location
                    if (location?.lat != null && location.lng != null) {
                        latLng = LatLng(location.lat, location.lng)
                        // The saved coordinates and postcode let setupPostCodeSave replay this
                        // search the next time the view is set up.
                        viewModel.prefs.latLngSave = LatLng(location.lat, location.lng)
                        viewModel.prefs.postCodeSave = postcode
                        viewBinding.tvTitle.text = postcode.uppercase()
                        company?.deliveryZoneType?.let {
                            getBusinessCategories(it)
                        }
                    } else {
                        showToast(R.string.response_error)
                    }
                } else if (status.equals("zero_results")) {
                    showAlertDialog(R.string.postcode_invalid2)
                } else {
                    // Any other status shows the service's error_message when there is one, and
                    // otherwise a generic error.
                    showToast(resource.data?.error_message ?: getString(R.string.response_error))
                }
            } else if (resource.isError) {
                showToast(R.string.response_error)
            }
        }
    }

    private fun clickListener(item: BusinessCategory){
        // A category named go4you, in any letter case, opens a fixed web page instead of loading
        // sub-categories.
        if (item.name.equals("go4you", true)) {
            val action = HomePostCodeLatLongGridFragmentDirections.actionToWebViewFragment("https://webshop.example/")
            navigate(action)
        } else {
            mainViewModel.businessCategory = item
            businessCategory = item
            businessCategoryId = item.id
            // If latLng is set but the company has no delivery zone type, the tap only records the
            // selection. Without a location, the tap opens the postcode popup and focuses its
            // field, and the focus listener then raises the keyboard.
            if (latLng != null) {
                company?.deliveryZoneType?.let { deliveryZoneType ->
                    navigateToSubCategory = true
                    getBusinessSubCategories(item.id, latLng!!, deliveryZoneType)
                    logSelectContentFirebaseEvent("business_category")
                }
            } else {
                popupWindow!!.showAsDropDown(viewBinding.lnTitle, 0, 0)
                viewBinding.ivArrow.setImageResource(R.drawable.arrow_up)
                Util.dimBehind(popupWindow!!)
                edtPostCodeDelivery!!.requestFocus()
            }
        }

    }

    private fun getBusinessCategories(type: String) {
        viewModel.getBusinessCategories(type, latLng).observe(owner) { resource ->
            viewModel.isLoading.postValue(resource.isLoading)
            if (resource.isError) {
                resource.error?.message?.let { shortToast(it) }
            } else {
                resource?.let {
                    if (it.isSuccess) {

                        // The fetched data is cast to ArrayList and becomes the list the new
                        // adapter is built over.
                        list = it.data as ArrayList<BusinessCategory>

                        if (list.size > 1) {
                            // Sorting by ascending id sets the grid order, so the lowest id
                            // becomes the full-width first item.
                            list.sortBy { it.id }
                        }

                        if (list.size > 0) {
                            viewBinding.lnNoStores.setVisible(false)
                            viewBinding.lnBusiness.setVisible(true)
                            setUpRecyclerView()
                        }else{
                            // An empty result swaps in the no-stores panel and makes it focusable.
                            viewBinding.lnNoStores.setVisible(true)
                            viewBinding.lnBusiness.setVisible(false)
                            viewBinding.lnNoStores.isFocusable = true
                            viewBinding.lnNoStores.isFocusableInTouchMode = true

                            // The change-postcode button opens the same popup as the title, with
                            // the field focused.
                            viewBinding.btnChangePostcode.setOnClickListener{
                                popupWindow!!.showAsDropDown(viewBinding.lnTitle, 0, 0)
                                viewBinding.ivArrow.setImageResource(R.drawable.arrow_up)
                                Util.dimBehind(popupWindow!!)
                                edtPostCodeDelivery!!.requestFocus()
                            }
                        }
                    }
                }

            }
        }
    }

    private fun getBusinessSubCategories(categoryID: Int, latLng: LatLng, deliveryZoneType: String) {
        viewModel.getBusinessSubCategories(categoryID, latLng, deliveryZoneType).observe(owner) { resource ->
            viewModel.isLoading.postValue(resource.isLoading)
            if (resource.isError) {
                resource.error?.message?.let { shortToast(it) }
            } else if (resource.isSuccess) {
                // The flag blocks navigation for emissions after the first success, so returning
                // to this screen does not navigate again.
                if (!navigateToSubCategory) {
                    return@observe
                }
                navigateToSubCategory = false
                val sub = resource.data?.toTypedArray()
                // A list of exactly one sub-category skips the sub-category screen and goes
                // straight to its branch list with the category and sub-category ids. An empty or
                // longer list goes to the sub-category screen with the array, the selected
                // category and the coordinates. Null data navigates nowhere.
                if (resource.data?.size == 1) {
                    resource.data?.get(0)?.id?.let {
                        val action = HomePostCodeLatLongGridFragmentDirections.actionToBranchListFragment(businessCategoryId, it)
                        navigate(action)
                    }
                } else {

                    val action = sub?.let {
                        HomePostCodeLatLongGridFragmentDirections.actionToHomeSubCategoryFragment(
                            it,
                            businessCategory,
                            latLng
                        )
                    }
                    if (action != null) {
                        navigate(action)
                    }
                }
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentHomePostcodeLatlongGridBinding {
        return FragmentHomePostcodeLatlongGridBinding.inflate(inflater, container,
                false)
    }

    override fun bindViewBinding(view: View): FragmentHomePostcodeLatlongGridBinding {
        return FragmentHomePostcodeLatlongGridBinding.bind(view)
    }

    companion object {
        const val MAP_ADDRESS = "map_address"
    }
}
