/*
 * Deletes the account after the user enters their password, through UserViewModel.deleteAccount,
 * and observes the result. On success it logs the customer out through the shared mainViewModel
 * and returns to the home screen; on error it shows the server's message. The delete button and
 * the spinner follow the request's loading state.
 */
package com.evnelia.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentDeleteAccountBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The password confirms the deletion; the customer is then logged out and the home screen shown.
 */
class DeleteAccountFragment : BaseNavFragment<UserViewModel, FragmentDeleteAccountBinding>() {

    override val viewModel: UserViewModel by viewModel()

    override fun initViewModel() {
        super.initViewModel()
        viewModel.deleteAccount.observe(owner) {
            // While the request runs the delete button is disabled, so a second tap cannot send
            // the deletion again.
            viewBinding.btnDelete.isEnabled = !it.isLoading
            if (it.isLoading) viewBinding.circularProgress.show() else viewBinding.circularProgress.hide()
            if (it.isSuccess) {
                // Logout runs before the pop, so the customer is already signed out when the home
                // screen shows again.
                mainViewModel.logout()
                // With false as the inclusive flag, homeFragment stays on the stack and only the
                // screens above it are removed.
                popBackStack(R.id.homeFragment, false)
            } else if (it.isError) showToast(it.message ?: getString(R.string.response_error))
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
        viewBinding.btnDelete.setOnClickListener {
            hideKeyboard()
            val password = viewBinding.edtPassword.text.toString()
            // Only a blank check is made locally. Any non-blank password is sent as typed, without
            // trimming, and a wrong one comes back as an error message.
            if (password.isBlank()) viewBinding.textInputPassword.error = getString(R.string.password_required)
            else viewModel.deleteAccount(password)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentDeleteAccountBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentDeleteAccountBinding.bind(view)
}
