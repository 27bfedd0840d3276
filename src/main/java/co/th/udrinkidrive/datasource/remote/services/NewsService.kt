/*
 * Fetches advertisements with a bare GET that sends no token or parameters.
 */
package co.th.udrinkidrive.datasource.remote.services

import co.th.udrinkidrive.datasource.remote.model.news.NewsResponse
import retrofit2.Response
import retrofit2.http.GET

interface NewsService {

    @GET("/api/advertises")
    suspend fun getNewsEvent(): Response<NewsResponse>
}
