/*
 * Turns profile actions into repository requests through LiveData triggers. Each action method
 * posts a value to a private MutableLiveData, and a switchMap on that trigger calls UserRepository
 * and exposes the resulting Resource stream. The switchMap only runs while its public LiveData has
 * an active observer, so a screen must observe it to get the result. Values posted through
 * postValue before the main thread handles them are merged, so only the latest is sent on.
 * Customer and company data are read from AppPrefs each time they are needed.
 */
package com.evnelia.ui.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerPasswordResetToken
import com.evnelia.models.dto.DeleteCustomerDTO
import com.evnelia.models.dto.OneSignalDTO
import com.evnelia.models.dto.PasswordChangeDTO
import com.evnelia.models.dto.PasswordResetDTO
import com.evnelia.models.onesignal.SubscriptionStateOnesignalResponse
import com.evnelia.repos.UserRepository

import okhttp3.ResponseBody

class UserViewModel(
  private val prefs: AppPrefs,
  private val repo: UserRepository
) : BaseViewModel() {

  private val _onUpdateCustomer = MutableLiveData<Customer>()
  /**
   * Every customer posted to the trigger starts a new repo.updateCustomer call, and switchMap
   * stops forwarding the previous call's results.
   */
  val onUpdateCustomer: LiveData<Resource<Customer>> =
      Transformations.switchMap(_onUpdateCustomer) {
    repo.updateCustomer(it)
  }

  private val _onUpdatePassword = MutableLiveData<PasswordChangeDTO>()
  val onUpdatePassword: LiveData<Resource<ResponseBody>> =
      Transformations.switchMap(_onUpdatePassword) {
        repo.updatePassword(it)
      }

  private val _passwordResetToken = MutableLiveData<String>()
  /**
   * Maps a posted email into a PasswordResetDTO, reading the stored company at the moment the
   * trigger fires rather than when the method is called.
   */
  val passwordResetToken: LiveData<Resource<CustomerPasswordResetToken>> =
      Transformations.switchMap(_passwordResetToken) {
    repo.resetPassword(
        PasswordResetDTO(
            email = it,
            // falls back to a fixed company id when none is stored
            company = prefs.company?.id ?: 692
        )
    )
      }

  private val _deleteAccount = MutableLiveData<DeleteCustomerDTO>()
  val deleteAccount: LiveData<Resource<ResponseBody>> = Transformations.switchMap(_deleteAccount) {
    repo.deleteCustomer(it)
  }

  fun getCustomer(): Customer? =
      prefs.customer

  fun getCompany(): Company? =
      prefs.company

  fun updateCustomer(customer: Customer) {
    _onUpdateCustomer.postValue(customer)
  }

  /**
   * Needs a stored customer: prefs.customer is read with !!, so this throws when no customer is
   * saved.
   */
  fun updatePassword(currPass: String, newPass: String) {
    _onUpdatePassword.postValue(
        PasswordChangeDTO(
            id = prefs.customer!!.id,
            oldPassword = currPass,
            newPassword = newPass
        )
    )
  }

  fun createPasswordResetToken(email: String) {
    _passwordResetToken.postValue(email)
  }

  fun deleteAccount(password: String) {
    // If no customer is stored, the DTO is built with a null id rather than failing.
    _deleteAccount.postValue(DeleteCustomerDTO(password, prefs.customer?.id))
  }

  /**
   * Unlike the trigger-based actions, each call goes straight to the repository and returns a new
   * LiveData, so repeated calls are neither merged nor cancelled.
   */
  fun optInOutSubscriptionOnesignal(id: String, oneSignalDTO: OneSignalDTO): LiveData<Resource<Boolean>> {
    return repo.optInOutSubscriptionOnesignal(id, oneSignalDTO)
  }
  fun checkSubscriptionStateOnesignal(id: String, params: Map<String, String>): LiveData<Resource<SubscriptionStateOnesignalResponse>> {
    return repo.checkSubscriptionStateOnesignal(id, params)
  }
}
