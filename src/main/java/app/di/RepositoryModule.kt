package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object RepositoryModule {
    /**
     * These are viewModel definitions, so Koin creates one instance per ViewModelStore owner, not
     * one for the whole app.
     */
    private val RepositoryDefinitions: org.koin.core.module.Module.() -> Unit = {
        viewModel(
            definition = TripRepositoryDefinition,
            qualifier = null
        )
        viewModel(
            definition = RewardRepositoryDefinition,
            qualifier = null
        )

        viewModel(
            definition = TripRepositoryProvider,
            qualifier = null
        )

        viewModel(
            definition = AuthRepositoryProvider,
            qualifier = null
        )

        viewModel(
            definition = ProfileRepositoryProvider,
            qualifier = null
        )
    }

    /**
     * With override off, defining any of these types again in another loaded module fails.
     */
    val module: org.koin.core.module.Module = module(
        createdAtStart = false,
        override = false,
        moduleDeclaration = RepositoryDefinitions
    )
}
