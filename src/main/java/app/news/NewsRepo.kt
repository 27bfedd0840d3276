/*
 * Declares fetching the current news item and marking a news id as ignored.
 */
package app.news

import app.result.Resource
import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse

interface NewsRepo {
    suspend fun getNews(): Resource<NewsResponse>
    suspend fun ignoreNews(newsId: String)
}
