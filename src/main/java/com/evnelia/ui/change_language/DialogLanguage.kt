/*
 * Shows the company's language locales with the current app language preselected. "Yes" saves the
 * chosen language and country, applies them through Lokalise and restarts the host activity;
 * otherwise the dialog only dismisses. Order matters in onCreateView: positionSelect must be
 * computed before setUpRecyclerView first touches the lazy adapter, because the adapter is built
 * with positionSelect's value at that moment.
 */
package com.evnelia.ui.change_language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.lokalise.sdk.Lokalise
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.DialogLanguageBinding
import com.evnelia.models.LanguageLocale
import com.evnelia.ui.change_language.adapter.LanguageAdapter
import com.evnelia.ui.main.MainViewModel

import org.koin.android.ext.android.inject

import java.util.Locale

class DialogLanguage : DialogFragment() {

    /**
     * Assigned in onCreateView before any other use.
     */
    lateinit var viewBinding: DialogLanguageBinding

    private val prefs: AppPrefs by inject()
    /**
     * Remains 0 when the locale list is null or nothing matches the stored language.
     */
    private var positionSelect: Int = 0
    /**
     * Stays null until the user taps a row, so "Yes" without a tap just dismisses.
     */
    private var languageLocale: LanguageLocale? = null

    /**
     * Created on first access from setUpRecyclerView. Each tap routes through clickListener.
     */
    private val adapter: LanguageAdapter by lazy {
        LanguageAdapter(mainViewModel.company?.languageLocales, positionSelect) {
            clickListener(it)
        }
    }

    private val mainViewModel: MainViewModel by activityViewModels()

    companion object {
        const val TAG: String = "dialog_language"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewBinding = DialogLanguageBinding.inflate(LayoutInflater.from(context))

        getPositionSelectedLanguage(mainViewModel.company?.languageLocales)
        setUpRecyclerView()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        viewBinding.tvYes.setOnClickListener {
            // Compared exactly, unlike the case-insensitive preselection. Re-picking the stored
            // language dismisses without restarting.
            if (languageLocale != null && languageLocale?.language != prefs.language) {
                // The !! throws if the picked locale has a null language or country.
                prefs.language = languageLocale?.language!!
                prefs.country = languageLocale?.country!!
                Lokalise.setLocale(prefs.language, prefs.country)
                // Restart the activity so the new locale is applied
                val intent = requireActivity().intent
                requireActivity().finish()
                startActivity(intent)
            } else {
                dismiss()
            }
        }

        viewBinding.tvNo.setOnClickListener { dismiss() }

        return viewBinding.root
    }

    private fun getPositionSelectedLanguage(languageLocales: List<LanguageLocale>?) {

        languageLocales?.forEachIndexed { index, localeLanguage ->
            if (localeLanguage.language?.lowercase(Locale.ROOT) == prefs.language.lowercase(Locale.ROOT)) {
                positionSelect = index
                // This non-local return exits the whole function at the first match, so the
                // earliest matching index wins.
                return
            }
        }
    }

    private fun setUpRecyclerView() {
        viewBinding.rvLanguage.adapter = adapter
        viewBinding.rvLanguage.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun clickListener(item: LanguageLocale?) {
        languageLocale = item
    }
}
