package com.evnelia.core.ui

/**
 * The name SupportFragment and WebViewFragment extend: the same base as BaseNavFragment.
 */
typealias BaseFragment<VM, VB> = BaseNavFragment<VM, VB>
