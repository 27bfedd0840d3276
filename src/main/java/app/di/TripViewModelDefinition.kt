package app.di

import app.repository.trip.TripApi
import app.viewmodel.TripViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Returns a TripViewModel built from the TripApi in the scope.
 */
object TripViewModelDefinition : Function2<Scope, DefinitionParameters, TripViewModel> {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): TripViewModel {
        val tripApi = scope.get<TripApi>()
        // Hands the view model the main dispatcher, on which it sets its LiveData.
        val dispatcher = Dispatchers.Main
        return TripViewModel(tripApi, dispatcher)
    }
}
