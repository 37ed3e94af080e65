/*
 * Builds the Koin dependency graph from three modules that getKoinModules returns together.
 * networkModule yields one OkHttpClient that adds the stored token to requests, one ApiService
 * that Retrofit and Moshi build on that client, and one RemoteDataSource over the service.
 * dataModule yields one AppPrefs and one of each repository, and viewModelModule declares the
 * screens' ViewModels. Each get() is resolved by its parameter's type from whichever module
 * provides it, so all three modules must be loaded together for those lookups to succeed.
 */
package com.evnelia.di

import com.evnelia.BuildConfig
import com.evnelia.core.network.Json
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.ApiService
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CategoryBusinessRepository
import com.evnelia.repos.CityAreaRepository
import com.evnelia.repos.CompanyRepository
import com.evnelia.repos.MenuRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.PaymentRepository
import com.evnelia.repos.UserRepository
import com.evnelia.ui.branch_list.BranchListViewModel
import com.evnelia.ui.branch_list.filters_categories.BranchFiltersCategoryBusinessViewModel
import com.evnelia.ui.auth.AuthViewModel
import com.evnelia.ui.home.HomeViewModel
import com.evnelia.ui.home.cityarea.HomeCityAreaViewModel
import com.evnelia.ui.home.postcode.HomePostCodeLatLongViewModel
import com.evnelia.ui.home.postcode.HomePostCodeViewModel
import com.evnelia.ui.menu.BranchMenuViewModel
import com.evnelia.ui.payment_methods.checkout.CheckOutViewModel
import com.evnelia.ui.orders.OrdersViewModel
import com.evnelia.ui.splash.SplashViewModel
import com.evnelia.ui.user.UserViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The stored JWT goes with every request as a bearer token.
 */
private val networkModule = module {
    // There is one client for the whole app; prefs is resolved once here and then captured by the
    // interceptor.
    single {
        val prefs = get<AppPrefs>()
        OkHttpClient.Builder().addInterceptor { chain ->
            val token = prefs.jwtToken
            // The token is read on every request rather than when the client is built, so signing
            // in or out affects later requests without a new client. A null or empty token sends
            // the request unchanged, with no Authorization header.
            val request = if (token.isNullOrEmpty()) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            chain.proceed(request)
        }.build()
    }
    single {
        // client(get()) resolves the OkHttpClient above, so every ApiService call passes through
        // its interceptor. Moshi uses the shared Json.moshi instance.
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(get())
            .addConverterFactory(MoshiConverterFactory.create(Json.moshi))
            .build()
            .create(ApiService::class.java)
    }
    single { RemoteDataSource(get()) }
}

private val dataModule = module {
    single { AppPrefs(androidContext()) }
    single { UserRepository(get(), get(), get()) }
    single { BranchRepository(get(), get()) }
    single { AddressRepository(get(), get()) }
    single { CompanyRepository(get()) }
    single { CityAreaRepository(get()) }
    single { CategoryBusinessRepository(get()) }
    single { MenuRepository(get()) }
    single { OrdersRepository(get()) }
    single { PaymentRepository(get()) }
}

private val viewModelModule = module {
    // viewModel definitions give each owner its own instance, kept for as long as that owner
    // lives, unlike the single definitions above.
    viewModel { SplashViewModel(get(), get(), get(), get()) }
    viewModel(definition = MainViewModelDefinition)
    viewModel(definition = HomeCategoryViewModelDefinition)
    viewModel { HomeViewModel(get(), get(), get()) }
    viewModel { HomePostCodeViewModel(get(), get(), get(), get()) }
    viewModel { HomePostCodeLatLongViewModel(get(), get(), get()) }
    viewModel { HomeCityAreaViewModel(get(), get(), get(), get()) }
    viewModel { BaseViewModel() }
    viewModel { BranchListViewModel(get(), get(), get()) }
    viewModel { BranchFiltersCategoryBusinessViewModel(get()) }
    viewModel { BranchMenuViewModel(get(), get(), get()) }
    viewModel { CheckOutViewModel(get()) }
    viewModel { AuthViewModel(get()) }
    viewModel { UserViewModel(get(), get()) }
    viewModel { OrdersViewModel(get(), get(), get()) }
}

/**
 * Koin resolves definitions when they are first requested, so the order of this list does not
 * decide which dependency gets built first.
 */
fun getKoinModules(): List<Module> = listOf(networkModule, dataModule, viewModelModule)
