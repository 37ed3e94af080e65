/*
 * Holds the auth screens' state in LiveData and turns requests into repository calls through
 * switchMap. Setting a trigger value starts the call, and the result LiveData follows the newest
 * request. Sign-up chains the creation of the customer into a sign-in.
 */
package com.evnelia.ui.auth

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Customer
import com.evnelia.repos.UserRepository
import okhttp3.ResponseBody

/**
 * Shared by AuthFragment and its sign-up page (SignUpFragment takes it from its parent fragment).
 */
class AuthViewModel(
    private val repo: UserRepository
) : BaseViewModel() {

    /** The sign-up form, kept while the sign-up page's view is away. */
    val signUpBundle = MutableLiveData<Bundle?>()

    val loading = MutableLiveData<Boolean>()

    /** The page shown: 0 sign in, 1 sign up. */
    val tab = MutableLiveData(0)
    /**
     * A view of tab: reading gives 0 before any value exists, and writing sets tab, so its
     * observers switch the page.
     */
    var tabIndex: Int
        get() = tab.value ?: 0
        set(value) {
            tab.value = value
        }

    /** The customer who has just signed in or signed up; AuthFragment then leaves. */
    val onCustomer = MutableLiveData<Customer?>()
    var customer: Customer?
        get() = onCustomer.value
        set(value) {
            onCustomer.value = value
        }

    private val _signIn = MutableLiveData<Pair<String, String>>()
    /**
     * Nothing is requested until signIn is called; each later call replaces the previous request's
     * result stream.
     */
    val signIn: LiveData<Resource<Customer>> = Transformations.switchMap(_signIn) {
        repo.authenticate(it.first, it.second)
    }

    /**
     * The new customer is signed in with the password just chosen, so the session (token) and
     * the stored customer are theirs before the registration e-mail is asked for.
     */
    private val _createCustomer = MutableLiveData<Customer>()
    val createCustomer: LiveData<Resource<Customer>> = Transformations.switchMap(_createCustomer) { customer ->
        Transformations.switchMap(repo.createCustomer(customer)) {
            // A failed or still-loading creation is passed on unchanged, wrapped in a LiveData;
            // only success moves on to authenticate. email and password must be non-null here or
            // this throws.
            if (it.isSuccess) repo.authenticate(customer.email!!, customer.password!!) else MutableLiveData(it)
        }
    }

    private val _sendRegisterDetails = MutableLiveData<Unit>()
    /**
     * Setting Unit fires even though the value is unchanged, so each call sends the request again.
     */
    val sendRegisterDetails: LiveData<Resource<ResponseBody>> = Transformations.switchMap(_sendRegisterDetails) {
        repo.sendRegisterDetailsToCustomer()
    }

    fun signIn(email: String, password: String) {
        _signIn.value = email to password
    }

    fun createCustomer(customer: Customer) {
        loading.value = true
        _createCustomer.value = customer
    }

    fun sendRegisterDetailsToCustomer() {
        _sendRegisterDetails.value = Unit
    }
}
