/*
 * An open, empty ViewModel subclass that other view models can extend.
 */
package com.evnelia.core.ui

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
