/*
 * Shows a web page in an embedded WebView, with the URL taken from the navigation arguments.
 * initView configures the settings, installs the nested client and starts the load. The client
 * then shows the progress bar when each page starts and hides it when that page finishes, reading
 * viewBinding from the enclosing fragment.
 */
package com.evnelia.ui.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import com.evnelia.core.ui.BaseFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.databinding.FragmentWebviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewFragment(): BaseFragment<BaseViewModel, FragmentWebviewBinding>() {
    override val viewModel: BaseViewModel by viewModel()
    /**
     * Holds the url argument passed in through the navigation action; it is read once, in
     * initView.
     */
    private val args: WebViewFragmentArgs by navArgs()

    override fun initView() {
        super.initView()
        val webSettings: WebSettings = viewBinding.webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.displayZoomControls = true;
        webSettings.domStorageEnabled = true;
        // This resolves to the nested WebViewClient below, not the platform class, so page start
        // and finish events drive the progress bar.
        viewBinding.webview.setWebViewClient(WebViewClient())
        viewBinding.webview.loadUrl(args.url)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentWebviewBinding = FragmentWebviewBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentWebviewBinding = FragmentWebviewBinding.bind(view)

    inner class WebViewClient : android.webkit.WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            viewBinding.adLinearProgress.show()
            super.onPageStarted(view, url, favicon)
        }

        // Keep every followed link inside this WebView.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true tells WebView that the app has handled the navigation, so the load
            // started on the line above is the only one.
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            viewBinding.adLinearProgress.hide()
        }
    }
}
