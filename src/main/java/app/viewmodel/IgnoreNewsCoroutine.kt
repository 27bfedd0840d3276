/*
 * Tells the news repository to ignore one news item, on the given scope's coroutine context.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun NewsViewModel.ignoreNews(
        scope: CoroutineScope,
        id: String
) {
    withContext(scope.coroutineContext) {
        newsRepo.ignoreNews(id)
    }
}
