/*
 * On save it checks the three password fields, asks UserViewModel to change the password and shows
 * the request's progress. The click handler calls updatePassword only when all checks pass. The
 * observer on onUpdatePassword then drives the save button and the spinner, and shows the outcome:
 * a dialog that leaves the screen on success, or a toast on error.
 */
package com.evnelia.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentChangePasswordBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Old, new and repeated password → the customer's password changed; a wrong old password shows
 * the server's message.
 */
class ChangePasswordFragment : BaseNavFragment<UserViewModel, FragmentChangePasswordBinding>() {

    override val viewModel: UserViewModel by viewModel()

    override fun initViewModel() {
        super.initViewModel()
        // Every Resource emission sets both the button and the spinner from the same isLoading
        // flag. While a request runs the button is disabled, so a second tap cannot send it twice.
        viewModel.onUpdatePassword.observe(owner) {
            viewBinding.btnSave.isEnabled = !it.isLoading
            if (it.isLoading) viewBinding.circularProgress.show() else viewBinding.circularProgress.hide()
            // navigateUp is passed to the dialog as its callback rather than called at once. On
            // error the server's message is shown, or a generic one when it has none.
            if (it.isSuccess) showAlertDialog(R.string.password_changed) { navigateUp() }
            else if (it.isError) showToast(it.message ?: getString(R.string.response_error))
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
        viewBinding.btnSave.setOnClickListener {
            hideKeyboard()
            val old = viewBinding.edtOldPassword.text.toString()
            val new = viewBinding.edtNewPassword.text.toString()
            val repeat = viewBinding.edtRepeatPassword.text.toString()
            // All three errors are set or cleared on every tap, so a field the user corrected
            // loses its old message.
            viewBinding.textInputOldPassword.error = if (old.isBlank()) getString(R.string.password_required) else null
            viewBinding.textInputNewPassword.error = if (new.isBlank()) getString(R.string.password_required) else null
            // A blank new password repeated as blank passes this check. The blank check on the new
            // field still stops the request.
            viewBinding.textInputRepeatPassword.error = if (repeat != new) getString(R.string.password_not_match) else null
            // The request is gated by the same three conditions as the errors. For example, old
            // "a", new "b" and repeat "c" set only the mismatch error and send nothing.
            if (old.isNotBlank() && new.isNotBlank() && repeat == new) viewModel.updatePassword(old, new)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentChangePasswordBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentChangePasswordBinding.bind(view)
}
