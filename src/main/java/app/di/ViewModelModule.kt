/*
 * Registers the app's screen view models in one Koin module using the Android viewModel DSL. Koin
 * then ties each instance to the requesting screen's ViewModel store rather than sharing one
 * app-wide.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelModule {
    /**
     * There are five view-model entries, all with a null qualifier. The card and news entries
     * build their models with Dispatchers.Main and the repository resolved from the container.
     */
    private val ViewModelDefinitions: org.koin.core.module.Module.() -> Unit = {
        viewModel(
            definition = LoginViewModelDefinition,
            qualifier = null
        )
        viewModel(
            definition = TripViewModelDefinition,
            qualifier = null
        )

        viewModel(
            definition = ProfileViewModelDefinition,
            qualifier = null
        )

        viewModel(
            definition = CardViewModelDefinition,
            qualifier = null
        )

        viewModel(
            definition = NewsViewModelDefinition,
            qualifier = null
        )
    }

    /**
     * Because override is off, registering the same view-model type in another module raises a
     * clash when the modules load.
     */
    val module: org.koin.core.module.Module = module(
        createdAtStart = false,
        override = false,
        moduleDeclaration = ViewModelDefinitions
    )
}
