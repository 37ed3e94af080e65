/*
 * Shows a full-screen dialog that lists the company's cities with a search box and hands the
 * tapped city to the activity's MainViewModel. onCreateView first shows the cached cities from the
 * view model. Then, each time connectivity is reported, getCity fetches the list and setListCity
 * replaces both the shown list (cities) and the master list (filteredData). Typing runs the
 * adapter's Filter, and publishResults swaps cities for the matches. A tap sends the city to
 * setCityAddress or setCity according to isNewAddress, which is kept in the arguments, and then
 * dismisses the dialog.
 */
package com.evnelia.ui.home.cityarea

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.evnelia.R
import com.evnelia.databinding.DialogSelectCityAreaBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.showToast
import com.evnelia.models.City
import com.evnelia.models.Company
import com.evnelia.ui.main.MainViewModel
import com.evnelia.utils.CheckInternet
import java.util.LinkedList
import java.util.Locale

class SelectCityDialog : DialogFragment {

    /**
     * The framework recreates fragments through this constructor; isNewAddress comes back from the
     * arguments.
     */
    constructor()

    /**
     * Starts empty and is replaced by the view model's cache in onCreateView; it becomes null when
     * that cache is null, which getCount treats as empty.
     */
    var cities: Collection<City>? = LinkedList<City>()
    /**
     * Read once from the view model in onCreateView; getCity needs its id, so getCity must not run
     * before then.
     */
    private lateinit var company: Company

    /**
     * A ListView adapter that reads the dialog's cities field directly, so replacing cities and
     * calling notifyDataSetChanged is all it takes to change the rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class SelectCityAdapter : BaseAdapter(), Filterable {

        /**
         * -1 means no row has been tapped yet.
         */
        private var mSelectedPosition = -1
        private var mSelectedRB: RadioButton? = null

        override fun getCount(): Int {
            // A null list counts as empty, so the list view shows no rows instead of failing.
            return cities?.size ?: 0
        }

        /**
         * Positions index into the currently shown cities, which may be a filtered subset, so cities
         * must be non-null here.
         */
        override fun getItem(pos: Int): City {
            // The collection is copied into an array on every call so it can be indexed; for
            // example, position 2 of [A, B, C] returns C.
            return cities!!.toTypedArray()[pos]
        }

        override fun getItemId(pos: Int): Long {
            // Row ids are just positions, so the same id points at a different city once a search
            // narrows the rows.
            return pos.toLong()
        }

        @SuppressLint("InflateParams", "SetTextI18n")
        override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {

            val holder: ViewHolder
            val convertView: View
            // A recycled row keeps its ViewHolder in tag, so the views are looked up only once per
            // row.
            if (recycledView == null) {
                holder = ViewHolder()
                convertView = LayoutInflater.from(requireActivity()).inflate(R.layout.item_city_area, parent, false)
                holder.lnContainer = convertView.findViewById(R.id.ln_container) as LinearLayout
                holder.tvCityName = convertView.findViewById(R.id.tv_city_area_name) as TextView

                convertView.tag = holder
            } else {
                convertView = recycledView
                holder = convertView.tag as ViewHolder
            }

            if (cities!!.isNotEmpty()) {
                val city: City = getItem(position)
                if (holder.tvCityName != null) {
                    holder.tvCityName!!.text = city.city
                }
            }

            // The chosen city goes to the address flow or the main flow, depending on
            // isNewAddress, and then the dialog closes.
            holder.lnContainer!!.setOnClickListener {
                if (position != mSelectedPosition && mSelectedRB != null) {
                    mSelectedRB?.isChecked = false
                }
                mSelectedPosition = position
                // The city is looked up in the shown list when the tap happens, so after a search
                // the position refers to the filtered rows.
                val city: City = cities!!.toTypedArray()[position]
                if (isNewAddress) {
                    mainViewModel.setCityAddress(city)
                } else {
                    mainViewModel.setCity(city)
                }
                dismiss()
            }
            return convertView
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * Matching always runs over filteredData, the full list, so deleting characters
                 * widens the results again.
                 */
                override fun performFiltering(constraint: CharSequence): FilterResults {

                    val results = FilterResults()
                    val filteredList = ArrayList<City>()

                    // City names and the search are compared without whitespace, case-insensitively
                    for (i in 0 until filteredData.size) {
                        val cityModel: City = filteredData.toTypedArray()[i]
                        // Example: the search "new york" becomes "newyork", which matches "New
                        // York" and also "West New Yorkshire"; an empty search matches every city.
                        // Every city must have a non-null name here, or this throws.
                        if (cityModel.city!!.replace("\\s+".toRegex(), "").lowercase(Locale.getDefault())
                                .contains(constraint.toString().replace("\\s+".toRegex(), "").lowercase(Locale.getDefault()))
                        ) {

                            filteredList.add(cityModel)
                        }
                    }
                    // count and values are what publishResults receives on the main thread after
                    // this runs on the filter's worker thread.
                    results.count = filteredList.size
                    results.values = filteredList
                    return results
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun publishResults(constraint: CharSequence, results: FilterResults) {
                    // This replaces only what the list shows. filteredData keeps the full list for
                    // the next search.
                    cities = results.values as Collection<City>?
                    notifyDataSetChanged()
                }
            }
        }

        inner class ViewHolder {
            var tvCityName: TextView? = null
            var lnContainer: LinearLayout? = null
        }
    }

    /**
     * Created in onCreateView; initListener and setListCity use it with !!, so both rely on
     * onCreateView having run first.
     */
    private var adapter: SelectCityAdapter? = null
    lateinit var viewBinding: DialogSelectCityAreaBinding
    /**
     * Setting this before onCreateView throws, because viewBinding is not yet initialised.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            viewBinding.progress.setVisible(value)
        }


    /**
     * Replaced only from the view model's cache or from a download, never by a search.
     */
    var filteredData: Collection<City> = LinkedList<City>()
    /**
     * Shared with the activity, so the chosen city and the city cache outlive this dialog.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    @SuppressLint("LogNotTimber")
    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is inflated without a container, then the window is made title-less,
        // transparent and full-screen so the layout fills the display.
        viewBinding = DialogSelectCityAreaBinding.inflate(LayoutInflater.from(context))
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        viewBinding.tvTitle.text = getString(R.string.select_city)
        // A company must already be selected. Cached cities are shown and searched at once while
        // a fresh list loads.
        company = mainViewModel.company!!
        // If the cache is null, cities stays null and filteredData keeps its empty list until a
        // download arrives.
        cities = mainViewModel.cities
        cities?.let { filteredData = it }
        adapter = SelectCityAdapter()

        viewBinding.listView.adapter = adapter

        // Every time connectivity becomes true, cities are fetched again.
        CheckInternet(requireContext()).observe(viewLifecycleOwner) {
            // The value may be null as well as false; only true starts a fetch, and anything else
            // shows the no-internet toast.
            if (it == true) {
                getCity()
            } else {
                showToast(R.string.no_internet)
            }

        }

        initListener()
        return viewBinding.root
    }

    private fun getCity() {

        // The company carries no numeric country id; 0 asks for all the company's cities.
        mainViewModel.getCitiesFromCountryAndCompany(0, company.id).observe(viewLifecycleOwner) {
            if (it.isLoading) {
                isLoading = true
            }

            // A success with an empty list leaves the loading layout and the current list as they
            // were. it.data must be non-null on success, or the size check throws.
            if (it.isSuccess) {
                isLoading = false
                if (it.data?.size!! > 0) {
                    viewBinding.layoutLoading.visibility = View.GONE
                    setListCity(it.data!!)
                }
            } else if (it.isError) {
                isLoading = false
                shortToast(R.string.response_error)
            }
        }
    }

    /**
     * Both lists are reset together so the filter starts from the new data, and the view model
     * caches them for the next time the dialog opens.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setListCity(list: Collection<City>) {
        filteredData = list
        cities = list
        mainViewModel.cities = cities
        adapter!!.notifyDataSetChanged()
        viewBinding.listView.visibility = View.VISIBLE
    }

    /**
     * Missing arguments read as false. The setter replaces the whole arguments Bundle, so any
     * other keys are dropped.
     */
    var isNewAddress: Boolean
        get() = arguments?.getBoolean("isNewAddress") == true
        set(value) { arguments = Bundle().apply { putBoolean("isNewAddress", value) } }

    /**
     * Writes the flag into the arguments before the dialog is shown.
     */
    constructor(isNewAddress: Boolean) {
        this.isNewAddress = isNewAddress
    }

    private fun initListener() {

        viewBinding.searchView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filtering runs on every keystroke, and its results arrive asynchronously in
                // publishResults.
                adapter!!.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        // The back icon closes the dialog without choosing a city, so neither view model setter is
        // called.
        viewBinding.ivBack.setOnClickListener { dismiss() }
    }
}
