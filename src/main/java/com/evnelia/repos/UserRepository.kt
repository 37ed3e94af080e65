/*
 * Wraps the user and account endpoints of ApiService in LiveData streams built with the liveData
 * coroutine builder. Most methods emit a loading Resource first, run the request through
 * suspendApiCall, and then emit either success or error built from the response. On success, the
 * login, profile and password calls write the JWT, remembered credentials, customer and login flag
 * to AppPrefs before emitting, so observers that react to success already see the updated
 * preferences. The register-details mail reads the stored customer and company, so a login that
 * stored a customer must come before it.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.suspendApiCall
import com.evnelia.core.network.result.Resource
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.ApiService
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.Customer
import com.evnelia.models.CustomerPasswordResetToken
import com.evnelia.models.OneSignalCredentials
import com.evnelia.models.dto.DeleteCustomerDTO
import com.evnelia.models.dto.LoginDTO
import com.evnelia.models.dto.OneSignalDTO
import com.evnelia.models.dto.PasswordChangeDTO
import com.evnelia.models.dto.PasswordResetDTO
import com.evnelia.models.dto.SendRegisterDetailsDTO
import com.evnelia.models.onesignal.SubscriptionStateOnesignalResponse
import com.evnelia.utils.Util
import java.util.Locale
import okhttp3.ResponseBody
import timber.log.Timber

class UserRepository constructor(
    private val apiService: ApiService,
    private val dataSource: RemoteDataSource,
    private val prefs: AppPrefs
) {

    /**
     * Sends the IP address as the login name with an empty password. On success the value of the
     * U-Token response header is stored as the JWT, and success is emitted with a null body, so
     * callers learn only the outcome.
     */
    fun onGuestLogin(ipAddress: String): LiveData<Resource<ResponseBody>> {
        return liveData {
            emit(Resource.loading(null))
            val response = suspendApiCall { apiService.guestLogin(LoginDTO(ipAddress, "")) }
            if (response.isSuccessful) {
                setToken(response.headers?.get("U-Token"))

                val jwtToken = prefs.jwtToken
                // Logs only whether a token is present, never the token itself.
                Timber.d("JWT guestLogin: %s", if (jwtToken.isNullOrEmpty()) "none" else "received")

                emit(Resource.success(null))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    /**
     * On success the token, the username, the password, the returned customer and the login flag
     * are all stored before success is emitted, so anything that reads prefs once the success
     * arrives sees the logged-in state.
     */
    fun authenticate(username: String, password: String): LiveData<Resource<Customer>> {
        return liveData {
            emit(Resource.loading(null))
            val response = suspendApiCall { apiService.login(LoginDTO(username, password)) }
            if (response.isSuccessful) {
                setToken(response.headers?.get("U-Token"))
                prefs.setUserNameRemember(username)
                prefs.passwordRemember = password
                prefs.setCustomer(response.body)
                prefs.setLogin(true)
                emit(Resource.success(response.body))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    fun createCustomer(customer: Customer): LiveData<Resource<Customer>> {
        return liveData {
            emit(Resource.loading(null))
            val response = suspendApiCall { apiService.createCustomer(customer) }
            if (response.isSuccessful) {
                emit(Resource.success(response.body))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    /**
     * Clears the remembered username, password, customer and login flag that authenticate sets.
     * The stored JWT is not touched here.
     */
    fun deleteCustomer(deleteDTO: DeleteCustomerDTO): LiveData<Resource<ResponseBody>> {
        return liveData {
            emit(Resource.loading(null))
            val response = suspendApiCall { apiService.deleteCustomer(deleteDTO) }
            if (response.isSuccessful) {
                prefs.setUserNameRemember(null)
                prefs.passwordRemember = null
                prefs.setCustomer(null)
                prefs.setLogin(false)
                emit(Resource.success(response.body))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    /**
     * The remembered username is taken from the submitted customer's email, not from the response
     * body, while the stored customer comes from the response.
     */
    fun updateCustomer(customer: Customer): LiveData<Resource<Customer>> {
        return liveData {
            emit(Resource.loading(null))
            val response = suspendApiCall { apiService.updateCustomer(customer) }
            if (response.isSuccessful) {
                prefs.setUserNameRemember(customer.email)
                prefs.setCustomer(response.body)
                emit(Resource.success(response.body))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    /**
     * Keeps the remembered password in step with the new one, so stored credentials match the
     * account after the change. The success Resource also carries the HTTP status code.
     */
    fun updatePassword(passwordChangeDTO: PasswordChangeDTO): LiveData<Resource<ResponseBody>> {
        return liveData {
            emit(Resource.loading(null))
            val response = suspendApiCall { apiService.updatePassword(passwordChangeDTO) }
            if (response.isSuccessful) {
                prefs.passwordRemember = passwordChangeDTO.newPassword
                emit(Resource.success(response.body, response.code))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    fun resetPassword(passwordResetDTO: PasswordResetDTO): LiveData<Resource<CustomerPasswordResetToken>> {
        return liveData {
            emit(Resource.loading(null))
            val response = suspendApiCall { apiService.resetPassword(passwordResetDTO) }
            if (response.isSuccessful) {
                emit(Resource.success(response.body, response.code))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    /**
     * The data source already returns a finished Resource, so it is emitted unchanged, and prefs
     * are neither read nor written.
     */
    fun getCustomer(customerId: Int): LiveData<Resource<Customer>> {
        return liveData {
            emit(Resource.loading(null))
            val response = dataSource.findCustomerById(customerId)
            emit(response)
        }
    }

    private fun setToken(jwt: String?) {
        prefs.jwtToken = jwt
    }

    fun sendRegisterDetailsToCustomer(): LiveData<Resource<ResponseBody>> {
        return liveData {
            emit(Resource.loading(null))

            val company = prefs.company
            // A customer must already be stored. If it is null, the non-null assertion throws
            // inside the builder block.
            val customer = prefs.customer!!

            // The company locale is used when the customer's country or language is null or blank.
            // For example, language "de" with country "" falls back to the company locale, while
            // "de" with "AT" gives Locale("de", "AT").
            val locale : Locale?

            if (customer.country == null || customer.language == null || customer.country!!.isBlank() || customer.language!!.isBlank()) {
                // Use company country and language
                locale = Util.getCompanyLocale(company)
            } else {
                // Use customer country and language
                locale = Locale(customer.language!!, customer.country!!)
            }

            val data = SendRegisterDetailsDTO()
            data.company = company
            data.branch = prefs.branch
            data.customer = customer
            // For Locale("de", "AT") this is "de_AT". Because locale is declared nullable, a null
            // value would turn into the text "null" through Kotlin's nullable toString.
            data.locale = locale.toString()

            val response = suspendApiCall { apiService.emailRegisterDetails(data) }
            if (response.isSuccessful) {
                emit(Resource.success(response.body))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    /**
     * Unlike the account calls, none of the OneSignal methods emit a loading state, so their
     * single emission is the final result, and none of them change prefs.
     */
    fun createOneSignalCredentials(oneSignalCredentials: OneSignalCredentials): LiveData<Resource<OneSignalCredentials>> {
        return liveData {
            val response = suspendApiCall { apiService.createOneSignalCredentials(oneSignalCredentials) }
            if (response.isSuccessful) {
                emit(Resource.success(response.body, response.code))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    fun optInOutSubscriptionOnesignal(id: String, oneSignalDTO: OneSignalDTO): LiveData<Resource<Boolean>> {
        return liveData {
            val response = suspendApiCall { apiService.optInOutSubscriptionOnesignal(id, oneSignalDTO) }
            if (response.isSuccessful) {
                emit(Resource.success(response.body, response.code))
            } else {
                emit(Resource.error(response))
            }
        }
    }

    /**
     * The params map is passed through to the API call as it is.
     */
    fun checkSubscriptionStateOnesignal(id: String, params: Map<String, String>): LiveData<Resource<SubscriptionStateOnesignalResponse>> {
        return liveData {
            val response = suspendApiCall { apiService.checkSubscriptionStateOnesignal(id, params) }
            if (response.isSuccessful) {
                emit(Resource.success(response.body, response.code))
            } else {
                emit(Resource.error(response))
            }
        }
    }
}
