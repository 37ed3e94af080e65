/*
 * Startup screen that waits for two independent tasks before it opens MainActivity. The first is a
 * Firebase Remote Config fetch started in initView. The second is a chain of view-model calls that
 * begins once connectivity is reported: login, falling back to guest login, then loading and
 * saving the company, counting branches for restaurant companies, and finally loading and saving a
 * branch. Both the fetch listener and the branch success handler call startMainActivity, which
 * goes ahead only after both have called it, so it does not matter which task finishes first.
 * Going offline, or a failure in guest login, company loading or branch loading, shows a toast and
 * closes the activity after two seconds.
 */
package com.evnelia.ui.splash

import android.content.Intent
import android.view.LayoutInflater
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.onesignal.OneSignal
import com.evnelia.R
import com.evnelia.core.ui.BaseActivity
import com.evnelia.databinding.ActivitySplashBinding
import com.evnelia.extentions.runAfter
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.CheckInternet
import com.evnelia.utils.Log
import com.evnelia.utils.Toast
import com.evnelia.utils.Util
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Locale

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {
    /**
     * Counts the calls made to startMainActivity. The screen moves on once the count is above 1.
     */
    var counter = 0
    override val viewModel: SplashViewModel by viewModel()
    override fun initView() {
        super.initView()

        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings { }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The completion listener fires whether the fetch succeeds or fails, so a failed config
        // fetch still counts toward the launch.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) {
                startMainActivity()
            }
    }

    override fun initViewModel() {
        super.initViewModel()
        // A login error falls back to guest login instead of exiting. On success the company is
        // loaded by the returned companyId, and 692 is used when either the data or its companyId
        // is null.
        viewModel.login.observe(this) {
            when {
                it.isError -> {
                    Log.e("Splash login failed: ${it.error?.message}")
                    viewModel.guestLogin()
                }

                it.isSuccess -> {
                    Log.d("Splash login success")
                    viewModel.getCompany(it.data?.companyId ?: 692)
                    // OneSignal tags are sent only when the customer is present and
                    // Util.sendDataTagsOneSignal accepts it.
                    if (it.data != null && Util.sendDataTagsOneSignal(it.data)) {
                        sendTagsOneSignal(it.data)
                    }
                }
            }
        }

        viewModel.guestLogin.observe(this) {
            when {
                it.isError -> {
                    Log.e(it.error?.message, "Splash")
                    Log.e(it.error?.path, "Splash")
                    Log.e(it.code.toString(), "Splash")
                    handleErrorExit(it.code, "Guest login failed")
                }

                it.isSuccess -> {
                    Log.d("Splash guest login")
                    viewModel.getCompany(692)
                }
            }
        }

        viewModel.company.observe(this) {
            when {
                it.isError -> {
                    handleErrorExit(it.code, "Splash company failed")
                }

                it.isSuccess -> {
                    Log.d("Splash company success")
                    viewModel.saveCompany(it.data)
                    // Removing the observers after the first success stops any later company
                    // update from calling countBranches again and starting a second branch load.
                    viewModel.company.removeObservers(this)
                    countBranches(it.data)
                }
            }
        }

        viewModel.branch.observe(this) {
            when {
                it.isError -> {
                    handleErrorExit(it.code, "Splash branch failed")
                }

                it.isSuccess -> {
                    Log.d("Splash branch success")
                    viewModel.saveBranch(it.data)
                    startMainActivity()
                }
            }
        }

        // Connectivity starts the whole login chain. A report of no connection exits with the
        // no-internet message, because msg is null.
        CheckInternet(this)
            .observe(this) {
                if (it == true) {
                    viewModel.login()
                } else {
                    handleErrorExit(null)
                }
            }
    }

    private fun sendTagsOneSignal(customer: Customer?) {
        try {
            val tags = JSONObject()
            tags.put("first_name", customer?.firstName)
            tags.put("last_name", customer?.lastName)
            // The registration date is parsed as a local-time yyyy-MM-dd HH:mm:ss string, and its
            // milliseconds are divided by 1000 to give seconds, so 1,700,000,000,000 ms becomes
            // 1,700,000,000. A malformed date throws a ParseException that is caught below, and in
            // that case no tags are sent.
            val startRegTime = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault(),
            ).parse(customer?.registrationDate)?.time?.div(1000)
            tags.put("registration_start_date", startRegTime)
            OneSignal.sendTags(tags)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun countBranches(company: Company?) {
        // Only RESTAURANT companies count their branches first. The single-branch flag is set true
        // exactly when the count equals 1, and getBranch runs after every result that is not
        // loading, whatever its outcome. All other company types go straight to getBranch.
        if (company?.companyType == "RESTAURANT") {
            viewModel.countBranches()
                .observe(this) {
                    if (!it.isLoading) {
                        viewModel.prefs.setSingleBranch(it.data == 1)
                        viewModel.getBranch()
                    }
                }
        } else {
            viewModel.getBranch()
        }
    }

    // Runs only on the second call, once both remote config and the branch are ready
    private fun startMainActivity() {
        counter++
        if (counter > 1) {
            // The launching intent's data URI and its URL extra are copied to MainActivity. The
            // local val named intent hides the activity's own intent, so getIntent() is used to
            // read the original extras.
            val uri = intent.data
            val intent = Intent(this, MainActivity::class.java)
            intent.data = uri
            if (getIntent().getStringExtra("URL") != null) {
                intent.putExtra(
                    "URL",
                    getIntent().getStringExtra("URL"),
                )
            }
            startActivity(intent)
            finish()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater) = ActivitySplashBinding.inflate(inflater)

    private fun handleErrorExit(code: Int?, msg: String? = null) {
        // A 503 code shows the service-unavailable text and ignores msg. Any other code, including
        // null, shows msg, or the no-internet string when msg is null.
        when (code) {
            503 -> {
                Toast.show(this, "Service temporarily unavailable")
            }

            else -> {
                msg?.let { Toast.show(this, it) } ?: Toast.show(this, R.string.no_internet)
            }
        }
        // The activity closes after a 2000 ms delay instead of at once, so the toast appears
        // before the screen goes away.
        runAfter(2000) { finish() }
    }
}
