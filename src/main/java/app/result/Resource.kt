/*
 * Sealed result: Success holds nullable data, Failure a nullable throwable.
 */
package app.result

sealed class Resource<out T> {
    data class Success<out T>(val data: T?) : Resource<T>()
    data class Failure(val throwable: Throwable?) : Resource<Nothing>()
}
