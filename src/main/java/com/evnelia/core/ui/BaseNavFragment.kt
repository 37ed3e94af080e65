/*
 * Base fragment that keeps its root view across view recreations and finds the NavController of
 * the activity's nav_host_fragment. After the view is created, it runs the initViewModel, initView
 * and initListeners hooks in that order. Its navigation helpers all go through that nullable
 * controller, so they do nothing when no NavHostFragment is found. Results pass between
 * destinations through SavedStateHandle entries. It also offers a password visibility toggle and
 * alert dialogs, and it shares a MainViewModel scoped to the activity.
 */
package com.evnelia.core.ui

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.evnelia.R
import com.evnelia.extentions.hideKeyboard
import com.evnelia.ui.main.MainViewModel

/**
 * ViewBinding
 * Navigation
 */

abstract class BaseNavFragment<VM : ViewModel, VB : ViewBinding> : Fragment() {

    /**
     * owner is set to viewLifecycleOwner in onCreateView, so reading it earlier throws.
     */
    lateinit var owner: LifecycleOwner
        protected set
    var navController: NavController? = null

    protected abstract val viewModel: VM

    protected abstract fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): VB

    protected abstract fun bindViewBinding(view: View): VB

    lateinit var viewBinding: VB
        protected set

    /**
     * The root view outlives the fragment's view lifecycle. Later onCreateView calls rebind this
     * cached root through bindViewBinding instead of inflating a new one.
     */
    private var _view: View? = null

    protected var initiated = false
    open fun initViewModel() {

    }

    open fun initView() {

    }

    open fun initListeners() {

    }

    val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        owner = viewLifecycleOwner
        setHasOptionsMenu(true)
        // On the first call, the binding is inflated and its root cached. After a return from the
        // back stack, _view is non-null, so the same root is bound again and any state in its
        // views is kept.
        if (_view == null) {
            viewBinding = inflateViewBinding(inflater, container, savedInstanceState)
            _view = viewBinding.root
        } else {
            viewBinding = bindViewBinding(_view!!)
        }
        return _view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup uses the activity's support fragment manager. If nav_host_fragment is missing
        // or is not a NavHostFragment, navController becomes null.
        navController = (activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController
        // The hooks run on every onViewCreated, including when the cached view is reused.
        initViewModel()
        initView()
        initListeners()
    }

    fun getNavigation() = navController

    /**
     * A call with only directions resolves to this overload, because Kotlin prefers the candidate
     * that needs no default arguments.
     */
    fun navigate(directions: NavDirections) {
        navController?.navigate(directions)
    }

    fun navigate(directions: NavDirections, navOptions: NavOptions? = null) {
        navController?.navigate(
            directions, navOptions
        )
    }

    /**
     * Navigation by destination id always uses fade animations for enter, exit, pop enter and pop
     * exit.
     */
    fun navigate(destination: Int, data: Bundle? = null) {
        val builder = NavOptions.Builder().setEnterAnim(R.anim.fade_in)
            .setExitAnim(R.anim.fade_out).setPopEnterAnim(R.anim.fade_in)
            .setPopExitAnim(R.anim.fade_out)
        navController?.navigate(destination, data, builder.build())
    }

    fun navigateUp() {
        // The keyboard is hidden before leaving, so it does not stay open over the previous
        // screen.
        hideKeyboard()
        navController?.navigateUp()
    }

    fun popBackStack(destinationId: Int, inclusive: Boolean) {
        navController?.popBackStack(destinationId, inclusive)
    }

    /**
     * The result is read from the current entry. setNavigationResult writes to the previous entry,
     * so a screen that sets "result" before navigating up delivers it to the screen that observes
     * it here under the same key.
     */
    fun getNavigationResult(key: String = "result"): MutableLiveData<Any>? =
        navController?.currentBackStackEntry?.savedStateHandle?.getLiveData<Any>(key)

    fun setNavigationResult(key: String = "result", result: Any) {
        navController?.previousBackStackEntry?.savedStateHandle?.set(key, result)
    }

    fun currentDestinationId() = navController?.currentDestination?.id

    /**
     * The field starts in password mode. The visible state is exactly TYPE_CLASS_TEXT, and each
     * click flips between the two states and swaps the icon.
     */
    protected fun setPasswordToggle(iv: ImageView, et: EditText) {
        et.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        iv.setOnClickListener {
            // The selection is saved before inputType changes and restored after it, so the cursor
            // position is kept.
            val selectionStart = et.selectionStart
            val selectionEnd = et.selectionEnd
            if (et.inputType == InputType.TYPE_CLASS_TEXT) {
                et.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                iv.setImageResource(R.drawable.ic_visibility_off)
            } else {
                et.inputType = InputType.TYPE_CLASS_TEXT
                iv.setImageResource(R.drawable.ic_visibility)
            }
            et.setSelection(selectionStart, selectionEnd)
        }
    }

    /**
     * The dialog cannot be cancelled. OK clears the pre-order date and time in the shared
     * MainViewModel, then pops back to checkoutFragment and keeps checkoutFragment on the stack,
     * because inclusive is false.
     */
    protected fun showTimeSlotNotAvailableDialog() {
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(R.string.time_slot_not_available_order)
            .setCancelable(false)
            .setPositiveButton(R.string.alert_ok) { _, _ ->
                mainViewModel.resetPreOrderDateTime()
                popBackStack(R.id.checkoutFragment, false)
            }
        builder.create().show()
    }

    protected fun showAlertDialog(
        message: String, callback: (() -> Unit)? = null
    ) {
        // The optional callback runs only when OK is pressed.
        val builder = AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton(R.string.alert_ok) { _, _ ->
                callback?.invoke()
            }
        builder.create().show()
    }

    protected fun showAlertDialog(@StringRes stringId: Int, callback: (() -> Unit)? = null) {
        // The string resource is resolved here and then shown through the String overload.
        showAlertDialog(message = getString(stringId), callback)
    }
}
