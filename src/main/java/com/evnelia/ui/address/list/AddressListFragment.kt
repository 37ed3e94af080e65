/*
 * Lists the customer's addresses as inflated rows and sends edits and additions to the address
 * form through the shared AddressViewModel. Each load of the list also refreshes the stored
 * customer. A delete clears the selected address if it was the one removed, then reloads the list.
 */
package com.evnelia.ui.address.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.navGraphViewModels
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentAddressListBinding
import com.evnelia.databinding.ItemAddressBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Address
import com.evnelia.ui.address.add.AddressViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * The customer's delivery addresses: add, edit and delete them; opened from checkout (isCheckout)
 * a tap on an address makes it the selected address and goes back.
 */
class AddressListFragment : BaseNavFragment<AddressViewModel, FragmentAddressListBinding>() {
    private val prefs: AppPrefs by inject()

    /**
     * Scoped to the main_navigation graph, so the address form gets this same instance and reads
     * the isEdit set here.
     */
    override val viewModel: AddressViewModel by navGraphViewModels(R.id.main_navigation) {
        AddressViewModel.Factory(get(), get(), get())
    }

    /**
     * False when the fragment was opened without arguments or without the key.
     */
    private val isCheckout get() = arguments?.getBoolean("isCheckout") ?: false

    override fun initView() {
        super.initView()
        getAddresses()
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener { navigateUp() }
        viewBinding.btnAdd.setOnClickListener { openForm(null) }
    }

    private fun getAddresses() {
        viewModel.getAddresses().observe(owner) { resource ->
            viewBinding.linearProgress.setVisible(resource.isLoading)
            if (resource.isSuccess) {
                // Rows are rebuilt from scratch on every load, so a reload after a delete leaves
                // no stale row.
                showAddresses(resource.data.orEmpty())
                // The stored customer carries the addresses too (checkout reads them there).
                viewModel.refreshCustomer().observe(owner) { it.data?.let { customer -> prefs.customer = customer } }
            } else if (resource.isError) showToast(R.string.response_error)
        }
    }

    private fun showAddresses(addresses: List<Address>) {
        viewBinding.lnAddresses.removeAllViews()
        addresses.forEach { address ->
            val row = ItemAddressBinding.inflate(layoutInflater, viewBinding.lnAddresses, true)
            // Empty field values are skipped: fields "12 High St", "" and "AB1 2CD" show as "12
            // High St, AB1 2CD".
            row.tvAddress.text = address.addressFields.orEmpty().filter { it.fieldValue.isNotEmpty() }
                .joinToString(", ") { it.fieldValue }
            row.lnContainer.setOnClickListener {
                // Outside checkout a tap on the row does nothing; edit and delete have their own
                // controls.
                if (isCheckout) {
                    prefs.selectedAddress = address
                    navigateUp()
                }
            }
            row.tvEdit.setOnClickListener { openForm(address) }
            row.ivDelete.setOnClickListener { deleteAddress(address) }
        }
    }

    private fun deleteAddress(address: Address) {
        // address.id!! throws for an address without an id, so only saved addresses can be
        // deleted.
        viewModel.deleteAddress(address.id!!).observe(owner) { resource ->
            viewBinding.linearProgress.setVisible(resource.isLoading)
            if (resource.isSuccess) {
                // Clears the selection when the deleted address was the selected one, so checkout
                // is not left pointing at it.
                if (prefs.selectedAddress?.id == address.id) prefs.selectedAddress = null
                getAddresses()
            } else if (resource.isError) showToast(R.string.response_error)
        }
    }

    private fun openForm(address: Address?) {
        // Set before navigating, because the form reads isEdit from the shared view model; for a
        // new address a null goes into the bundle.
        viewModel.isEdit = address != null
        navigate(R.id.action_to_addressAddFragment, bundleOf("address" to address))
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddressListBinding = FragmentAddressListBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentAddressListBinding = FragmentAddressListBinding.bind(view)
}
