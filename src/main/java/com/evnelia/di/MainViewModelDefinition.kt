/*
 * Builds a MainViewModel for Koin from the scope. It passes the branch, company, user and
 * city-area repositories and then AppPrefs, in constructor order, and never reads the definition
 * parameters.
 */
package com.evnelia.di

import com.evnelia.data.local.AppPrefs
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CityAreaRepository
import com.evnelia.repos.CompanyRepository
import com.evnelia.repos.UserRepository
import com.evnelia.ui.main.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel = MainViewModel(
      scope.get<BranchRepository>(),
      scope.get<CompanyRepository>(),
      scope.get<UserRepository>(),
      scope.get<CityAreaRepository>(),
      scope.get<AppPrefs>()
  )
}
