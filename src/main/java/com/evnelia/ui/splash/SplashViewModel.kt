/*
 * Drives the splash-screen startup: each public trigger method posts into a private
 * MutableLiveData, and the matching public LiveData uses switchMap to start a fresh repository
 * call each time a trigger arrives. login picks between authenticating with remembered credentials
 * and a guest login, and branch picks between the customer's branch and the company's first
 * branch. Both choices read AppPrefs at the moment the trigger fires, not when the ViewModel is
 * built. The save methods write fetched company, branch and Zendesk data back into AppPrefs, and
 * countBranches and branch read prefs.company from there.
 */
package com.evnelia.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CompanyRepository
import com.evnelia.repos.UserRepository
import com.evnelia.utils.Util

class SplashViewModel(
    private val userRepo: UserRepository,
    private val branchRepo: BranchRepository,
    private val companyRepo: CompanyRepository,

    val prefs: AppPrefs
) :
    BaseViewModel() {

    private val _login = MutableLiveData<Boolean>()
    private val _guestLogin = MutableLiveData<Boolean>()
    private val _company = MutableLiveData<Int>()
    private val _branch = MediatorLiveData<Boolean>()


    fun login() {
        // The stored customer is cleared first, so a later branch trigger uses the first-branch
        // path unless a customer is stored again before it fires.
        prefs.customer = null
        if (prefs.userNameRemember != null) {
            _login.postValue(true)
        } else {
            guestLogin()
        }
    }

    fun guestLogin() {
        _guestLogin.postValue(true)
    }

    fun getCompany(companyID: Int) {
        _company.postValue(companyID)
    }

    fun getBranch() {
        _branch.postValue(true)
    }

    val guestLogin =
        Transformations.switchMap(_guestLogin) {
            // When no local IP address can be found, a fixed fallback address is sent instead.
            userRepo.onGuestLogin(Util.getLocalIpAddress() ?: "203.0.113.10")
        }

    val login =
        Transformations.switchMap(_login) {
            userRepo.authenticate(prefs.userNameRemember!!, prefs.passwordRemember!!)
        }


    val company =
        Transformations.switchMap(_company) {
            companyRepo.getCompany(it)
        }

    val branch =
        Transformations.switchMap(_branch) {
            if (prefs.isLogin && prefs.customer?.branchId != null)
                branchRepo.getBranch(prefs.customer?.branchId!!)
            else
                branchRepo.getFirstBranch(prefs.company?.id ?: 692)
        }

    fun countBranches(): LiveData<Resource<Int>> {
        val filter =
            HashMap<String, String>()
        filter["companyID"] = prefs.company!!.id.toString()
        filter["active"] = "1"
        return branchRepo.countBranches(filter)
    }

    fun saveCompany(company: Company?) {
        prefs.company = company
        // addressFieldRules is overwritten even with null, while workFlowSettings and
        // businessCategories keep their previous values when the company or field is null.
        prefs.addressFieldRules = company?.addressFieldRules
        company?.workFlowSettings?.let {
            prefs.workFlowSettings = it
        }
        company?.businessCategories?.let {
            prefs.businessCategories = it
        }

    }

    fun saveBranch(branch: Branch?) {
        prefs.branch = branch
    }

    fun saveZendeskJson(zendeskJson: String) {
        prefs.zendeskJson = zendeskJson
    }
}
