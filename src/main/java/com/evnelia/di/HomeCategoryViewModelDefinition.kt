/*
 * Builds a HomeCategoryViewModel for Koin from the given scope. It passes CompanyRepository,
 * BranchRepository and AppPrefs in constructor order and never reads the definition parameters.
 */
package com.evnelia.di

import com.evnelia.data.local.AppPrefs
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CompanyRepository
import com.evnelia.ui.home.category.HomeCategoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeCategoryViewModelDefinition : Function2<Scope, DefinitionParameters, HomeCategoryViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeCategoryViewModel =
      HomeCategoryViewModel(
          scope.get<CompanyRepository>(),
          scope.get<BranchRepository>(),
          scope.get<AppPrefs>()
      )
}
