/*
 * Loads news from the view model's repository on the given scope's context and stores the resource
 * in the LiveData carried by the reference box.
 */
package app.viewmodel

import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import androidx.lifecycle.MutableLiveData
import app.result.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun NewsViewModel.fetchNews(
        scope: CoroutineScope,
        callback: Ref.ObjectRef<MutableLiveData<Resource<NewsResponse>>>
) {
    withContext(scope.coroutineContext) {
        callback.element.value = newsRepo.getNews()
    }
}
