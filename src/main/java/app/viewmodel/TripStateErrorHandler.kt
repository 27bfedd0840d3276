/*
 * Defines a CoroutineExceptionHandler context element that TripViewModel adds to its second
 * trip-state collection, which feeds tripStateResultLiveData.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TripStateErrorHandler: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
