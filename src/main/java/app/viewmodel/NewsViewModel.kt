/*
 * A view model that is itself a coroutine scope over an injected context, so the top-level news
 * helpers run on it. Loading passes the caller's LiveData in a reference box, and ignoring skips
 * null ids.
 */
package app.viewmodel

import kotlin.jvm.internal.Ref
import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import app.result.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.NewsRepo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class NewsViewModel(override val coroutineContext: CoroutineContext, val newsRepo: NewsRepo) :
        ViewModel(), CoroutineScope {
    suspend fun loadNews(result: MutableLiveData<Resource<NewsResponse>>) =
        fetchNews(this, Ref.ObjectRef<MutableLiveData<Resource<NewsResponse>>>().apply { element = result })

    suspend fun ignoreNewsCoroutine(newsId: String?) {
        if (newsId != null) ignoreNews(this, newsId)
    }
}
