/*
 * Takes an e-mail address, checks it locally and asks UserViewModel to create a password reset
 * token for it. The observer on passwordResetToken disables the submit button and shows the
 * spinner while loading. It then shows a confirmation dialog that leaves the screen, or a toast
 * with the server's error or a generic one.
 */
package com.evnelia.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentForgotPasswordBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.showToast
import com.evnelia.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * E-mail → a password reset token, which the server mails to the customer; then a confirmation.
 */
class ForgotPasswordFragment : BaseNavFragment<UserViewModel, FragmentForgotPasswordBinding>() {

    override val viewModel: UserViewModel by viewModel()

    override fun initViewModel() {
        super.initViewModel()
        viewModel.passwordResetToken.observe(owner) {
            viewBinding.btnSubmit.isEnabled = !it.isLoading
            if (it.isLoading) viewBinding.circularProgress.show() else viewBinding.circularProgress.hide()
            // navigateUp is handed to the dialog, so the screen closes from the dialog rather than
            // straight after success.
            if (it.isSuccess) showAlertDialog(R.string.forgot_password_sent) { navigateUp() }
            else if (it.isError) showToast(it.message ?: getString(R.string.response_error))
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
        viewBinding.btnSubmit.setOnClickListener {
            hideKeyboard()
            val email = viewBinding.edtEmail.text.toString().trim()
            // The checks run in order and stop at the first failure: blank first, then format.
            // Only an address that passes both reaches the view model.
            when {
                email.isBlank() -> viewBinding.textInputEmail.error = getString(R.string.email2_required)
                !Util.isValidEmailAddress(email) -> viewBinding.textInputEmail.error = getString(R.string.emailValid_required)
                else -> viewModel.createPasswordResetToken(email)
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentForgotPasswordBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentForgotPasswordBinding.bind(view)
}
