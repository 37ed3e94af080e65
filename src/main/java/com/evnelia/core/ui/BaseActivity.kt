/*
 * Generic base activity: onCreate inflates the subclass's ViewBinding, sets its root as the
 * content view and then calls the initViewModel, initView and initListeners hooks in that order.
 * attachBaseContext wraps the incoming context for localisation. When BuildConfig.MULTI_LANGUAGE
 * is set, it uses Lokalise alone; otherwise it applies LocaleManager and then ViewPump.
 */
package com.evnelia.core.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import com.lokalise.sdk.LokaliseContextWrapper
import com.evnelia.BuildConfig
import com.evnelia.core.common.LocaleManager
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * ViewBinding
 */

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    protected lateinit var viewBinding: VB
    private var baseContextWrappingDelegate: AppCompatDelegate? = null

    protected abstract val viewModel: VM

    protected abstract fun inflateViewBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        // viewBinding is assigned only here, so reading it before onCreate throws
        // UninitializedPropertyAccessException.
        viewBinding = inflateViewBinding(inflater)
        setContentView(viewBinding.root)
        initViewModel()
        initView()
        initListeners()
    }

    open fun initViewModel() {

    }

    open fun initView() {

    }

    open fun initListeners() {

    }

    /**
     * newBase!! throws a NullPointerException if the framework passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (BuildConfig.MULTI_LANGUAGE) super.attachBaseContext(
            LokaliseContextWrapper.wrap(
                newBase!!
            )
        )
        else {
            val context = LocaleManager.wrap(newBase!!)
            super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
        }
    }
}
