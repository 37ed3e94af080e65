/*
 * Support screen offering phone, email and live-chat contact. initView reads Firebase Remote
 * Config strings: a non-empty "intercom" selects Intercom and its unread badge; otherwise a
 * non-empty "zendesk" JSON initialises Zendesk Chat with its account key and the stored customer
 * as visitor. The "contact_support" JSON together with the company type decides which contact rows
 * stay visible and fills phone and email, which the click listeners set in initListeners later
 * use. Calling needs CALL_PHONE, and a missing grant is requested through
 * requestPermissionLauncher, whose callback places the call. The Intercom unread listener added in
 * setIntercomBadge is removed in onDestroyView.
 */
package com.evnelia.ui.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.navArgs
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.evnelia.R
import com.evnelia.core.ui.BaseFragment
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.databinding.FragmentSupportBinding
import com.evnelia.extentions.setVisible
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.VisitorInfo
import zendesk.messaging.MessagingActivity

class SupportFragment : BaseFragment<BaseViewModel, FragmentSupportBinding>() {

    companion object {
        const val REQUEST_CALL = 1
    }

    override val viewModel: BaseViewModel by viewModel()
    private val args: SupportFragmentArgs by navArgs()
    private val prefs: AppPrefs by inject()
    /**
     * Both stay empty unless a branch of initView sets them, and they are put straight into the
     * tel: and mailto: URIs.
     */
    private var phone = ""
    private var email = ""
    private var unreadCountListener: UnreadConversationCountListener? = null

    override fun initView() {
        super.initView()

        // Intercom takes precedence: when both keys are set, Zendesk is never initialised and
        // lnLiveChat keeps its layout visibility.
        if (Firebase.remoteConfig.getString("intercom") != "") {

            viewBinding.tvLiveChat.text = getString(R.string.chat_with_support)
            setIntercomBadge()
        } else {
            viewBinding.lnLiveChat.setVisible(Firebase.remoteConfig.getString("zendesk") != "")
            if (Firebase.remoteConfig.getString("zendesk") != "") {
                // org.json throws JSONException if the value is not valid JSON or lacks
                // "account_key".
                val zendeskJson = JSONObject(Firebase.remoteConfig.getString("zendesk"))
                Chat.INSTANCE.init(
                    requireActivity(),
                    zendeskJson.getString("account_key")
                )
                // With no stored customer, Zendesk receives no visitor name or email.
                prefs.customer?.let {
                    val visitorInfo = VisitorInfo.builder()
                        .withName(it.firstName + " " + it.lastName)
                        .withEmail(it.email).build()
                    val chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                        .withVisitorInfo(visitorInfo)
                        .build()
                    Chat.INSTANCE.setChatProvidersConfiguration(
                        chatProvidersConfiguration
                    )
                }
            }


        }

        // With no stored company, every contact row keeps its layout defaults.
        prefs.company?.let {
            if (Firebase.remoteConfig.getString("contact_support") != "") {
                val contactSupportJson =
                    JSONObject(Firebase.remoteConfig.getString("contact_support"))
                if (it.companyType == "PORTAL" && contactSupportJson.getBoolean("use_branch_data")) {

                    viewBinding.lnCallSupport.visibility = View.GONE
                }
                // For restaurants, a non-empty configured phone wins. Otherwise, with
                // use_branch_data true and not opened from the menu drawer, the branch phone from
                // the navigation arguments is used; with use_branch_data false the call row is
                // hidden. Opened from the drawer with use_branch_data true, the row stays with its
                // default text and an empty phone.
                if (it.companyType == "RESTAURANT") {
                    if (contactSupportJson.getString("phone").isNotEmpty()) {
                        phone = contactSupportJson.getString("phone")
                        viewBinding.tvCallSupport.text = getString(R.string.call_support)
                    } else {
                        if (contactSupportJson.getBoolean("use_branch_data")) {
                            if (!args.viaMenuDrawer) {
                                phone = args.branch?.phone.toString()
                                viewBinding.tvCallSupport.text = getString(R.string.call_restaurant)

                            }
                        } else {
                            viewBinding.lnCallSupport.visibility = View.GONE

                        }
                    }

                }

                // The email row depends only on the configured email, whatever the company type.
                if (contactSupportJson.getString("email").isNotEmpty()) {
                    email = contactSupportJson.getString("email")
                } else {
                    viewBinding.lnEmailSupport.visibility = View.GONE
                }

            } else {
                // Without contact_support config, restaurants get the branch phone and no email
                // row; other company types lose the call row.
                if (it.companyType == "RESTAURANT") {
                    phone = args.branch?.phone.toString()
                    viewBinding.tvCallSupport.text = getString(R.string.call_restaurant)
                    viewBinding.lnEmailSupport.visibility = View.GONE

                } else {
                    viewBinding.lnCallSupport.visibility = View.GONE

                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.lnCallSupport.setOnClickListener {
            // ACTION_CALL needs CALL_PHONE at runtime, so the call runs directly only when the
            // permission is already granted.
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(
                    Manifest.permission.CALL_PHONE
                )
            } else
                callPhoneIntent()
        }
        viewBinding.icBack.setOnClickListener {
            navigateUp()
        }
        viewBinding.lnLiveChat.setOnClickListener {
            // The provider is chosen again at click time from the same key initView used.
            if (Firebase.remoteConfig.getString("intercom") != "") {
                Intercom.client().displayMessenger()

            } else {
                val engine = ChatEngine.engine()
                val configuration = ChatConfiguration.builder()
                    .withAgentAvailabilityEnabled(false)
                    .build()

                MessagingActivity.builder()
                    .withEngines(engine)
                    .show(requireContext(), configuration)
            }
        }
        viewBinding.lnEmailSupport.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO) // it's not ACTION_SEND
            // A mailto: URI with ACTION_SENDTO limits the chooser to apps that handle email.
            intent.data = Uri.parse("mailto:$email")
            startActivity(Intent.createChooser(intent, "Send email using..."))
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSupportBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View) =
        FragmentSupportBinding.bind(view)

    private fun setIntercomBadge() {
        // The current count sets the badge immediately; the listener below only reports later
        // changes.
        if (Intercom.client().unreadConversationCount > 0) {
            viewBinding.tvBadge.visibility = View.VISIBLE
            viewBinding.tvBadge.text = "" + Intercom.client().unreadConversationCount
        } else {
            viewBinding.tvBadge.visibility = View.GONE
        }
        // Keeps the badge in step with later changes to the unread count while the view lives.
        Intercom.client().addUnreadConversationCountListener(UnreadConversationCountListener {
            if (it > 0) {
                viewBinding.tvBadge.visibility = View.VISIBLE
                // The text comes from the client's current count, not from the listener argument.
                viewBinding.tvBadge.text = "" + Intercom.client().unreadConversationCount
            } else {
                viewBinding.tvBadge.visibility = View.GONE
            }
        }.also { unreadCountListener = it })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener stops later count changes from touching the binding of a destroyed
        // view.
        unreadCountListener?.let { Intercom.client().removeUnreadConversationCountListener(it) }
    }

    private fun callPhoneIntent() {
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.parse("tel:$phone")
        startActivity(callIntent)
    }

    /**
     * Declared as a property initializer so registration happens while the fragment is created,
     * before it reaches STARTED, as the Activity Result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                callPhoneIntent()
            }
        }


}
