/*
 * Shows one of three company policy pages in a WebView. A navigation argument picks the title and
 * the URL path, and the host and company id come from the company stored in mainViewModel's prefs.
 * initView configures the WebView and starts the load, and initListeners wires the back button.
 * The inner WebViewClient shows a linear progress bar while each page loads and keeps link clicks
 * inside the same WebView.
 */
package com.evnelia.ui.terms

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.databinding.FragmentPrivacyTermsDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyTermsDetailFragment :
    BaseNavFragment<BaseViewModel, FragmentPrivacyTermsDetailsBinding>() {

  /**
   * The Koin-provided view model is exposed through the viewModel override that BaseNavFragment
   * requires.
   */
  private val baseViewModel: BaseViewModel by viewModel()

  override val viewModel: BaseViewModel
    get() = baseViewModel

  private val args: PrivacyTermsDetailFragmentArgs by navArgs()

  override fun inflateViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): FragmentPrivacyTermsDetailsBinding =
      FragmentPrivacyTermsDetailsBinding.inflate(inflater, container, false)

  override fun bindViewBinding(view: View): FragmentPrivacyTermsDetailsBinding =
      FragmentPrivacyTermsDetailsBinding.bind(view)

  /**
   * super.initView() runs first so the base setup is finished before the WebView is configured.
   */
  override fun initView() {
    super.initView()
    viewBinding.webview.settings.javaScriptEnabled = true
    viewBinding.webview.settings.displayZoomControls = true
    viewBinding.webview.settings.domStorageEnabled = true
    // The client is set before loadUrl so that the first page's start and finish callbacks already
    // drive the progress bar.
    viewBinding.webview.webViewClient = WebViewClient()
    // Type 2 loads privacypolicy and type 3 loads cookiepolicy, and any other value falls to
    // termsandconditions; for example, type 0 shows the terms and conditions title and page.
    when (args.type) {
      2 -> {
        viewBinding.tvTitle.setText(R.string.privacy_policy)
        viewBinding.webview.loadUrl(
            "https://${mainViewModel.prefs.getCompany()?.primaryWebHost}/privacypolicy?companyId=${mainViewModel.prefs.getCompany()?.id}"
        )
      }
      3 -> {
        viewBinding.tvTitle.setText(R.string.cookies_policy)
        viewBinding.webview.loadUrl(
            "https://${mainViewModel.prefs.getCompany()?.primaryWebHost}/cookiepolicy?companyId=${mainViewModel.prefs.getCompany()?.id}"
        )
      }
      else -> {
        viewBinding.tvTitle.setText(R.string.terms_conditions)
        viewBinding.webview.loadUrl(
            "https://${mainViewModel.prefs.getCompany()?.primaryWebHost}/termsandconditions?companyId=${mainViewModel.prefs.getCompany()?.id}"
        )
      }
    }
  }

  override fun initListeners() {
    super.initListeners()
    viewBinding.icBack.setOnClickListener { navigateUp() }
  }

  /**
   * It is an inner class so it can reach the enclosing fragment's viewBinding.
   */
  inner class WebViewClient : android.webkit.WebViewClient() {
    override fun onPageStarted(
      view: WebView,
      url: String,
      favicon: Bitmap?
    ) {
      viewBinding.adLinearProgress.show()
      super.onPageStarted(view, url, favicon)
    }

    /**
     * Loading the URL in this view and returning true keeps navigation inside the WebView instead
     * of handing it to another app, and each such load fires onPageStarted again.
     */
    override fun shouldOverrideUrlLoading(
      view: WebView,
      url: String
    ): Boolean {
      view.loadUrl(url)
      return true
    }

    override fun onPageFinished(
      view: WebView,
      url: String
    ) {
      // Hides the progress bar after the base call, pairing with the show in onPageStarted.
      super.onPageFinished(view, url)
      viewBinding.adLinearProgress.hide()
    }
  }
}
