/*
 * Switches between the sign-in page and the sign-up child fragment through AuthViewModel.tab. One
 * signal, onCustomer, ends the screen whichever page produced the customer. Sign-in results arrive
 * through signIn and, on success, are written to customer, which fires onCustomer. That observer
 * hands the customer to mainViewModel and leaves.
 */
package com.evnelia.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentAuthBinding
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sign in and sign up (args isCheckout, isSignUp): the sign-in page, or SignUpFragment as the
 * other page. Once a customer has signed in or up, the drawer shows them and the screen goes back
 * (on to checkout when it came from there).
 */
class AuthFragment : BaseNavFragment<AuthViewModel, FragmentAuthBinding>() {

    override val viewModel: AuthViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // created here, in this fragment's store, before the sign-up page asks its parent for it
        viewModel.tabIndex = if (arguments?.getBoolean("isSignUp") == true) 1 else 0
    }

    override fun initView() {
        super.initView()
        // The child fragment manager restores an added fragment after recreation, so the page is
        // added only when absent; adding it again would put a second sign-up page in the
        // container.
        if (childFragmentManager.findFragmentById(R.id.sign_up_container) == null) {
            childFragmentManager.beginTransaction().add(R.id.sign_up_container, SignUpFragment()).commit()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.tab.observe(owner) {
            viewBinding.lnSignIn.setVisible(it == 0)
            viewBinding.signUpContainer.setVisible(it == 1)
        }

        viewModel.signIn.observe(owner) {
            viewBinding.btnSignIn.isEnabled = !it.isLoading
            viewBinding.tvSignIn.setVisible(!it.isLoading)
            if (it.isLoading) viewBinding.siProgress.show() else viewBinding.siProgress.hide()
            // Setting customer fires the onCustomer observer below.
            if (it.isSuccess) viewModel.customer = it.data
            else if (it.isError) showToast(it.message ?: getString(R.string.response_error))
        }

        viewModel.onCustomer.observe(owner) {
            if (it == null) return@observe
            // Cleared first because LiveData hands its last value to every new observer; if it
            // stayed set, a recreated view would act on the same customer and navigate again.
            viewModel.customer = null
            mainViewModel.setCustomer(it)
            navigateUp()
            // Goes up first and then to checkout, so going back from checkout does not return to
            // this screen.
            if (arguments?.getBoolean("isCheckout") == true) navigate(R.id.checkoutFragment)
        }
    }

    override fun initListeners() {
        super.initListeners()
        setPasswordToggle(viewBinding.siVisibility, viewBinding.siEdtPassword)

        viewBinding.btnSignIn.setOnClickListener {
            hideKeyboard()
            val email = viewBinding.siEdtEmail.text.toString().trim()
            val password = viewBinding.siEdtPassword.text.toString()
            // Both errors are set on every tap, so an error clears once its field is filled.
            viewBinding.siTextInputEmail.error = if (email.isBlank()) getString(R.string.email2_required) else null
            viewBinding.siTextInputPassword.error = if (password.isBlank()) getString(R.string.password_required) else null
            // The password is not trimmed, unlike the email, so its spaces are kept.
            if (email.isNotBlank() && password.isNotBlank()) viewModel.signIn(email, password)
        }

        viewBinding.tvForgotPassword.setOnClickListener { navigate(R.id.forgotPasswordFragment) }

        viewBinding.tvCreateAccount.setOnClickListener { viewModel.tabIndex = 1 }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentAuthBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentAuthBinding.bind(view)
}
