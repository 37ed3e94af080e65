/*
 * Shows the three legal pages as rows. A tap on a row navigates to the detail screen, with that
 * page's number in the bundle under the key that PrivacyTermsDetailFragmentArgs.fromBundle
 * requires. The two binding overrides give the base fragment its view binding, and initListeners
 * wires the back icon and the rows.
 */
package com.evnelia.ui.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.databinding.FragmentPrivacyTermsBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The drawer's privacy and terms list: terms and conditions, privacy policy and cookies policy,
 * each opening PrivacyTermsDetailFragment with type 1, 2 or 3.
 */
class PrivacyTermsFragment : BaseNavFragment<BaseViewModel, FragmentPrivacyTermsBinding>() {

    /**
     * The screen loads no data, so the plain BaseViewModel only fills the base fragment's type
     * parameter.
     */
    override val viewModel: BaseViewModel by viewModel()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentPrivacyTermsBinding = FragmentPrivacyTermsBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentPrivacyTermsBinding =
        FragmentPrivacyTermsBinding.bind(view)

    override fun initListeners() {
        super.initListeners()
        viewBinding.icBack.setOnClickListener { navigateUp() }
        // The numbers 1, 2 and 3 must stay in step with the type values the detail screen's
        // arguments document.
        viewBinding.tvTermsConditions.setOnClickListener { openDetail(1) }
        viewBinding.tvPrivacyPolicy.setOnClickListener { openDetail(2) }
        viewBinding.tvCookiesPolicy.setOnClickListener { openDetail(3) }
    }

    private fun openDetail(type: Int) {
        // The key must be "type", because the detail screen's fromBundle throws without it.
        navigate(R.id.privacyTermsDetailFragment, bundleOf("type" to type))
    }
}
