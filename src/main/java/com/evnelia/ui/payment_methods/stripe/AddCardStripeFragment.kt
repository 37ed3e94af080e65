/*
 * Saves a new Stripe card in two requests. Once isValidCard passes, a setup intent is created, and
 * the card is saved only when that returns a client secret. The saved card is handed to
 * mainViewModel.addedCard, then the screen either returns to the card book it came from or opens a
 * new one in its place. The StripeViewModel is scoped to the main navigation graph, so the screens
 * in that graph share one instance. The field checks are shared with the Checkout.com card entry.
 */
package com.evnelia.ui.payment_methods.stripe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.navGraphViewModels
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentAddCardStripeBinding
import com.evnelia.extentions.showToast
import com.evnelia.ui.order_summary.OrderSummaryFragmentDirections
import java.util.Calendar
import org.koin.android.ext.android.getKoin

/**
 * A new card for the Stripe customer: once its fields are checked (isValidCard), it is saved
 * through a setup intent and the card book shows it first.
 */
class AddCardStripeFragment : BaseNavFragment<StripeViewModel, FragmentAddCardStripeBinding>() {

    /**
     * Reads the card book's argument set, so this screen must be opened with those keys. Because
     * of lazy, requireArguments runs only on first use.
     */
    private val args by lazy { CardBookStripeFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The instance lives as long as the main_navigation back stack entry. The factory takes its
     * three dependencies from Koin's root scope, each resolved by the type the constructor
     * expects.
     */
    override val viewModel: StripeViewModel by navGraphViewModels(R.id.main_navigation) {
        StripeViewModel.Factory(
            getKoin().scopeRegistry.rootScope.get(),
            getKoin().scopeRegistry.rootScope.get(),
            getKoin().scopeRegistry.rootScope.get()
        )
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener { navigateUp() }
        viewBinding.btnSave.setOnClickListener {
            // When a field is invalid, its error is shown and no request is made.
            if (viewBinding.isValidCard(this)) createSetupIntent()
        }
    }

    private fun createSetupIntent() {
        viewModel.createSetupIntent(args.stripeCustomerId, args.paymentMethod?.id).observe(owner) {
            setLoading(it.isLoading)
            when {
                // A success without a client secret is treated like an error, and saveCard is
                // never reached.
                it.isSuccess && it.data?.clientSecret != null -> saveCard()
                it.isError || it.isSuccess -> showToast(R.string.stripe_payment_error)
            }
        }
    }

    private fun saveCard() {
        // A missing payment method id is sent as 0 here, whereas createSetupIntent receives null.
        viewModel.saveCard(args.stripeCustomerId, args.paymentMethod?.id ?: 0).observe(owner) {
            setLoading(it.isLoading)
            if (it.isSuccess) {
                mainViewModel.addedCard(it.data)
                // Back to the card book: the one this screen was opened from, or a new one.
                if (navController?.previousBackStackEntry?.destination?.id == R.id.cardBookStripeFragment) {
                    navigateUp()
                } else {
                    // popUpTo with inclusive true removes this form, so pressing back from the new
                    // card book skips it.
                    navigate(
                        OrderSummaryFragmentDirections.actionToCardBookStripeFragment(
                            args.stripeCustomerId, args.paymentMethod, args.customerOrder,
                            args.customer, args.branch, args.preOrderTimeSlot, 0
                        ),
                        NavOptions.Builder().setPopUpTo(R.id.addCardStripeFragment, true).build()
                    )
                }
            } else if (it.isError) {
                // A failed save shows the same message as a failed setup intent.
                showToast(R.string.stripe_payment_error)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        // The button is disabled while either request is loading, which blocks a second tap.
        viewBinding.btnSave.isEnabled = !loading
        viewBinding.tvSave.text = if (loading) "" else getString(R.string.save_card)
        if (loading) viewBinding.circularProgress.show() else viewBinding.circularProgress.hide()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddCardStripeBinding = FragmentAddCardStripeBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) = FragmentAddCardStripeBinding.bind(view)
}

/**
 * Checks the card fields, marking each wrong one with its error: the number (13 to 19 digits,
 * Luhn check), the expiry (MM/YY, not past) and the CVC (3 or 4 digits).
 */
internal fun FragmentAddCardStripeBinding.isValidCard(fragment: Fragment): Boolean {
    // Spaces typed between digit groups are removed before any check.
    val number = edtCardNumber.text.toString().filter { !it.isWhitespace() }
    // matchEntire needs exactly two digits, a slash and two digits, so "1/25" and "01/2025" both
    // fail.
    val expiry = Regex("(\\d{2})/(\\d{2})").matchEntire(edtExpiry.text.toString().trim())
    val cvc = edtCvc.text.toString().trim()
    // Each field's error is set before the result is computed, so all wrong fields are marked at
    // once.
    edtCardNumber.error =
        if (number.length in 13..19 && number.all { it.isDigit() } && luhn(number)) null
        else fragment.getString(R.string.card_number_invalid)
    // A failed match gives month 0, which fails the 1..12 check.
    val month = expiry?.groupValues?.get(1)?.toInt() ?: 0
    // Two-digit years count from 2000, so "27" gives 2027.
    val year = 2000 + (expiry?.groupValues?.get(2)?.toInt() ?: 0)
    val now = Calendar.getInstance()
    // Both sides are counted in months. Calendar.MONTH starts at 0, hence the + 1. A card that
    // expires in the current month gives the same count and passes; a card from the month before
    // is one less and fails.
    val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
    edtExpiry.error =
        if (month in 1..12 && year * 12 + month >= current) null else fragment.getString(R.string.card_expiry_invalid)
    edtCvc.error =
        if (cvc.length in 3..4 && cvc.all { it.isDigit() }) null else fragment.getString(R.string.card_cvc_invalid)
    // The result is true only when no field was marked.
    return edtCardNumber.error == null && edtExpiry.error == null &&
            edtCvc.error == null
}

/**
 * Every second digit from the right is doubled (less 9 above 9); the sum is a multiple of 10.
 */
private fun luhn(number: String): Boolean = number.reversed().mapIndexed { i, c ->
    val d = c - '0'
    // After reversal, the odd indexes hold the second, fourth and later digits from the right. For
    // "59": 9 stays, 5 doubles to 10, which less 9 gives 1, and the sum 10 passes. The function is
    // called only after the length and all-digit checks succeed, because && stops early.
    if (i % 2 == 1) (if (d * 2 > 9) d * 2 - 9 else d * 2) else d
}.sum() % 10 == 0
